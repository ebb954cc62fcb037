/*
 * Robolectric tests for the properties tab: the row contents, saving a note from the note editor,
 * deleting a property, refusing deletion while a lease is active, the active and inactive menu
 * filters, and where the row buttons lead. The class also holds three helpers that the lease and
 * tenant tests call. startMainActivity sets the first-run preferences and builds the main screen.
 * row scrolls a list to a position and returns that row's view. chooseMenuItem selects a toolbar
 * item by its title. Each test seeds the database through DBAdapter first, then starts the
 * activity and selects a tab.
 */
package com.dramevio.propertyleasemanager.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.AddOrEditTenantActivity;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.NoteEditorDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.SharePropertyActivity;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PropertiesFragmentTest {

    /** The main screen, past the first run (onboarding, licence, what's new, survey). */
    public static MainActivity startMainActivity() {
        // These preferences must be set before the activity is built, because setup() takes it
        // through create, start and resume, where the first-run screens would be chosen.
        Preferences.setAppPref("onboard", false);
        Preferences.setAppPref("show_survey1", false);
        Preferences.setLicenseAgreementAccepted(true);
        Preferences.setWhatsNewShown();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Scrolls the position into view and drains the looper so the list lays out and binds that
        // row. If no holder exists for the position, the itemView access throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the toolbar menu item with this title, as a user would. */
    static void chooseMenuItem(MainActivity activity, String title) {
        // Drains pending work, then opens the options menu only if Robolectric has not captured
        // one yet.
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(activity).getOptionsMenu() == null) activity.openOptionsMenu();
        Menu menu = shadowOf(activity).getOptionsMenu();
        // contentEquals is used because getTitle returns a CharSequence. Every item whose title
        // matches is selected, and nothing happens if none matches.
        for (int i = 0; i < menu.size(); i++)
            if (title.contentEquals(menu.getItem(i).getTitle())) activity.onOptionsItemSelected(menu.getItem(i));
    }

    @Test
    public void propertiesAreListedAndTheirNoteSavedAndOneDeleted() {
        // A non-shared house and shared flats; only the flats get rooms, two of them.
        long house = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        long flats = DBAdapter.Properties.addProperty("Oak Flats", "2 Oak Rd", true, 0f, 0f, 0f, 1200f, null, -1f);
        DBAdapter.Properties.addRoom(flats, "Room 1", 0f, 0f, 0f, 600f);
        DBAdapter.Properties.addRoom(flats, "Room 2", 0f, 0f, 0f, 600f);
        MainActivity activity = startMainActivity();
        activity.selectTab(MainActivity.TABS.PROPERTIES);
        PropertiesFragment fragment = activity.getPropertiesFragment();

        // Both properties are listed, with the flats at position 1, as the name check below
        // confirms.
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        View flatsRow = row(fragment.recyclerView, 1);
        assertEquals("Oak Flats", ((TextView) flatsRow.findViewById(R.id.tvPropertyName)).getText().toString());
        assertEquals("2", ((TextView) flatsRow.findViewById(R.id.tvNumRooms)).getText().toString());
        // The non-shared house shows N/A where the flats show their room count of 2.
        assertEquals("N/A", ((TextView) row(fragment.recyclerView, 0).findViewById(R.id.tvNumRooms)).getText().toString());

        // The flats row is clicked first, then fetched again through row for its edit button.
        flatsRow.performClick();
        row(fragment.recyclerView, 1).findViewById(R.id.btnEditNote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor is a child fragment found by the tag Edit Property Note.
        NoteEditorDialog note = (NoteEditorDialog) fragment.getChildFragmentManager().findFragmentByTag("Edit Property Note");
        note.getView().<TextView>findViewById(R.id.etNote).setText("Boiler serviced in May");
        note.getView().findViewById(R.id.btnSaveNote).performClick();
        // The note is already in the database right after the save click, with no looper drain,
        // and the row then shows the note text.
        assertEquals("Boiler serviced in May", DBAdapter.Properties.getProperty(flats).note);
        assertEquals("Boiler serviced in May", ((TextView) row(fragment.recyclerView, 1).findViewById(R.id.tvNotePresent)).getText().toString());

        row(fragment.recyclerView, 0).performClick();
        row(fragment.recyclerView, 0).findViewById(R.id.btnDelete).performClick();
        // Confirms the delete dialog; the house is gone from the database and only the flats
        // remain listed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DBAdapter.Properties.getProperty(house));
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void noteWithLineBreaksIsSavedUnchangedFromTheNoteEditor() {
        long house = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        // The note is written straight to the database before the screen starts, so the editor
        // opens holding text with a line break.
        DBAdapter.Properties.updatePropertyNote(house, "Gas: May\nWater: June");
        MainActivity activity = startMainActivity();
        activity.selectTab(MainActivity.TABS.PROPERTIES);
        PropertiesFragment fragment = activity.getPropertiesFragment();

        row(fragment.recyclerView, 0).performClick();
        row(fragment.recyclerView, 0).findViewById(R.id.btnEditNote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoteEditorDialog note = (NoteEditorDialog) fragment.getChildFragmentManager().findFragmentByTag("Edit Property Note");
        // Saved without any edit, so the stored note must come back exactly as it was, line break
        // included.
        note.getView().findViewById(R.id.btnSaveNote).performClick();

        assertEquals("Gas: May\nWater: June", DBAdapter.Properties.getProperty(house).note);
    }

    @Test
    public void propertyWithActiveLeaseIsNotDeletedAndIsKeptByTheActiveFilter() {
        long house = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        DBAdapter.Properties.addProperty("Oak Flats", "2 Oak Rd", false, 0f, 0f, 0f, 1200f, null, -1f);
        long tenant = DBAdapter.Tenants.addTenant("Ann", "Lee", "3 Pine Ave", "555-0100", "ann@example.com");
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. The long first factor keeps the
        // sums below in long arithmetic, where 300 × day = 25,920,000,000 would overflow an int.
        long day = 24L * 3600 * 1000;
        // Room -1 lets the whole house, from ten days ago to 300 days ahead, so the lease is
        // active now.
        DBAdapter.Leases.createNewLease(house, -1, tenant, System.currentTimeMillis() - 10 * day, System.currentTimeMillis() + 300 * day,
                900f, DBHelper.Lease.RentBasis.MONTHLY, 0f, 0f, false, false, 1, false, "", false, false, 0);
        MainActivity activity = startMainActivity();
        activity.selectTab(MainActivity.TABS.PROPERTIES);
        PropertiesFragment fragment = activity.getPropertiesFragment();

        row(fragment.recyclerView, 0).performClick();
        row(fragment.recyclerView, 0).findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete is refused with a dialog titled Delete Failed, and the house stays in the
        // database.
        assertEquals("Delete Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNotNull(DBAdapter.Properties.getProperty(house));

        // Active Properties Only keeps just the leased house; Inactive Properties Only then shows
        // only the unleased flats.
        chooseMenuItem(activity, "Active Properties Only");
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("Elm House", ((TextView) row(fragment.recyclerView, 0).findViewById(R.id.tvPropertyName)).getText().toString());
        chooseMenuItem(activity, "Inactive Properties Only");
        assertEquals("Oak Flats", ((TextView) row(fragment.recyclerView, 0).findViewById(R.id.tvPropertyName)).getText().toString());
    }

    @Test
    public void rowButtonsOpenManageShareAndWithoutTenantsTheTenantEditor() {
        long house = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        MainActivity activity = startMainActivity();
        activity.selectTab(MainActivity.TABS.PROPERTIES);
        PropertiesFragment fragment = activity.getPropertiesFragment();
        // The row is clicked first, then each of its buttons is fetched through row.
        row(fragment.recyclerView, 0).performClick();

        // Manage starts ManagePropertyActivity with the property's id as the propertyId extra.
        row(fragment.recyclerView, 0).findViewById(R.id.btnManage).performClick();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManagePropertyActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(house, manage.getLongExtra("propertyId", -1));
        // The share icon starts SharePropertyActivity.
        row(fragment.recyclerView, 0).findViewById(R.id.ivShareProperty).performClick();
        assertEquals(SharePropertyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With no tenants saved, the lease button shows a No Tenants dialog instead of starting a
        // lease.
        row(fragment.recyclerView, 0).findViewById(R.id.btnLease).performClick();
        assertEquals("No Tenants", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Confirming that dialog switches the bottom navigation to the tenants tab and starts
        // AddOrEditTenantActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tenants, activity.getBottomNav().getSelectedItemId());
        assertEquals(AddOrEditTenantActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests for the tenants tab. They cover the listed rows, the call button, archiving
 * and deleting, the refusal of both for a tenant with a running lease, the Staying Tenants Only
 * menu filter, and rebinding one row holder for a different tenant. They reuse startMainActivity,
 * row and chooseMenuItem from PropertiesFragmentTest, and addAnnStayingAndBob seeds one tenant
 * with an active whole-property lease and one without. Confirmation dialogs here are read through
 * ShadowDialog and cast to the androidx AlertDialog.
 */
package com.dramevio.propertyleasemanager.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.adapters.TenantListAdapter;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TenantsFragmentTest {

    @Test
    public void tenantsAreListedCalledArchivedAndDeleted() {
        long ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "3 Pine Ave", "555-0100", "ann@example.com");
        long bob = DBAdapter.Tenants.addTenant("Bob", "Ray", "4 Fir Ln", "555-0101", "bob@example.com");
        MainActivity activity = PropertiesFragmentTest.startMainActivity();
        activity.selectTab(MainActivity.TABS.TENANTS);
        TenantsFragment fragment = activity.getTenantsFragment();

        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        // Bob, added second, is listed at position 1.
        assertEquals("Bob Ray", ((TextView) PropertiesFragmentTest.row(fragment.recyclerView, 1).findViewById(R.id.tvTenantName)).getText().toString());
        PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.ivCallTenant).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call icon starts a dial intent for the first row's number; Ann's 555-0100 becomes
        // tel:555-0100, which shows Ann is at position 0.
        assertEquals(Uri.parse("tel:555-0100"), dial.getData());

        // The row is clicked before its archive button, as for every row action here.
        PropertiesFragmentTest.row(fragment.recyclerView, 0).performClick();
        PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.btnArchive).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ann is marked archived but not removed, and she drops out of the list, leaving Bob at
        // position 0.
        assertTrue(DBAdapter.Tenants.getTenant(ann).archived);
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());

        PropertiesFragmentTest.row(fragment.recyclerView, 0).performClick();
        // Deleting Bob removes him from the database entirely, so getTenant returns null and the
        // list is empty.
        PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DBAdapter.Tenants.getTenant(bob));
        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void stayingTenantIsNeitherArchivedNorDeletedAndIsKeptByTheStayingFilter() {
        long ann = addAnnStayingAndBob()[0];
        MainActivity activity = PropertiesFragmentTest.startMainActivity();
        activity.selectTab(MainActivity.TABS.TENANTS);
        TenantsFragment fragment = activity.getTenantsFragment();

        // Ann is at position 0 and holds the active lease, so both actions on her row are refused.
        PropertiesFragmentTest.row(fragment.recyclerView, 0).performClick();
        PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.btnArchive).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The archive refusal is read from the dialog's standard message view.
        assertEquals("Unable to archive this tenant. This tenant is currently staying at your property.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The delete button is pressed without clicking the row again.
        PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After both refusals Ann is still unarchived and the tenant count is still 2.
        assertFalse(DBAdapter.Tenants.getTenant(ann).archived);
        assertEquals(2, DBAdapter.Tenants.getNumTenants());

        // The staying filter keeps only Ann, the tenant with a running lease.
        PropertiesFragmentTest.chooseMenuItem(activity, "Staying Tenants Only");
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("Ann Lee", ((TextView) PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.tvTenantName)).getText().toString());
    }

    @Test
    public void rowReusedForATenantWithANoteAndNoLeaseShowsNoStayingStatus() {
        // Bob, the tenant with no lease, gets a note before the screen starts.
        DBAdapter.Tenants.updateTenantNote(addAnnStayingAndBob()[1], "Call after 6");
        MainActivity activity = PropertiesFragmentTest.startMainActivity();
        activity.selectTab(MainActivity.TABS.TENANTS);
        TenantsFragment fragment = activity.getTenantsFragment();
        TenantListAdapter adapter = (TenantListAdapter) fragment.recyclerView.getAdapter();
        // A holder is created by hand, with view type 0, so the same holder can be bound to two
        // tenants in turn.
        TenantListAdapter.ViewHolder holder = adapter.onCreateViewHolder(fragment.recyclerView, 0);

        // Bound first to Ann at position 0, the holder shows her staying status.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Staying in", holder.tvStayingStatus.getText().toString());
        // Rebinding the same holder to Bob must clear the status to an empty string rather than
        // keep Ann's text.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Bob Ray", holder.tvTenantName.getText().toString());
        assertEquals("", holder.tvStayingStatus.getText().toString());
    }

    /** Ann stays in Elm House from ten days ago; Bob has no lease. Returns their ids, Ann's first. */
    private static long[] addAnnStayingAndBob() {
        // A non-shared house leased whole (room -1) to Ann from ten days ago to 300 days ahead, so
        // her lease is active now.
        long house = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        long ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "3 Pine Ave", "555-0100", "ann@example.com");
        long bob = DBAdapter.Tenants.addTenant("Bob", "Ray", "4 Fir Ln", "555-0101", "bob@example.com");
        long day = 24L * 3600 * 1000;
        DBAdapter.Leases.createNewLease(house, -1, ann, System.currentTimeMillis() - 10 * day, System.currentTimeMillis() + 300 * day,
                900f, DBHelper.Lease.RentBasis.MONTHLY, 0f, 0f, false, false, 1, false, "", false, false, 0);
        return new long[]{ann, bob};
    }
}

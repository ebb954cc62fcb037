/*
 * Robolectric tests for the leases tab of the main screen. They cover the let-basis filter, the
 * active-only filter, archiving a terminated lease, returning from the lease viewer, and editing a
 * note while a filter is on. Each test seeds a shared property with two room leases through
 * addMonthlyAndWeeklyLeases and then opens the tab through
 * PropertiesFragmentTest.startMainActivity. Filtering finishes off the main thread, so every count
 * that follows a filter change goes through waitForRows. Row views come from a local row helper
 * that lays the list out at a fixed size, not the scrolling helper in PropertiesFragmentTest.
 */
package com.dramevio.propertyleasemanager.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LeasesFragmentTest {

    /** The list is filtered on a worker thread; its result comes back through the main looper. */
    private static void waitForRows(LeasesFragment fragment, int rows) throws InterruptedException {
        // Polls up to 200 times, sleeping 10 ms and then draining the main looper on each pass, so
        // the worker's result has about 200 × 10 = 2000 ms to arrive; the loop stops early as soon
        // as the count matches.
        for (int i = 0; i < 200 && fragment.getNumLeases() != rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the rows never arrive, this fails and reports the last count seen, rather than
        // passing silently.
        assertEquals(rows, fragment.getNumLeases());
    }

    private static View row(RecyclerView list, int position) {
        // Forces a measure and layout pass at 1000 by 4000 pixels so the list binds holders for
        // its rows; without a layout, findViewHolderForAdapterPosition returns null and the
        // itemView access below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Elm House with two rooms: Ann's monthly lease in the first and Bob's weekly lease in the
     * second, both for a year from the given number of months from now; returns their lease ids.
     */
    private static long[] addMonthlyAndWeeklyLeases(int startMonthsFromNow) {
        // The third argument marks the property as shared, and 800 fills the monthly rate slot
        // (name, address, shared, daily, weekly, fortnightly, monthly, location, deposit, as
        // DBAdapterTest reads them back).
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 800f, null, -1f);
        DBAdapter.Properties.addRoom(propertyId, "Blue Room", 0f, 0f, 0f, 400f);
        DBAdapter.Properties.addRoom(propertyId, "Green Room", 0f, 0f, 0f, 450f);
        long ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        long bob = DBAdapter.Tenants.addTenant("Bob", "Ray", "3 Oak Rd", "555-0102", "bob@example.com");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, startMonthsFromNow);
        // Cloned so adding a year to the end leaves the start alone; with startMonthsFromNow of -2
        // the leases run from two months ago to ten months ahead.
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        // Ann and Bob take the first and second rooms returned by getRooms, so the two leases
        // never compete for one room.
        DBAdapter.Leases.createNewLease(propertyId, DBAdapter.Properties.getRooms(propertyId).get(0).roomId, ann,
                from.getTimeInMillis(), to.getTimeInMillis(), 500f, RentBasis.MONTHLY, 0f, 0f, false, false, 1, false, "", false, false, 0);
        // lastInsertedLeaseId is read straight after each create call, before the next create can
        // change it.
        long monthly = DBAdapter.Leases.lastInsertedLeaseId;
        DBAdapter.Leases.createNewLease(propertyId, DBAdapter.Properties.getRooms(propertyId).get(1).roomId, bob,
                from.getTimeInMillis(), to.getTimeInMillis(), 120f, RentBasis.WEEKLY, 0f, 0f, false, false, 2, false, "", false, false, 0);
        long weekly = DBAdapter.Leases.lastInsertedLeaseId;
        return new long[]{monthly, weekly};
    }

    /** Picks Weekly in the let filter's dialog. */
    private static void showWeeklyLetsOnly(LeasesFragment fragment) {
        // The let filter label opens the term basis dialog as a child fragment. The looper is
        // drained so the dialog has a view before its Weekly row is clicked.
        fragment.tvLetFilter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getChildFragmentManager().findFragmentByTag("Select Term Basis Dialog").getView()
                .findViewById(R.id.ll_weekly).performClick();
    }

    @Test
    public void letAndActiveFiltersNarrowTheListAndATerminatedLeaseIsArchived() throws Exception {
        // Both leases started two months ago. Terminating the weekly one today leaves Ann's
        // monthly lease as the only running lease.
        long[] leases = addMonthlyAndWeeklyLeases(-2);
        long monthly = leases[0];
        long weekly = leases[1];
        DBAdapter.Leases.terminateLease(weekly, System.currentTimeMillis());

        MainActivity activity = PropertiesFragmentTest.startMainActivity();
        activity.selectTab(MainActivity.TABS.LEASES);
        LeasesFragment fragment = activity.getLeasesFragment();
        // Before any filter both rows are listed, the terminated lease included, and no wait is
        // needed for this first count.
        assertEquals(2, fragment.getNumLeases());

        showWeeklyLetsOnly(fragment);
        // Only Bob's weekly lease matches, and the label switches to the chosen filter's text.
        waitForRows(fragment, 1);
        assertEquals("Weekly Lets Only", fragment.tvLetFilter.getText().toString());

        // Active only leaves out the terminated weekly lease.
        fragment.tvActiveOnly.performClick();
        // Weekly plus active-only leaves nothing, since the only weekly lease is the terminated
        // one.
        waitForRows(fragment, 0);

        // A long press turns the let filter off again; active only still applies.
        fragment.tvLetFilter.performLongClick();
        // With just active-only in force, Ann's running monthly lease is the single row.
        waitForRows(fragment, 1);
        // A second click on active-only toggles it off, so both leases come back.
        fragment.tvActiveOnly.performClick();
        waitForRows(fragment, 2);

        // The terminated lease is archived from its row's actions.
        View weeklyRow = row(fragment.rvLeases, 1);
        // Checks that position 1 really is Bob's lease before archiving it, so the archive step
        // targets the terminated lease.
        assertEquals("Bob Ray", ((TextView) weeklyRow.findViewById(R.id.tvLesseeFullname)).getText().toString());
        // The row is clicked before its action button is pressed, the same step every row action
        // in these tests takes, and the row is fetched again afterwards.
        weeklyRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(fragment.rvLeases, 1).findViewById(R.id.btnArchiveLease).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Archiving drops the lease from the list and makes it the only archived lease, matched by
        // id.
        assertEquals(1, fragment.getNumLeases());
        assertEquals(1, DBAdapter.Leases.getAllArchivedLeases().size());
        assertEquals(weekly, DBAdapter.Leases.getAllArchivedLeases().get(0).leaseId);

        // Opening the other lease and coming back reloads the list; the review request that
        // follows gets no answer with no store on the device, and the list stays as it is.
        row(fragment.rvLeases, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(fragment.rvLeases, 0).findViewById(R.id.btnViewLease).performClick();
        // The lease viewer is started for a result, so its intent is taken from the shadow and
        // checked for the monthly lease id passed as leaseId.
        ShadowActivity.IntentForResult viewLease = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ViewLeaseActivity.class.getName(), viewLease.intent.getComponent().getClassName());
        assertEquals(monthly, viewLease.intent.getLongExtra("leaseId", -1));
        // Feeds RESULT_OK back by hand with the same lease id, which makes the fragment reload;
        // the list must still hold exactly one row once the reload finishes.
        shadowOf(activity).receiveResult(viewLease.intent, Activity.RESULT_OK, new Intent().putExtra("leaseId", monthly));
        waitForRows(fragment, 1);
    }

    @Test
    public void aNoteEditedUnderALetFilterShowsOnItsRow() throws Exception {
        // Leases start today and neither is terminated, so the weekly filter alone decides the
        // rows.
        addMonthlyAndWeeklyLeases(0);

        MainActivity activity = PropertiesFragmentTest.startMainActivity();
        activity.selectTab(MainActivity.TABS.LEASES);
        LeasesFragment fragment = activity.getLeasesFragment();
        showWeeklyLetsOnly(fragment);
        waitForRows(fragment, 1);

        // Bob's weekly lease is the only row; its note is edited from the row's actions.
        row(fragment.rvLeases, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit button opens the note editor as a child fragment, and the looper is drained so
        // it has a view before the lookup.
        row(fragment.rvLeases, 0).findViewById(R.id.btnEditNote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor is found by its tag, Edit Tenant Note.
        View editor = fragment.getChildFragmentManager().findFragmentByTag("Edit Tenant Note").getView();
        ((TextView) editor.findViewById(R.id.etNote)).setText("Call Bob");
        editor.findViewById(R.id.btnSaveNote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // row lays the list out again, so the rebound row under the still-active weekly filter
        // must show the saved text.
        assertEquals("Call Bob", ((TextView) row(fragment.rvLeases, 0).findViewById(R.id.tvNotePresent)).getText().toString());
    }
}

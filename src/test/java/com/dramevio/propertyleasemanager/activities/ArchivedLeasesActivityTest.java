/*
 * Seeds a property, a tenant and a monthly lease that ended a year ago, archives the lease, and
 * opens the archived-leases list. It checks the first row's property and tenant names and
 * unarchives the lease through the row menu. Leaving with back must return RESULT_OK with the
 * lease id, as a string, in the "unarchivedLeasesIdList" extra.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ArchivedLeasesActivityTest {

    @Test
    public void archivedLeaseIsListedAndUnarchived() {
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 800f, null, -1f);
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        Calendar from = Calendar.getInstance();
        // The lease runs from two years ago to one year ago, so it lies wholly in the past.
        from.add(Calendar.YEAR, -2);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from.getTimeInMillis(), to.getTimeInMillis(), 500f,
                RentBasis.MONTHLY, 0f, 0f, false, false, 1, false, "", false, false, 0);
        // The lease id is read from static state on DBAdapter.Leases right after creation, because
        // the return value of createNewLease is not kept here.
        long leaseId = DBAdapter.Leases.lastInsertedLeaseId;
        DBAdapter.Leases.archiveLease(leaseId);

        ArchivedLeasesActivity activity = Robolectric.buildActivity(ArchivedLeasesActivity.class).setup().get();
        // One archived lease exists, so the "no archived leases" card must be hidden.
        assertEquals(View.GONE, activity.cvNoArchivedLeases.getVisibility());
        // Robolectric does not lay out a RecyclerView by itself. Measuring it and laying it out at
        // 1000 by 2000 creates the view holders; without this, findViewHolderForAdapterPosition(0)
        // would return null.
        activity.rvArchivedLeases.measure(0, 0);
        activity.rvArchivedLeases.layout(0, 0, 1000, 2000);
        View row = activity.rvArchivedLeases.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Elm House", ((TextView) row.findViewById(R.id.tvPropertyName)).getText().toString());
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.tvTenantName)).getText().toString());

        // The menu icon is clicked first; the unarchive button in the same row is clicked only
        // after it.
        row.findViewById(R.id.ivMenu).performClick();
        row.findViewById(R.id.btnUnarchive).performClick();
        // The result is checked only after onBackPressed, which is where the activity is expected
        // to set it.
        activity.onBackPressed();

        assertTrue(DBAdapter.Leases.getAllArchivedLeases().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(String.valueOf(leaseId), shadowOf(activity).getResultIntent().getStringArrayListExtra("unarchivedLeasesIdList").get(0));
    }
}

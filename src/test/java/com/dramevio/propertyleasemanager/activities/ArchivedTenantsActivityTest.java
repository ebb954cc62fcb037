/*
 * Archives one tenant, opens the archived-tenants list and unarchives that tenant from the first
 * row. It checks that the tenant's archived flag is cleared, that the empty-list card appears, and
 * that back returns RESULT_OK with the tenant id in "unarchivedTenantsIdList".
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ArchivedTenantsActivityTest {

    @Test
    public void unarchivedTenantLeavesTheListAndIsReturnedOnBack() {
        long ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "3 Pine Ave", "555-0100", "ann@example.com");
        DBAdapter.Tenants.archiveTenant(ann, true);
        ArchivedTenantsActivity activity = Robolectric.buildActivity(ArchivedTenantsActivity.class).setup().get();
        // Runs the main-looper work queued during setup so the first row's view holder exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        activity.rvArchivedTenants.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnUnarchive).performClick();

        assertFalse(DBAdapter.Tenants.getTenant(ann).archived);
        // With its only entry gone the list is empty, so the empty-list card must become visible.
        assertEquals(View.VISIBLE, activity.cvNoArchivedTenants.getVisibility());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The ids travel as strings, and the singleton list shows that exactly one id was
        // returned.
        assertEquals(Collections.singletonList(String.valueOf(ann)),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("unarchivedTenantsIdList"));
    }
}

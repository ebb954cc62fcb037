/*
 * Exercises the tenant editor's validation and save. A save with only a last name must set an
 * error on the first-name field, store nothing and keep the screen open. Once the remaining fields
 * are filled, a second save must store the tenant and return its id in the result intent.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddOrEditTenantActivityTest {

    @Test
    public void tenantWithoutFirstNameIsRefusedThenSaved() {
        AddOrEditTenantActivity activity = Robolectric.buildActivity(AddOrEditTenantActivity.class).setup().get();
        activity.etTenantLastName.setText("Lee");

        activity.btnSaveTenant.performClick();
        assertEquals("First name cannot be empty", activity.etTenantFirstName.getError().toString());
        // Zero stored tenants shows the refused save wrote nothing, and isFinishing being false
        // shows the screen did not close.
        assertEquals(0, DBAdapter.Tenants.getNumTenants());
        assertFalse(activity.isFinishing());

        activity.etTenantFirstName.setText("Ann");
        activity.etTenantAddress.setText("3 Pine Ave");
        activity.etTenantContactNum.setText("555-0100");
        activity.etTenantEmail.setText("ann@example.com");
        activity.btnSaveTenant.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The id is taken from the "tenantId" extra of the result intent; -1 is only the fallback
        // if that extra is missing.
        DBHelper.Tenant tenant = DBAdapter.Tenants.getTenant(shadowOf(activity).getResultIntent().getLongExtra("tenantId", -1));
        // getFullname is expected to join the first and last names with a single space.
        assertEquals("Ann Lee", tenant.getFullname());
        assertEquals("3 Pine Ave", tenant.address);
        assertEquals("555-0100", tenant.phoneNum);
        assertEquals("ann@example.com", tenant.email);
    }
}

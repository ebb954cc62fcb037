/*
 * Covers editing a lease's tenant reminder email. It marks the reminders add-on as bought, creates
 * a lease with a reminder template, opens the lease, follows its change button to the editor, and
 * inserts the tenant-name placeholder at the cursor. It then saves, hands the editor's result back
 * to the lease screen, and checks the template stored for the lease.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ChangeEmailBodyActivityTest {

    @Test
    public void tenantReminderTemplateEditedFromTheLeaseIsSaved() {
        // Reminders are an add-on; the test stands in for the purchase.
        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_REMINDERS.toString());
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 800f, null, -1f);
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        Calendar from = Calendar.getInstance();
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        // The "Rent is due." argument is the text the editor is expected to show when it opens.
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from.getTimeInMillis(), to.getTimeInMillis(), 500f,
                RentBasis.MONTHLY, 0f, 0f, false, false, 1, true, "Rent is due.", false, false, 0);
        long leaseId = DBAdapter.Leases.lastInsertedLeaseId;
        ViewLeaseActivity lease = Robolectric.buildActivity(ViewLeaseActivity.class,
                new Intent().putExtra("leaseId", leaseId)).setup().get();

        lease.btnChangeEmailBody.performClick();
        // The lease screen starts the editor for a result. Capturing that request lets the editor
        // be built from the same intent, and lets its result be routed back to the lease screen.
        ShadowActivity.IntentForResult started = shadowOf(lease).getNextStartedActivityForResult();
        ChangeEmailBodyActivity editor = Robolectric.buildActivity(ChangeEmailBodyActivity.class, started.intent).setup().get();
        assertEquals("Rent is due.", editor.etEmailBody.getText().toString());
        editor.etEmailBody.setText("Dear , rent is due.");
        // Offset 5 puts the cursor just after "Dear " (four letters and a space), so the
        // placeholder lands before the comma, giving "Dear ${tenant.name}, rent is due.".
        editor.etEmailBody.setSelection(5);
        editor.btnInsertTenantsName.performClick();
        editor.btnSave.performClick();
        // Robolectric does not pass results between separately built activities, so the editor's
        // result code and intent are delivered by hand. The template is read from the database
        // only after this, so the lease screen's result handling is expected to store it.
        shadowOf(lease).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertEquals("Dear ${tenant.name}, rent is due.", DBAdapter.Leases.getTenantEmailReminderTemplate(leaseId));
    }
}

/*
 * Creates a monthly lease of 700 that started on the first of the month two months back. It opens
 * the lease screen, accepts the generate-multiple-payments dialog as it is, and checks that three
 * LEASE payments of 700 were stored.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.GenerateMultiplePaymentsDialog;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GenerateMultiplePaymentsDialogTest {

    @Test
    public void paymentsAreGeneratedForEachPeriodSinceTheLeaseStarted() {
        // A monthly lease paid on the 1st, started two months ago: three periods up to this month.
        Calendar from = Calendar.getInstance();
        // The day is set to 1 before the months are taken off, so each period starts on the 1st.
        // Example: on 15 May the lease starts 1 March, and March, April and May give three
        // periods.
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.add(Calendar.MONTH, -2);
        Calendar to = (Calendar) from.clone();
        // The lease runs a year from its start, so it still covers the current month.
        to.add(Calendar.YEAR, 1);
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 700f, null, -1f);
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from.getTimeInMillis(), to.getTimeInMillis(), 700f,
                RentBasis.MONTHLY, 1400f, 0f, false, false, 1, false, "", false, true, 0);
        long leaseId = DBAdapter.Leases.lastInsertedLeaseId;

        ViewLeaseActivity host = Robolectric.buildActivity(ViewLeaseActivity.class,
                new Intent().putExtra("leaseId", leaseId)).setup().get();
        host.btnGenerateMultiplePayments.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((GenerateMultiplePaymentsDialog) host.getSupportFragmentManager()
                .findFragmentByTag("Generate Multiple Payments")).getView();
        // OK is pressed with the dialog's defaults, which are expected to cover exactly the
        // periods from the lease start to now.
        dialog.findViewById(R.id.btnOK).performClick();

        List<DBHelper.Payment> payments = DBAdapter.Leases.Payments.getPaymentsList(leaseId);
        // The count must be exactly three: no period is skipped and none is generated twice.
        assertEquals(3, payments.size());
        for (DBHelper.Payment payment : payments) {
            assertEquals(DBHelper.Payment.PaymentType.LEASE, payment.paymentType);
            assertEquals(700f, payment.amount, 0.001);
        }
    }
}

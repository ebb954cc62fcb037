/*
 * Exercises the lease screen on leases written straight into the database. The tests cover
 * recording, editing and deleting rent payments; keeping a weekly pay day; terminating, suspending
 * and reinstating; saving the contract rent and notes; and emailing the property location to the
 * tenant through a local SMTP server. Each test builds its own property, tenant and lease, and
 * opens ViewLeaseActivity with the lease id as the "leaseId" extra. Dialogs and bottom sheets are
 * found by the tags they are shown under, and idle() runs main-looper work after clicks so the
 * screen and database are current before each check.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.PaymentDialog;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.google.android.gms.maps.model.LatLng;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.List;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class ViewLeaseActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A monthly lease of 500 on the 1st, on a room, that started three months ago. */
    private static long monthlyLease(Calendar from) {
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 800f, null, -1f);
        DBAdapter.Properties.addRoom(propertyId, "Blue Room", 0f, 0f, 0f, 400f);
        // The property has only this one room, so the first entry of getRooms is the room just
        // added.
        long roomId = DBAdapter.Properties.getRooms(propertyId).get(0).roomId;
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        // Cloned so that adding a year to the end date leaves the start date unchanged; the lease
        // runs exactly one year.
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        // Rent is 500 monthly with pay day 1 and a deposit of 1000, and roomId ties the lease to
        // the room.
        DBAdapter.Leases.createNewLease(propertyId, roomId, tenantId, from.getTimeInMillis(), to.getTimeInMillis(), 500f,
                RentBasis.MONTHLY, 1000f, 0f, false, false, 1, false, "", false, false, 0);
        return DBAdapter.Leases.lastInsertedLeaseId;
    }

    /**
     * The day is set to 1 before going back, so the result is always a 1st and month-end clamping
     * never applies. Run on 15 May with 3, it gives 1 February at the current time of day.
     */
    private static Calendar firstOfMonthAgo(int months) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.add(Calendar.MONTH, -months);
        return from;
    }

    /** Taps a payment's menu button in the payments table, then an option of the bottom sheet. */
    private static void paymentMenu(ViewLeaseActivity activity, int row, int option) {
        // row indexes the menu-button column, which holds one row per payment beside the payments
        // table.
        activity.ll_paymentsMenuButtonRows.getChildAt(row).findViewById(R.id.btnMenu).performClick();
        idle();
        // The sheet must be showing after the idle; option is the id of the item tapped in it.
        activity.getSupportFragmentManager().findFragmentByTag("Payment Menu Options Bottom Sheet")
                .getView().findViewById(option).performClick();
        idle();
    }

    @Test
    public void paymentsAreRecordedForThreePeriodsThenEditedAndDeleted() {
        // Starting three months back leaves room for three past monthly periods.
        Calendar from = firstOfMonthAgo(3);
        long leaseId = monthlyLease(from);
        ViewLeaseActivity activity = Robolectric.buildActivity(ViewLeaseActivity.class,
                new Intent().putExtra("leaseId", leaseId)).setup().get();

        for (int month = 0; month < 3; month++) {
            activity.btnNewPayment.performClick();
            idle();
            PaymentDialog dialog = (PaymentDialog) activity.getSupportFragmentManager().findFragmentByTag("New Payment");
            Calendar day = (Calendar) from.clone();
            day.add(Calendar.MONTH, month);
            // Each payment is dated the 10th: from, plus month months, plus 9 days. From 1
            // February this gives 10 February, 10 March and 10 April.
            day.add(Calendar.DAY_OF_MONTH, 9);
            // A date picked in the rent period picker stands for the whole period around it.
            dialog.onRentPeriodSelected(new DBHelper.Period(day.getTimeInMillis(), day.getTimeInMillis()));
            if (month == 2) {
                // The amount is left empty for the third period.
                ((android.widget.EditText) dialog.getView().findViewById(R.id.etPaymentAmount)).setText("");
            }
            dialog.getView().findViewById(R.id.btnOK).performClick();
            idle();
        }

        // All three periods were stored, including the one sent with an empty amount.
        List<DBHelper.Payment> payments = DBAdapter.Leases.Payments.getPaymentsList(leaseId);
        assertEquals(3, payments.size());
        Calendar period = (Calendar) from.clone();
        for (int month = 0; month < 3; month++) {
            // Each payment is found through the rental period holding the 1st of its month, worked
            // out with pay day 1 and the monthly basis the lease was made with.
            DBHelper.Payment payment = DBAdapter.Leases.Payments.getLeasePaymentForPeriod(leaseId,
                    DBHelper.getRentalPeriod(period.getTimeInMillis(), DBAdapter.Leases.getLease(leaseId).getLeasePeriod(), 1, RentBasis.MONTHLY));
            // Months 0 and 1 hold the prefilled 500; month 2, sent empty, holds 0.
            assertEquals(month == 2 ? 0f : 500f, payment.amount, 0.001);
            period.add(Calendar.MONTH, 1);
        }
        assertEquals(3, activity.ll_leasePaymentsRows.getChildCount());
        // The summary counts three payments totalling 500 + 500 + 0 = 1000.
        assertEquals("3 Payments, " + com.dramevio.propertyleasemanager.business.utils.Utils.formatMoney(1000f),
                activity.tvPaymentsInfo.getText().toString());

        // The empty one is corrected through the payment's menu, then the first is deleted.
        paymentMenu(activity, 2, R.id.tvEditPayment);
        // Opening an existing payment shows the same dialog class under the tag "View Payment".
        PaymentDialog editor = (PaymentDialog) activity.getSupportFragmentManager().findFragmentByTag("View Payment");
        ((android.widget.EditText) editor.getView().findViewById(R.id.etPaymentAmount)).setText("450");
        editor.getView().findViewById(R.id.btnOK).performClick();
        idle();
        // Row 0 is the first month's payment of 500.
        paymentMenu(activity, 0, R.id.tvDeletePayment);

        payments = DBAdapter.Leases.Payments.getPaymentsList(leaseId);
        assertEquals(2, payments.size());
        float total = 0;
        for (DBHelper.Payment payment : payments) total += payment.amount;
        // The 500 left from the second month plus the corrected 450 gives 950.
        assertEquals(950f, total, 0.001);
        // The payments table and its menu-button column shrink together.
        assertEquals(2, activity.ll_leasePaymentsRows.getChildCount());
        assertEquals(2, activity.ll_paymentsMenuButtonRows.getChildCount());
    }

    @Test
    public void aWeeklyLeasePaidOnSaturdayKeepsItsPayDay() {
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 800f, null, -1f);
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        Calendar from = firstOfMonthAgo(1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        // Weekly pay days are Calendar weekdays, so 7 is Saturday.
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from.getTimeInMillis(), to.getTimeInMillis(), 120f,
                RentBasis.WEEKLY, 0f, 0f, false, false, Calendar.SATURDAY, false, "", false, false, 0);
        long leaseId = DBAdapter.Leases.lastInsertedLeaseId;
        // The screen is opened and loaded before the lease is read back, so a pay day rewritten
        // while loading would fail the check below.
        Robolectric.buildActivity(ViewLeaseActivity.class, new Intent().putExtra("leaseId", leaseId)).setup();

        assertEquals(Calendar.SATURDAY, DBAdapter.Leases.getLease(leaseId).payDay);
    }

    @Test
    public void terminatedLeaseTakesNoMorePayments() {
        long leaseId = monthlyLease(firstOfMonthAgo(3));
        ViewLeaseActivity activity = Robolectric.buildActivity(ViewLeaseActivity.class,
                new Intent().putExtra("leaseId", leaseId)).setup().get();

        activity.btnTerminateLease.performClick();
        idle();
        // The positive button confirms termination.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        DBHelper.Lease lease = DBAdapter.Leases.getLease(leaseId);
        assertEquals(DBHelper.Lease.Status.TERMINATED, lease.leaseStatus);
        // A terminated lease disables new payments and shows the terminated card.
        assertFalse(activity.btnNewPayment.isEnabled());
        assertEquals(View.VISIBLE, activity.cvTerminatedLease.getVisibility());
    }

    @Test
    public void contractRentNoteAndSuspensionAreSaved() {
        long leaseId = monthlyLease(firstOfMonthAgo(3));
        ViewLeaseActivity activity = Robolectric.buildActivity(ViewLeaseActivity.class,
                new Intent().putExtra("leaseId", leaseId)).setup().get();

        activity.etPaymentAmount.setText("550");
        // Changing the rent amount reveals the save and cancel row for the contract details.
        assertEquals(View.VISIBLE, activity.ll_contractDetailsSaveCancel.getVisibility());
        activity.btnSaveContractDetails.performClick();
        activity.etLeaseNote.setText("Pays by bank transfer");
        activity.btnSaveNotes.performClick();

        DBHelper.Lease lease = DBAdapter.Leases.getLease(leaseId);
        // Both saves reached the database: the rent of 550 and the note.
        assertEquals(550f, lease.leasePayment, 0.001);
        assertEquals("Pays by bank transfer", lease.notes);

        // Suspended with no end date, then reinstated.
        activity.btnSuspendLease.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(DBHelper.Lease.Status.SUSPENDED, DBAdapter.Leases.getLease(leaseId).leaseStatus);
        // Suspension disables new payments, and reinstating enables them again.
        assertFalse(activity.btnNewPayment.isEnabled());
        activity.btnReinstateLease.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DBHelper.Lease.Status.NORMAL, DBAdapter.Leases.getLease(leaseId).leaseStatus);
        assertTrue(activity.btnNewPayment.isEnabled());
    }

    @Test
    public void propertyLocationIsEmailedToTheTenant() throws Exception {
        int port;
        // Binding port 0 gets a free loopback port from the system. The socket is closed so
        // GreenMail can bind the same port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        GreenMail server = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        server.start();
        // These properties name the local server. They are cleared in finally so later tests in
        // the same JVM do not inherit them.
        System.setProperty("plm.smtp.host", "127.0.0.1");
        System.setProperty("plm.smtp.port", String.valueOf(port));
        try {
            // The coordinates 51.5, -0.12 are the values expected in the mail's map link.
            long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 800f, new LatLng(51.5, -0.12), -1f);
            long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
            Calendar from = Calendar.getInstance();
            Calendar to = (Calendar) from.clone();
            to.add(Calendar.YEAR, 1);
            DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from.getTimeInMillis(), to.getTimeInMillis(), 500f,
                    RentBasis.MONTHLY, 0f, 0f, false, false, 1, false, "", false, false, 0);
            ViewLeaseActivity activity = Robolectric.buildActivity(ViewLeaseActivity.class,
                    new Intent().putExtra("leaseId", DBAdapter.Leases.lastInsertedLeaseId)).setup().get();

            activity.tvEmailPropertyLocationToTenant.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();

            // Waits up to 10 seconds for one message to arrive.
            assertTrue(server.waitForIncomingEmail(10000, 1));
            MimeMessage mail = server.getReceivedMessages()[0];
            assertEquals("ann@example.com", mail.getAllRecipients()[0].toString());
            assertEquals("Lease Property Location Information", mail.getSubject());
            assertTrue(String.valueOf(mail.getContent()).contains("http://maps.google.com/maps?q=51.5,-0.12"));
        } finally {
            // Runs whether or not an assertion failed, so neither the server nor the properties
            // outlive the test.
            server.stop();
            System.clearProperty("plm.smtp.host");
            System.clearProperty("plm.smtp.port");
        }
    }
}

/*
 * Robolectric tests of the new lease form, driven entirely through its UI. fill() picks a tenant
 * and a room from their dialogs, sets the dates through the "Lease Period" picker, and enters a
 * monthly rent of 500. save() presses the button and polls the main looper, because saving happens
 * on a worker thread. The first test saves a prorated monthly lease on one room and a weekly lease
 * on the other room. It then shows that a third lease on the first room over the same dates is
 * warned about, refused, and not stored. The second test shows that an empty rent is refused with
 * a field error.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.SelectLesseeDialog;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.shawnlin.numberpicker.NumberPicker;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewLeaseActivityTest {

    private static void idle() {
        // Runs everything posted to the main looper, which is how focus-triggered dialogs and
        // fragments appear.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(FragmentManager fm, Calendar day) {
        idle();
        DatePickerDialog picker = (DatePickerDialog) fm.findFragmentByTag("Lease Period");
        // The listener is called directly with the given day, then the picker is dismissed so the
        // next date field's picker is the one found under the same tag.
        picker.getOnDateSetListener().onDateSet(picker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
        idle();
    }

    /** Fills the form as a user would: a tenant, a room and the dates, then a monthly rent of 500. */
    private static NewLeaseActivity fill(long propertyId, int tenantPosition, int roomPosition, Calendar from, Calendar to) {
        NewLeaseActivity activity = Robolectric.buildActivity(NewLeaseActivity.class,
                new Intent().putExtra("propertyId", propertyId)).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();

        // Focusing the lessee field opens the tenant picker; it is found by its type among the
        // fragments, not by a tag.
        activity.etLesseeFullname.requestFocus();
        idle();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SelectLesseeDialog) {
                RecyclerView tenants = f.getView().findViewById(R.id.recycler);
                // The tenant list is laid out at 1000 by 1000, because view holders exist only
                // after layout.
                tenants.measure(0, 0);
                tenants.layout(0, 0, 1000, 1000);
                tenants.findViewHolderForAdapterPosition(tenantPosition).itemView.performClick();
            }
        }
        idle();

        // Switching off the entire-property option lets a single room be chosen; focusing the room
        // field opens the "Select Room Dialog".
        activity.swEntireProperty.setChecked(false);
        activity.etRoom.requestFocus();
        idle();
        ListView rooms = fm.findFragmentByTag("Select Room Dialog").getView().findViewById(R.id.lvRooms);
        // roomPosition indexes the room list in its shown order; the tests expect this to match
        // the order of getRooms.
        shadowOf(rooms).performItemClick(roomPosition);
        idle();

        activity.etFrom.requestFocus();
        pickDate(fm, from);
        activity.etTo.requestFocus();
        pickDate(fm, to);

        // The monthly switch is turned on before the monthly rent is typed.
        activity.swMonthly.performClick();
        activity.etPaymentPerMonth.setText("500");
        return activity;
    }

    private static void save(NewLeaseActivity activity) throws InterruptedException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.btnRentProperty.performClick();
        // The lease is saved on a worker thread, which posts its dialogs back to the main thread.
        for (int i = 0; i < 100 && !activity.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void leasesAreSavedOnTwoRoomsAndAnOverlappingOneOnTheSameRoomIsRefused() throws Exception {
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 800f, null, -1f);
        DBAdapter.Properties.addRoom(propertyId, "Blue Room", 0f, 0f, 0f, 400f);
        DBAdapter.Properties.addRoom(propertyId, "Green Room", 0f, 0f, 0f, 450f);
        DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        DBAdapter.Tenants.addTenant("Bob", "Ray", "3 Oak Rd", "555-0102", "bob@example.com");
        DBAdapter.Tenants.addTenant("Cy", "Day", "4 Oak Rd", "555-0103", "cy@example.com");
        Calendar from = Calendar.getInstance();
        from.set(2025, Calendar.APRIL, 20);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);

        NewLeaseActivity first = fill(propertyId, 0, 0, from, to);
        // The rent falls due on the 5th, so 20 Apr to 4 May is charged pro-rata: 15 days at
        // 500 x 12 / 365 a day.
        first.etMonthlyPayDay.requestFocus();
        idle();
        AlertDialog dayDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dayDialog).getView()).setValue(5);
        dayDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Proration is switched on and based on the start date, which produces the one prorated
        // payment checked below.
        first.cbProrate.setChecked(true);
        first.rbProrateOnStartDate.setChecked(true);
        save(first);

        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        List<DBHelper.Lease> leases = DBAdapter.Leases.getLeaseList();
        assertEquals(1, leases.size());
        DBHelper.Lease lease = leases.get(0);
        assertEquals(DBHelper.Lease.RentBasis.MONTHLY, lease.rentBasis);
        assertEquals(500f, lease.leasePayment, 0.001);
        assertEquals(5, lease.payDay);
        // Room position 0 in fill() corresponds to the first room in getRooms, here the Blue Room.
        assertEquals(DBAdapter.Properties.getRooms(propertyId).get(0).roomId, lease.roomId);
        List<DBHelper.Payment> payments = DBAdapter.Leases.Payments.getPaymentsList(lease.leaseId);
        assertEquals(1, payments.size());
        // 20 to 30 April is 11 days, plus 1 to 4 May is 4 more, giving 15.
        assertEquals(15, payments.get(0).proratedDays);
        // 15 x 500 x 12 / 365 is about 246.58, compared within one cent.
        assertEquals(15 * 500f * 12 / 365, payments.get(0).amount, 0.01);

        // A weekly lease for the other tenant on the other room is saved too.
        NewLeaseActivity weekly = fill(propertyId, 1, 1, from, to);
        // The weekly switch replaces monthly, and the weekly rent of 120 is stored as the lease
        // payment with a WEEKLY basis.
        weekly.swWeekly.performClick();
        weekly.etPaymentPerWeek.setText("120");
        save(weekly);
        assertEquals(Activity.RESULT_OK, shadowOf(weekly).getResultCode());
        DBHelper.Lease weeklyLease = DBAdapter.Leases.getLease(shadowOf(weekly).getResultIntent().getLongExtra("leaseId", -1));
        assertEquals(DBHelper.Lease.RentBasis.WEEKLY, weeklyLease.rentBasis);
        assertEquals(120f, weeklyLease.leasePayment, 0.001);
        assertEquals(DBAdapter.Properties.getRooms(propertyId).get(1).roomId, weeklyLease.roomId);

        // Another lease on the first room over the same dates is refused, and nothing is saved.
        NewLeaseActivity second = fill(propertyId, 2, 0, from, to);
        assertEquals(View.VISIBLE, second.ll_overbooking.getVisibility());
        assertTrue(second.tvOverbookingDescription.getText().toString().startsWith("The suggested booking period will clash with a room booking"));
        save(second);

        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(refusal);
        assertEquals("Lease Unsuccessful", shadowOf(refusal).getTitle().toString());
        assertFalse(second.isFinishing());
        // Only the two earlier leases remain, so the refused lease stored nothing.
        assertEquals(2, DBAdapter.Leases.getLeaseList().size());
    }

    @Test
    public void rentLeftEmptyIsRefused() throws Exception {
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 800f, null, -1f);
        DBAdapter.Properties.addRoom(propertyId, "Blue Room", 0f, 0f, 0f, 400f);
        DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        Calendar from = Calendar.getInstance();
        from.set(2025, Calendar.APRIL, 1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MONTH, 6);

        NewLeaseActivity activity = fill(propertyId, 0, 0, from, to);
        // Clearing the rent after fill() leaves the monthly rent empty when saving.
        activity.etPaymentPerMonth.setText("");
        save(activity);

        // The refusal is an error on the rent field itself, and no lease is stored.
        assertEquals("This field cannot be empty or 0", String.valueOf(activity.etPaymentPerMonth.getError()));
        assertFalse(activity.isFinishing());
        assertTrue(DBAdapter.Leases.getLeaseList().isEmpty());
    }
}

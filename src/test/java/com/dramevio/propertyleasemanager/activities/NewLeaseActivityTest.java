package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date in the picker that the focused date field opened. */
    private static void pickDate(FragmentManager fm, Calendar day) {
        idle();
        DatePickerDialog picker = (DatePickerDialog) fm.findFragmentByTag("Lease Period");
        picker.getOnDateSetListener().onDateSet(picker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
        idle();
    }

    /** Fills the form as a user would: tenant, room, dates, a monthly rent of 500 on the 1st. */
    private static NewLeaseActivity fill(long propertyId, int roomIndex, Calendar from, Calendar to) {
        NewLeaseActivity activity = Robolectric.buildActivity(NewLeaseActivity.class,
                new Intent().putExtra("propertyId", propertyId)).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();

        activity.etLesseeFullname.requestFocus();
        idle();
        RecyclerView tenants = fm.getFragments().get(fm.getFragments().size() - 1).getView().findViewById(R.id.recycler);
        tenants.measure(0, 0);
        tenants.layout(0, 0, 1000, 1000);
        tenants.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        activity.swEntireProperty.setChecked(false);
        activity.etRoom.requestFocus();
        idle();
        ListView rooms = fm.findFragmentByTag("Select Room Dialog").getView().findViewById(R.id.lvRooms);
        shadowOf(rooms).performItemClick(roomIndex);
        idle();

        activity.etFrom.requestFocus();
        pickDate(fm, from);
        activity.etTo.requestFocus();
        pickDate(fm, to);

        activity.swMonthly.performClick();
        activity.etPaymentPerMonth.setText("500");
        return activity;
    }

    @Test
    public void trial() throws Exception {
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 800f, null, -1f);
        DBAdapter.Properties.addRoom(propertyId, "Blue Room", 0f, 0f, 0f, 400f);
        DBAdapter.Properties.addRoom(propertyId, "Green Room", 0f, 0f, 0f, 450f);
        DBAdapter.Tenants.addTenant("Ann", "Lee", "ann@example.com", "555-0101", "2 Oak Rd");

        Calendar from = Calendar.getInstance();
        from.set(Calendar.DAY_OF_MONTH, 10);
        from.add(Calendar.MONTH, -2);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);

        NewLeaseActivity first = fill(propertyId, 0, from, to);
        System.out.println("summary: " + first.tvSummaryPeriod.getText() + " | " + first.tvSummaryRent.getText() + " | prorata " + first.tvProrataDetails.getText());
        first.cbProrate.setChecked(true);
        first.rbProrateOnStartDate.setChecked(true);
        first.btnRentProperty.performClick();
        Thread.sleep(500);
        idle();
        System.out.println("first result " + shadowOf(first).getResultCode() + " finishing " + first.isFinishing());
        List<DBHelper.Lease> leases = DBAdapter.Leases.getLeaseList();
        System.out.println("leases " + leases.size());
        for (DBHelper.Lease l : leases) {
            System.out.println(" lease " + l.leaseId + " room " + l.roomId + " " + l.rentBasis + " " + l.leasePayment + " pay " + l.payDay);
            for (DBHelper.Payment p : DBAdapter.Leases.Payments.getPaymentsList(l.leaseId))
                System.out.println("   payment " + p.amount + " " + p.note + " prorated " + p.proratedDays);
        }

        NewLeaseActivity second = fill(propertyId, 0, from, to);
        System.out.println("overbooking shown " + second.ll_overbooking.getVisibility() + " " + second.tvOverbookingDescription.getText());
        second.btnRentProperty.performClick();
        Thread.sleep(500);
        idle();
        System.out.println("second finishing " + second.isFinishing() + " dialog " + ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("leases " + DBAdapter.Leases.getLeaseList().size());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
    }
}

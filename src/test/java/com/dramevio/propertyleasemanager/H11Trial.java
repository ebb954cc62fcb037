package com.dramevio.propertyleasemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.PaymentDialog;
import com.dramevio.propertyleasemanager.fragments.LeasesFragment;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** Scratch trial of helper 11 (not for commit). */
@RunWith(RobolectricTestRunner.class)
public class H11Trial {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println(ind + t.toString().replace('\n', ' '));
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + " ");
        }
    }

    @Test
    public void trial() throws Exception {
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0f, 0f, 0f, 800f, null, -1f);
        DBAdapter.Properties.addRoom(propertyId, "Blue Room", 0f, 0f, 0f, 400f);
        DBAdapter.Properties.addRoom(propertyId, "Green Room", 0f, 0f, 0f, 450f);
        long ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "ann@example.com", "555-0101", "2 Oak Rd");
        long bob = DBAdapter.Tenants.addTenant("Bob", "Ray", "bob@example.com", "555-0102", "3 Oak Rd");
        long roomA = DBAdapter.Properties.getRooms(propertyId).get(0).roomId;
        long roomB = DBAdapter.Properties.getRooms(propertyId).get(1).roomId;
        Calendar from = Calendar.getInstance();
        from.set(Calendar.DAY_OF_MONTH, 10);
        from.add(Calendar.MONTH, -3);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        DBAdapter.Leases.createNewLease(propertyId, roomA, ann, from.getTimeInMillis(), to.getTimeInMillis(), 500f, RentBasis.MONTHLY, 0f, 0f, false, false, 10, false, "", false, false, 0);
        long monthly = DBAdapter.Leases.lastInsertedLeaseId;
        DBAdapter.Leases.createNewLease(propertyId, roomB, bob, from.getTimeInMillis(), to.getTimeInMillis(), 120f, RentBasis.WEEKLY, 0f, 0f, false, false, 2, false, "", false, false, 0);
        long weekly = DBAdapter.Leases.lastInsertedLeaseId;

        // payments on the monthly lease
        ViewLeaseActivity view = Robolectric.buildActivity(ViewLeaseActivity.class, new Intent().putExtra("leaseId", monthly)).setup().get();
        System.out.println("=== ViewLease");
        dump(view.getWindow().getDecorView(), "");
        for (int i = 0; i < 3; i++) {
            view.findViewById(R.id.btnNewPayment).performClick();
            idle();
            PaymentDialog pd = (PaymentDialog) view.getSupportFragmentManager().findFragmentByTag("New Payment");
            Calendar c = (Calendar) from.clone();
            c.add(Calendar.MONTH, i);
            pd.onRentPeriodSelected(new DBHelper.Period(c.getTimeInMillis(), c.getTimeInMillis()));
            if (i == 2) ((android.widget.EditText) pd.getView().findViewById(R.id.etPaymentAmount)).setText("");
            pd.getView().findViewById(R.id.btnOK).performClick();
            idle();
            AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
            if (a != null && a.isShowing()) { System.out.println("alert shown"); }
        }
        for (DBHelper.Payment p : DBAdapter.Leases.Payments.getPaymentsList(monthly))
            System.out.println(" payment " + p.amount + " period " + new DBHelper.Period(p.targetPeriod, p.targetPeriod));
        System.out.println("=== ViewLease after payments");
        dump(view.findViewById(R.id.cvPayments), "");

        // terminate the weekly lease
        ViewLeaseActivity wv = Robolectric.buildActivity(ViewLeaseActivity.class, new Intent().putExtra("leaseId", weekly)).setup().get();
        wv.findViewById(R.id.btnTerminateLease).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        System.out.println("weekly status " + DBAdapter.Leases.getLease(weekly).leaseStatus);

        // leases tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        LeasesFragment lf = main.getLeasesFragment();
        System.out.println("leases shown " + lf.getNumLeases());
        lf.getView().findViewById(R.id.tvLetFilter).performClick();
        idle();
        for (Fragment f : lf.getChildFragmentManager().getFragments()) System.out.println("child " + f);
        Fragment term = lf.getChildFragmentManager().findFragmentByTag("Select Term Basis Dialog");
        term.getView().findViewById(R.id.ll_weekly).performClick();
        idle();
        System.out.println("weekly only: " + lf.getNumLeases() + " " + ((android.widget.TextView) lf.getView().findViewById(R.id.tvLetFilter)).getText());
        lf.getView().findViewById(R.id.tvActiveOnly).performClick();
        idle();
        System.out.println("weekly active only: " + lf.getNumLeases());
        dump(lf.getView(), "");
    }
}

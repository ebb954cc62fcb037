/*
 * Tests the lease and property pickers opened from the main screen's floating actions. Each test
 * seeds the database and starts the main activity through a helper from another test class. It
 * then taps a floating action, taps the first row of the picker found by its fragment tag, and
 * checks the next intent the main activity started. The payment test goes on to start the lease
 * screen from that intent and expects its payment dialog to appear.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.fragments.PropertiesFragmentTest;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SelectLeaseDialogTest {

    /**
     * The list is measured and laid out by hand so the adapter binds row 0; without a layout pass,
     * findViewHolderForAdapterPosition(0) can return null and the click would throw. The closing
     * idle runs whatever the click posted.
     */
    private static void tapFirstRow(androidx.fragment.app.Fragment dialog) {
        RecyclerView list = dialog.getView().findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long property() {
        // Every test adds the same single property, so the first picker row is always it.
        return DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 800f, null, -1f);
    }

    @Test
    public void newPaymentFromTheMainScreenOpensTheChosenLeaseWithThePaymentDialog() {
        long propertyId = property();
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        // The lease starts one month ago and ends one year after that, so today falls inside its
        // term.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from.getTimeInMillis(), to.getTimeInMillis(), 500f,
                RentBasis.MONTHLY, 0f, 0f, false, false, 1, false, "", false, false, 0);
        // The new lease's id is read from a static field set by the last insert, so this line must
        // come straight after createNewLease.
        long leaseId = DBAdapter.Leases.lastInsertedLeaseId;
        MainActivity main = PropertiesFragmentTest.startMainActivity();

        main.findViewById(R.id.tvFabNewPayment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapFirstRow(main.getSupportFragmentManager().findFragmentByTag("Select Lease For Payment"));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewLeaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(leaseId, started.getLongExtra("leaseId", -1));
        ViewLeaseActivity lease = Robolectric.buildActivity(ViewLeaseActivity.class, started).setup().get();
        // Focus is signalled by hand, and main-thread tasks due within the next second are run. A
        // dialog opened on focus or after a short delay therefore exists by the time the New
        // Payment tag is looked up.
        lease.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(lease.getSupportFragmentManager().findFragmentByTag("New Payment"));
    }

    @Test
    public void addExpenseFromTheMainScreenOpensTheChosenPropertysExpenses() {
        long propertyId = property();
        MainActivity main = PropertiesFragmentTest.startMainActivity();

        main.findViewById(R.id.tvFabAddExpense).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is looked up by its tag; with one property in the database, row 0 is that
        // property.
        tapFirstRow(main.getSupportFragmentManager().findFragmentByTag("Select Property For Expense"));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ManagePropertyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(propertyId, started.getLongExtra("propertyId", -1));
        // The flag must be present and true; because the default is false, a missing extra fails
        // this check.
        assertTrue(started.getBooleanExtra("addExpense", false));
    }
}

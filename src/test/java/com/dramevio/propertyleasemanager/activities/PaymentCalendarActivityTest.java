/*
 * Tests build a one-year monthly lease of 500 that starts on the first day of a past month and
 * record LEASE payments for its periods. They then open PaymentCalendarActivity with the lease id
 * and lessee name as extras. The chart is taken from the activity's card and measured, laid out
 * and drawn on a bitmap before its overdue count is read. One test leaves a period paid with 0 and
 * expects one overdue payment. The other pays a period with 450 plus a 50 discount and expects
 * none.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dramevio.propertyleasemanager.business.customviews.PaymentChartView;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PaymentCalendarActivityTest {

    @Test
    public void chartCountsTheUnderpaidPeriodAsOverdue() {
        // Starting three months back, four loop passes cover three past periods plus the current
        // one.
        Calendar from = firstOfMonthsAgo(3);
        long leaseId = yearLongMonthlyLeaseOf500(from);
        // Every period up to this month is paid, the second one with nothing.
        Calendar period = (Calendar) from.clone();
        for (int month = 0; month < 4; month++) {
            // The payment date and the period date are both that period's first day, so each
            // payment falls in its own month.
            DBAdapter.Leases.Payments.newPayment(leaseId, DBHelper.Payment.PaymentType.LEASE, RentBasis.MONTHLY,
                    month == 1 ? 0f : 500f, 0f, period.getTimeInMillis(), period.getTimeInMillis(), 0, false, false, "");
            period.add(Calendar.MONTH, 1);
        }

        PaymentCalendarActivity activity = Robolectric.buildActivity(PaymentCalendarActivity.class,
                new Intent().putExtra("leaseId", leaseId).putExtra("lesseeFullname", "Ann Lee")).setup().get();
        assertEquals("Ann Lee", activity.tvLessee.getText().toString());
        // For the MONTHLY basis, the formatted term amount is followed by " per month".
        assertEquals(Utils.formatMoney(500f) + " per month", activity.tvLeasePayment.getText().toString());

        PaymentChartView chart = drawnChart(activity);
        // Only the period recorded with 0 counts as overdue; the three periods paid 500 do not.
        assertEquals(1, chart.getNumberOfOverDuePayments());
    }

    @Test
    public void chartCountsAPeriodThatTheDiscountCompletesAsPaid() {
        Calendar from = firstOfMonthsAgo(1);
        long leaseId = yearLongMonthlyLeaseOf500(from);
        // Last month's rent is paid in full, this month's is 450 with a 50 discount.
        DBAdapter.Leases.Payments.newPayment(leaseId, DBHelper.Payment.PaymentType.LEASE, RentBasis.MONTHLY,
                500f, 0f, from.getTimeInMillis(), from.getTimeInMillis(), 0, false, false, "");
        // This moves from to the current month's first day, so the second payment falls in this
        // month's period.
        from.add(Calendar.MONTH, 1);
        DBAdapter.Leases.Payments.newPayment(leaseId, DBHelper.Payment.PaymentType.LEASE, RentBasis.MONTHLY,
                450f, 50f, from.getTimeInMillis(), from.getTimeInMillis(), 0, false, false, "");

        PaymentCalendarActivity activity = Robolectric.buildActivity(PaymentCalendarActivity.class,
                new Intent().putExtra("leaseId", leaseId).putExtra("lesseeFullname", "Ann Lee")).setup().get();
        PaymentChartView chart = drawnChart(activity);
        // 450 paid plus 50 discount makes 500, the full rent, so no period is overdue.
        assertEquals(0, chart.getNumberOfOverDuePayments());
    }

    private static Calendar firstOfMonthsAgo(int months) {
        // Only the day and month are changed, so the time of day stays at the current time.
        Calendar from = Calendar.getInstance();
        // The day is set to 1 before months are subtracted, so the result is always a first of the
        // month. For example, on 15 May with months 3, the result is 1 Feb.
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.add(Calendar.MONTH, -months);
        return from;
    }

    /** Ann Lee's lease of Elm House at 500 a month for a year from the given day; returns its id. */
    private static long yearLongMonthlyLeaseOf500(Calendar from) {
        // The property and tenant are created fresh for each lease, and their returned ids link
        // the lease to them.
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 800f, null, -1f);
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from.getTimeInMillis(), to.getTimeInMillis(), 500f,
                RentBasis.MONTHLY, 0f, 0f, false, false, 1, false, "", false, false, 0);
        // The id is read from a static field set by the insert, so it must be read straight after
        // createNewLease and before any other lease is created.
        return DBAdapter.Leases.lastInsertedLeaseId;
    }

    /** The activity adds the chart to its card last; it is measured, laid out and drawn once. */
    private static PaymentChartView drawnChart(PaymentCalendarActivity activity) {
        PaymentChartView chart = (PaymentChartView) activity.cvPaymentsChart.getChildAt(activity.cvPaymentsChart.getChildCount() - 1);
        // The width is fixed at 1080 pixels and the height is left unspecified, so the chart picks
        // its own height. The bitmap then gets that measured size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getMeasuredWidth(), chart.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        return chart;
    }
}

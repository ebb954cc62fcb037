/*
 * Tests open RentCalculatorActivity with the extras a new lease passes in: start and end dates,
 * rent basis, term amount and pay day. They click the FAB to calculate and read the pro-rata rows.
 * The monthly case moves the cycle start to the 5th and checks the days and price charged before
 * the first full month. The yearly case checks that the end pro-rata runs from the last cycle
 * start to the lease's end.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RentCalculatorActivityTest {

    @Test
    public void monthlyRentWithALaterCycleStartDayShowsItsStartProrata() {
        Calendar from = Calendar.getInstance();
        // set leaves the current time of day in place, so from and to share the same clock time.
        from.set(2025, Calendar.APRIL, 20);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.YEAR, 1);
        // The extras NewLeaseActivity sends from its rent details row.
        Intent intent = new Intent().putExtra("from", from.getTimeInMillis()).putExtra("to", to.getTimeInMillis())
                .putExtra("paymentTermBasis", RentBasis.MONTHLY.ordinal()).putExtra("termPayment", 500f).putExtra("payDay", 20);
        RentCalculatorActivity activity = Robolectric.buildActivity(RentCalculatorActivity.class, intent).setup().get();

        // The lease cycle starts on the 5th, picked on the pay day field.
        activity.etPayDay.performClick();
        AlertDialog dayDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dayDialog).getView()).setValue(5);
        dayDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The FAB runs the calculation with the new pay day.
        activity.fab.performClick();

        // 20 Apr to 4 May is charged by the day before the first full month from 5 May.
        assertEquals("15 days", activity.tvDays1.getText().toString());
        // Worked example: 15 × 500 × 12 / 365 = 90000 / 365 ≈ 246.58, which is 15 days charged at
        // the yearly rent spread evenly over the days.
        assertEquals(Utils.formatMoney(15 * 500f * 12 / 365), activity.tvPrice1.getText().toString());
        // 20 Apr 2025 to 20 Apr 2026 is 365 days, because no 29 February falls in that span.
        assertEquals("365 days", activity.tvNumDays.getText().toString());
        assertEquals(View.VISIBLE, activity.ll_options.getVisibility());
    }

    @Test
    public void yearlyRentEndingBeforeTheCycleDayOfAnotherMonthShowsItsEndProrata() {
        Calendar from = Calendar.getInstance();
        from.set(2025, Calendar.MARCH, 1);
        Calendar to = (Calendar) from.clone();
        // This changes only the year, month and day, so the time of day matches from.
        to.set(2026, Calendar.MAY, 31);
        Intent intent = new Intent().putExtra("from", from.getTimeInMillis()).putExtra("to", to.getTimeInMillis())
                .putExtra("paymentTermBasis", RentBasis.YEARLY.ordinal()).putExtra("termPayment", 1200f).putExtra("payDay", 1);
        RentCalculatorActivity activity = Robolectric.buildActivity(RentCalculatorActivity.class, intent).setup().get();
        activity.fab.performClick();

        // Each year runs from 1 March, so 1 Mar to 31 May 2026 is the end of lease pro-rata.
        Calendar endProrataFrom = (Calendar) to.clone();
        // Full years run from 1 Mar 2025 to 28 Feb 2026, so the part-year starts on 1 Mar 2026.
        // Cloning to keeps the time of day, so the short dates compare exactly.
        endProrataFrom.set(2026, Calendar.MARCH, 1);
        assertEquals(DateTimeUtils.toDate_Short(endProrataFrom.getTimeInMillis()), activity.tvFrom2.getText().toString());
        assertEquals(DateTimeUtils.toDate_Short(to.getTimeInMillis()), activity.tvTo2.getText().toString());
    }
}

/*
 * Checks the expenses tracker over the shared ReportData fixtures plus eight cleaning expenses.
 * For the default period it tests the total, the page count and both pie charts. It then checks
 * that "this month" shows zero and a single empty page.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;

import com.dramevio.propertyleasemanager.persistance.DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpensesTrackerActivityTest {

    @Test
    public void totalAndChartsCoverEveryPageAndAnEmptyPeriodShowsZero() {
        ReportData data = ReportData.create();
        // Eleven expenses in all: more than the ten that one page of the list holds.
        for (int day = 1; day <= 8; day++)
            ReportData.expense(data.oakFlat, EXPENSE_TYPES_MAPPING_IDS.CLEANING, 10f, ReportData.day(2024, 6, day));
        ExpensesTrackerActivity activity = Robolectric.buildActivity(ExpensesTrackerActivity.class).setup().get();

        // The loop adds 8 × 10 = 80 to Oak Flat; the rest of the 485.5 comes from the ReportData
        // fixtures.
        assertEquals("$485.5", activity.tvTotalExpenses.getText().toString());
        // Eleven expenses at ten per page make two pages, and the first page holds a full ten.
        assertEquals("1 of 2", activity.tvPageNum.getText().toString());
        assertEquals(10, activity.recycler.getAdapter().getItemCount());
        // Elm House 285.50 and Oak Flat 200 of 485.50.
        assertEquals(2, activity.pieChartPropertyExpenses.getData().getEntryCount());
        // The first pie entry is Elm House's share as a percentage: 285.5 / 485.5 × 100 ≈ 58.80.
        assertEquals(285.5f / 485.5f * 100, activity.pieChartPropertyExpenses.getData().getDataSet().getEntryForIndex(0).getY(), 0.01f);
        // Cleaning, repairs and utilities.
        assertEquals(3, activity.pieChartExpensesTypes.getData().getEntryCount());

        // The loop's expenses fall in a fixed past month, so an empty current month shows the
        // fixtures have none in it either.
        activity.btnThisMonth.performClick();
        activity.btnGo.performClick();
        assertEquals("$0", activity.tvTotalExpenses.getText().toString());
        assertEquals(0, activity.recycler.getAdapter().getItemCount());
        // An empty list still reports one page, "1 of 1", not "1 of 0".
        assertEquals("1 of 1", activity.tvPageNum.getText().toString());
    }
}

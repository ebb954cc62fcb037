/*
 * Runs the income and expense report over the ReportData fixtures. It waits for the asynchronous
 * totals and checks overall income, expenses and net income. It then exports a PDF and checks each
 * property's section in the extracted text, and finally checks that "this month" gives zeros.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseReportActivityTest {

    /**
     * Reads a TextView's current text by id; the waitFor polls use it because the report fills in
     * asynchronously.
     */
    private static String text(IncomeExpenseReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reportAndPdfSumWhatWasEnteredAndAnEmptyPeriodShowsZero() throws Exception {
        ReportData.create();
        IncomeExpenseReportActivity activity = Robolectric.buildActivity(IncomeExpenseReportActivity.class).setup().get();

        activity.btnGo.performClick();
        // The totals are filled in after the click returns, so the test polls until income text
        // appears.
        ReportData.waitFor(() -> !text(activity, R.id.tvOverallIncome).isEmpty());
        assertEquals("$2,425", text(activity, R.id.tvOverallIncome));
        assertEquals("$405.5", text(activity, R.id.tvOverallExpenses));
        // Net income is income minus expenses: 2,425 − 405.5 = 2,019.5.
        assertEquals("$2,019.5", text(activity, R.id.tvOverallNetIncome));

        // The reports folder does not exist yet on a new install.
        activity.fabExportPdf.performClick();
        // Exactly one file must exist, so the export has to create the reports folder and write a
        // single PDF into it.
        File[] pdfs = new File(Utils.PATH_INCOME_EXPENSE_REPORTS).listFiles();
        assertEquals(1, pdfs.length);
        String pdf = ReportData.pdfText(pdfs[0]);
        assertTrue(pdf, pdf.contains("Net Income $2,019.5"));
        assertTrue(pdf, pdf.contains("Total Income $1,425.00"));
        // The first section nets 1,425 − 285.50 = 1,139.50 and the second 1,000 − 120 = 880;
        // together they make the 2,425 and 405.5 shown on screen.
        assertTrue(pdf, pdf.contains("Total Expenses $285.50\n \n$1,139.50\nNet Income"));
        assertTrue(pdf, pdf.contains("Total Income $1,000.00"));
        assertTrue(pdf, pdf.contains("Total Expenses $120.00\n \n$880.00\nNet Income"));

        activity.btnThisMonth.performClick();
        activity.btnGo.performClick();
        // It waits for "$0" rather than for any text, because the fields still hold the previous
        // non-empty totals.
        ReportData.waitFor(() -> text(activity, R.id.tvOverallIncome).equals("$0"));
        assertEquals("$0", text(activity, R.id.tvOverallExpenses));
        assertEquals("$0", text(activity, R.id.tvOverallNetIncome));
    }
}

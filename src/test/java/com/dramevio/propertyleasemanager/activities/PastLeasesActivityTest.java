package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.dramevio.propertyleasemanager.activities.dialogs.ExportPastLeasesIncomePDFDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PastLeasesActivityTest {

    @Test
    public void incomeAndPdfSumThePaymentsAndAnEmptyPeriodShowsNoLeases() throws Exception {
        ReportData.create();
        PastLeasesActivity activity = Robolectric.buildActivity(PastLeasesActivity.class).setup().get();
        ReportData.waitFor(() -> activity.pastLeasesMap != null);
        assertEquals("$2,425.00", activity.tvOverallIncome.getText().toString());
        assertEquals(2, activity.ll_propertyPastLeasesList.getChildCount());

        activity.fabExportPdf.performClick();
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExportPastLeasesIncomePDFDialogActivity.class.getName(), dialog.getComponent().getClassName());
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK,
                new Intent().putExtra("includeChart", true).putExtra("landscapeChart", false));
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        File[] pdfs = documents.listFiles((dir, name) -> name.startsWith("Past Leases Export"));
        assertEquals(1, pdfs.length);
        String pdf = ReportData.pdfText(pdfs[0]);
        assertTrue(pdf, pdf.contains("Number of leases in report 5 leases"));
        assertTrue(pdf, pdf.contains("Overall Income\n$2,425.00"));
        assertTrue(pdf, pdf.contains("Income Pie Chart"));

        activity.btnThisMonth.performClick();
        activity.btnGo.performClick();
        ReportData.waitFor(() -> activity.tvNoLeases.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.ll_propertyPastLeasesList.getVisibility());
        assertEquals("$0.00", activity.tvOverallIncome.getText().toString());
    }
}

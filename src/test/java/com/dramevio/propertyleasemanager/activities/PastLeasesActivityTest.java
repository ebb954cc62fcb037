/*
 * Robolectric tests drive PastLeasesActivity against data seeded by ReportData.create(). Before
 * reading any view they wait for pastLeasesMap to become non-null, which the tests treat as the
 * sign that loading has finished. The first test checks the overall income and the property rows,
 * then returns an OK result from the export dialog and reads back the PDF that gets written. The
 * second test deletes one property, adds one with no leases, and then toggles the
 * deleted-properties box and the property selection. Before each reload the tests set
 * pastLeasesMap to null so that the next wait only passes on fresh results.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dramevio.propertyleasemanager.activities.dialogs.ExportPastLeasesIncomePDFDialogActivity;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PastLeasesActivityTest {

    @Test
    public void incomeAndPdfSumThePaymentsAndAnEmptyPeriodShowsNoLeases() throws Exception {
        ReportData.create();
        PastLeasesActivity activity = Robolectric.buildActivity(PastLeasesActivity.class).setup().get();
        // The income and list views are read only after the map is set, because they are filled
        // from the same load.
        ReportData.waitFor(() -> activity.pastLeasesMap != null);
        assertEquals("$2,425.00", activity.tvOverallIncome.getText().toString());
        // With the seeded data, two property rows are expected in the list.
        assertEquals(2, activity.ll_propertyPastLeasesList.getChildCount());

        activity.fabExportPdf.performClick();
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExportPastLeasesIncomePDFDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The dialog activity is never run; its OK result, with the chart included in portrait, is
        // handed straight back to the activity, and that is what makes it write the PDF.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK,
                new Intent().putExtra("includeChart", true).putExtra("landscapeChart", false));
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Only files with the export's name prefix are counted, so other files in the shared
        // Documents folder do not affect the check that exactly one PDF was written.
        File[] pdfs = documents.listFiles((dir, name) -> name.startsWith("Past Leases Export"));
        assertEquals(1, pdfs.length);
        String pdf = ReportData.pdfText(pdfs[0]);
        assertTrue(pdf, pdf.contains("Number of leases in report 5 leases"));
        // The newline ties the label to the amount on the line below it in the extracted PDF text.
        assertTrue(pdf, pdf.contains("Overall Income\n$2,425.00"));
        assertTrue(pdf, pdf.contains("Income Pie Chart"));

        // The seeded data has no leases in the current month, so this period hides the list and
        // the income drops to $0.00.
        activity.btnThisMonth.performClick();
        activity.btnGo.performClick();
        ReportData.waitFor(() -> activity.tvNoLeases.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.ll_propertyPastLeasesList.getVisibility());
        assertEquals("$0.00", activity.tvOverallIncome.getText().toString());
    }

    @Test
    public void goWithTheDeletedPropertiesBoxTickedAddsTheirLeasesToTheSelectedProperties() throws Exception {
        ReportData d = ReportData.create();
        // Oak Flat's leases now count only as deleted-property leases, and Pine Lodge adds a
        // selectable property that has no leases.
        DBAdapter.Properties.deleteProperty(d.oakFlat);
        DBAdapter.Properties.addProperty("Pine Lodge", "5 Pine Rd", true, 0, 0, 0, 0, new LatLng(0, 0), 0);
        PastLeasesActivity activity = Robolectric.buildActivity(PastLeasesActivity.class).setup().get();
        ReportData.waitFor(() -> activity.pastLeasesMap != null);

        // Without this reset, the wait below would pass at once on the previous run's map.
        activity.pastLeasesMap = null;
        activity.btnGo.performClick();
        ReportData.waitFor(() -> activity.pastLeasesMap != null);
        // With the box unticked, the $1,000 that belongs to the deleted property drops out of the
        // $2,425 total.
        assertEquals("$1,425.00", activity.tvOverallIncome.getText().toString());
        assertFalse(activity.pastLeasesMap.containsKey("Deleted Properties"));

        activity.cbIncludeLeasesFromDeletedProperties.setChecked(true);
        activity.pastLeasesMap = null;
        activity.btnGo.performClick();
        ReportData.waitFor(() -> activity.pastLeasesMap != null);
        assertEquals("$2,425.00", activity.tvOverallIncome.getText().toString());
        assertEquals(2, activity.ll_propertyPastLeasesList.getChildCount());
        // The deleted property's leases are grouped under one "Deleted Properties" key, which
        // holds two entries.
        assertEquals(2, activity.pastLeasesMap.get("Deleted Properties").size());

        // Unticking Elm House leaves Pine Lodge, which has no leases, as the only property selected.
        activity.btnSelectProperties.performClick();
        // Running the main looper lets the selection dialog that the click posted appear before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        select.getListView().performItemClick(null, 0, 0);
        // Confirming with OK applies the changed ticks; Go then reloads using that selection.
        select.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.pastLeasesMap = null;
        activity.btnGo.performClick();
        ReportData.waitFor(() -> activity.pastLeasesMap != null);
        // Only the deleted property's $1,000 remains, because Pine Lodge adds no income and no key
        // of its own.
        assertEquals("$1,000.00", activity.tvOverallIncome.getText().toString());
        assertEquals(Collections.singleton("Deleted Properties"), activity.pastLeasesMap.keySet());
    }
}

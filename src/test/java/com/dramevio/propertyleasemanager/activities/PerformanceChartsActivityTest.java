/*
 * Tests drive PerformanceChartsActivity through its navigation drawer and options menu. They read
 * the private menu, drawer and chart fields by reflection. chooseYear opens a year dialog from a
 * menu item, types the year, confirms, and idles the main looper. The test checks the 2024 revenue
 * pie and an empty 2025 comparison. It then checks the final values of three cumulative lines and
 * the image-share intent.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PerformanceChartsActivityTest {

    private static void chooseYear(PerformanceChartsActivity activity, int menuItem, String year) {
        // The menu is only reachable through the activity's private field, which is set once the
        // options menu has been created during setup.
        Menu menu = ReflectionHelpers.getField(activity, "menu");
        activity.onOptionsItemSelected(menu.findItem(menuItem));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(year);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the chart refresh that the OK click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float last(IDataSet<?> set) {
        // The last entry of a cumulative series is its running total at the end of the range.
        return set.getEntryForIndex(set.getEntryCount() - 1).getY();
    }

    @Test
    public void chartsOfAChosenYearSumThePaymentsAndExpensesAndAreShared() {
        ReportData.create();
        PerformanceChartsActivity activity = Robolectric.buildActivity(PerformanceChartsActivity.class).setup().get();
        Drawer drawer = ReflectionHelpers.getField(activity, "drawer");

        // Drawer identifiers 1 and 8 select the revenue pie and the cumulative line chart that are
        // checked below.
        drawer.setSelection(1, true);
        chooseYear(activity, R.id.action_select_year_chart, "2024");
        IDataSet<?> revenue = ((PieChart) ReflectionHelpers.getField(activity, "pieChart")).getData().getDataSet();
        assertEquals(1425f, revenue.getEntryForIndex(0).getY(), 0f);
        // The two property slices, 1425 and 1000, add up to the seeded 2425.
        assertEquals(1000f, revenue.getEntryForIndex(1).getY(), 0f);

        chooseYear(activity, R.id.action_compare_chart, "2025");
        assertEquals("Revenues Distribution per Property (Year 2024 vs 2025)", activity.toolbar.getSubtitle().toString());
        // The seeded data has nothing in 2025, so the comparison pie has no entries.
        assertEquals(0, ((PieChart) ReflectionHelpers.getField(activity, "pieChart2")).getData().getEntryCount());

        drawer.setSelection(8, true);
        LineChart cumulative = ReflectionHelpers.getField(activity, "lineChart");
        assertEquals(405.5f, last(cumulative.getData().getDataSets().get(0)), 0f);
        assertEquals(2425f, last(cumulative.getData().getDataSets().get(1)), 0f);
        // The third series ends at the second minus the first: 2425 − 405.5 = 2019.5.
        assertEquals(2019.5f, last(cumulative.getData().getDataSets().get(2)), 0f);

        Menu menu = ReflectionHelpers.getField(activity, "menu");
        activity.onOptionsItemSelected(menu.findItem(R.id.action_share_chart));
        // The started activity is a chooser, and the actual send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The PNG is shared as a content URI through the app's own file provider authority.
        assertEquals("com.dramevio.propertyleasemanager.provider", image.getAuthority());
    }
}

/*
 * Shows a full-screen dialog that reports how the current year's revenue is split across
 * properties. onCreate reads each property's percentage share, builds the pie entries and picks
 * the largest and smallest share, keeping their names, revenue totals and ids in fields.
 * onCreateView runs later and binds the layout. It fills the text views from those fields and
 * draws the chart, then wires buttons that open either property, share or save a chart image, or
 * close the dialog.
 */
package com.dramevio.propertyleasemanager.fragments.dashboardfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RevenueShareReportFragment extends DialogFragment {

    @BindView(R.id.pieChart)
    PieChart pieChart;

    @BindView(R.id.tvReportingYear)
    TextView tvReportingYear;

    @BindView(R.id.tvMostPerformingProperty)
    TextView tvMostPerformingProperty;

    @BindView(R.id.tvMostUnderPerformingProperty)
    TextView tvMostUnderPerformingProperty;

    @BindView(R.id.tvTotalRevenueGenerated)
    TextView tvTotalRevenueGenerated;

    @BindView(R.id.ivMostPerformingProperty)
    ImageView ivMostPerformingProperty;

    @BindView(R.id.ivLeastPerformingProperty)
    ImageView ivLeastPerformingProperty;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvShare)
    TextView tvShare;

    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Regular typeface applied to every chart text element.
     */
    private android.graphics.Typeface rTF;
    /**
     * Read once in onCreate and used for every query and label, so the report keeps that year for
     * its whole life.
     */
    private int currentYear;
    /**
     * HTML text made of a bold property name followed by formatted revenue, rendered later with
     * Html.fromHtml.
     */
    private String mostPerformingProperty;
    private String mostUnderPerformingProperty;
    /**
     * Stays -1 when no share is read. That value is still passed to the revenue lookup and to the
     * click intents.
     */
    private long mostPerformingPropertyId = -1;
    private long leastPerformingPropertyId = -1;
    /**
     * One entry per property share, filled in onCreate and consumed by setupPieChart.
     */
    private ArrayList<PieEntry> pieEntries;
    /**
     * Kept so the share and save listeners can pass the root view to the chart image saving call.
     */
    private ViewGroup rootView;

    public static RevenueShareReportFragment newInstance() {
        return new RevenueShareReportFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rTF = TypefaceUtil.getRegularTypeface();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Each pair holds a property id and its percentage share of the year's revenue.
        List<Pair<Long, Float>> revenueSharePie = DBAdapter.Statistics.getTotalRevenueDistributionPercentageForYear(currentYear);

        pieEntries = new ArrayList<>();
        String propertyName;
        mostPerformingProperty = "";
        mostUnderPerformingProperty = "";

        // With these start values the first entry wins both comparisons. Because the comparisons
        // are strict, the first of several equal shares is kept.
        float minMaxPercent = Float.MAX_VALUE, maxAmountRevenuePercentage = -1f;
        for (Pair<Long, Float> pieCharIt : revenueSharePie) {
            // propertyName is assigned inside this call and reused by both branches below. With
            // shares 50, 30, 20, the first entry sets min and max to 50. Then 30 and 20 each lower
            // the min, so the first property is best and the third is worst.
            pieEntries.add(new PieEntry(pieCharIt.second, propertyName = DBAdapter.Properties.getPropertyName(pieCharIt.first)));
            if (minMaxPercent > pieCharIt.second) {
                mostUnderPerformingProperty = "<b>" + propertyName + "</b> ";
                leastPerformingPropertyId = pieCharIt.first;
                minMaxPercent = pieCharIt.second;
            }
            if (maxAmountRevenuePercentage < pieCharIt.second) {
                mostPerformingProperty = "<b>" + propertyName + "</b> ";
                mostPerformingPropertyId = pieCharIt.first;
                maxAmountRevenuePercentage = pieCharIt.second;
            }
        }

        // With an empty list neither branch ran, so both labels become "N/A " and both ids stay
        // -1.
        if (mostUnderPerformingProperty.isEmpty())
            mostUnderPerformingProperty = "N/A ";

        if (mostPerformingProperty.isEmpty())
            mostPerformingProperty = "N/A ";

        // Appends the property's formatted yearly revenue after the bold name, giving "<b>name</b>
        // " plus the amount.
        mostUnderPerformingProperty += Utils.formatMoney(DBAdapter.Statistics.getTotalRevenueForYear(leastPerformingPropertyId, currentYear));
        mostPerformingProperty += Utils.formatMoney(DBAdapter.Statistics.getTotalRevenueForYear(mostPerformingPropertyId, currentYear));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog gets an empty full-size container as content. DialogFragment later sets the
        // view returned by onCreateView as the dialog's content.
        RelativeLayout contView = new RelativeLayout(getActivity());
        contView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypefaceUtil.set(contView);
        Dialog pickerDialog = new Dialog(getActivity());
        // requestFeature must come before setContentView, or the window rejects it.
        pickerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setContentView(contView);
        if (pickerDialog.getWindow() != null) {
            // Lets the window extend past screen decorations, dims what is behind it and stretches
            // it to fill the screen.
            pickerDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            pickerDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            pickerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return pickerDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_revenue_share_report, container, false);

        ButterKnife.bind(this, rootView);

        TypefaceUtil.set(rootView);

        // Keeps the label text from the layout and appends the year and "(to date)".
        tvReportingYear.setText("" + tvReportingYear.getText() + currentYear + " (to date)");
        tvMostUnderPerformingProperty.setText(Html.fromHtml(mostUnderPerformingProperty));
        tvMostPerformingProperty.setText(Html.fromHtml(mostPerformingProperty));
        // The one-argument overload gives the total for all properties rather than one.
        tvTotalRevenueGenerated.setText(Utils.formatMoney(DBAdapter.Statistics.getTotalRevenueForYear(currentYear)));

        setupPieChart();

        // The id is read when the icon is clicked and sent as the "propertyId" extra to
        // ManagePropertyActivity.
        ivMostPerformingProperty.setOnClickListener((View view) -> {
            Intent intent = new Intent(getActivity(), ManagePropertyActivity.class);
            intent.putExtra("propertyId", mostPerformingPropertyId);
            startActivity(intent);
        });

        ivLeastPerformingProperty.setOnClickListener((View view) -> {
            Intent intent = new Intent(getActivity(), ManagePropertyActivity.class);
            intent.putExtra("propertyId", leastPerformingPropertyId);
            startActivity(intent);
        });

        // Share first saves the chart image, then hands the returned file to a share activity.
        // Save below only writes the image.
        tvShare.setOnClickListener((View view) -> {
            File imageFilePath = Utils.saveChartImage(rootView, pieChart, "Property Revenues Share Pie Chart");
            Utils.initiateShareFileActivity(getActivity(), imageFilePath, "Share Pie Chart Image");
        });

        tvSave.setOnClickListener((View view) -> {
            Utils.saveChartImage(rootView, pieChart, "Property Revenues Share Pie Chart");
        });

        ivClose.setOnClickListener((View view) -> this.getDialog().dismiss());

        return rootView;
    }

    private void setupPieChart() {
        // The chart stays hidden until the fade-in's start action shows it.
        pieChart.setVisibility(View.GONE);
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(Utils.COLORS_500_2);
        // Slices are 3 apart and shift 5 when selected. Value labels sit outside the slices on
        // lines that start at 80% of the radius.
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        pieDataSet.setValueLinePart1Length(0.2f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueTypeface(rTF);

        PieData pieData = new PieData(pieDataSet);
        // This block runs twice, and the second pass wins, so values are drawn in black.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTypeface(rTF);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setValueTypeface(rTF);

        Legend legend = pieChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setDrawInside(false);
        legend.setTypeface(rTF);

        pieChart.setCenterTextTypeface(rTF);
        pieChart.setEntryLabelTypeface(rTF);
        pieChart.setCenterText(Html.fromHtml("<big>" + "Revenue Share Pie Chart" + "</big>" + "<br /><font color='#777777'>" + currentYear + "</font>"));
        // An empty description text keeps the chart's corner description label blank.
        pieChart.getDescription().setText("");
        pieChart.setData(pieData);

        // The chart fades from alpha 0 to 1 over 750 ms on a hardware layer. As the fade starts,
        // the chart becomes visible and runs its own 1400 ms X and Y build-up animation.
        pieChart.setAlpha(0);
        pieChart.animate().withLayer().alpha(1f)
                .withStartAction(() -> {
                    pieChart.setVisibility(View.VISIBLE);
                    pieChart.animateXY(1400, 1400);
                })
                .setDuration(750)
                .setInterpolator(new FastOutLinearInInterpolator())
                .start();
    }
}

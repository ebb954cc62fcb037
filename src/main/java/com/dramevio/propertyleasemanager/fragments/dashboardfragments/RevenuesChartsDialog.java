/*
 * Builds a full-screen dialog that charts the current year's revenue in two ways. The first is a
 * combined chart with one bar series per property and a line of monthly lease counts. The second
 * is a stacked bar chart that splits each month's revenue by property. onCreateView relies on
 * onCreateDialog having set the typeface and currentYear. setupChart1 loads
 * propertyRevenueDataList from the database and setupChart2 reuses that list, so they must run in
 * that order. Save and share icons write a chosen chart to an image file and can hand it to a
 * share activity.
 */
package com.dramevio.propertyleasemanager.fragments.dashboardfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.DataVisualization;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RevenuesChartsDialog extends DialogFragment {
    /**
     * Filled by setupChart1 with one entry per property id, in the order the database returns
     * them, and read again by setupChart2. It is never cleared, so calling setupChart1 twice on
     * one instance would list every property twice.
     */
    List<DataVisualization.PropertyRevenueData> propertyRevenueDataList = new ArrayList<>();
    @BindView(R.id.combinedChart)
    CombinedChart combinedChart;

    /**
     * ARGB colors shared by both charts: light grey for grid lines, a slightly darker grey for the
     * border, and white behind the plot area.
     */
    int gridColor = 0xffeeeeee;
    int borderColor = 0xffdddddd;
    int chartsBgColor = Color.WHITE;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.tvReportingYear)
    TextView tvReportingYear;
    @BindView(R.id.ivSaveRevenuesPerProperty)
    ImageView ivSaveRevenuesPerProperty;
    @BindView(R.id.ivShareRevenuesPerProperty)
    ImageView ivShareRevenuesPerProperty;
    @BindView(R.id.ivSaveRevenuesPerMonth)
    ImageView ivSaveRevenuesPerMonth;
    @BindView(R.id.ivShareRevenuesPerMonth)
    ImageView ivShareRevenuesPerMonth;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    /**
     * Regular typeface set in onCreateDialog and applied to axis labels and line value labels.
     */
    private Typeface rTF;
    /**
     * Calendar year taken when the dialog is created. It selects which year's revenue and lease
     * counts are loaded and is appended to the reporting label.
     */
    private int currentYear;
    /**
     * Inflated layout, passed to Utils.saveChartImage by every save and share handler.
     */
    private ViewGroup rootView;

    public RevenuesChartsDialog() {
    }

    public static RevenuesChartsDialog newInstance() {
        return new RevenuesChartsDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog's own content is an empty RelativeLayout that fills its parent. The charts
        // come from the layout inflated in onCreateView.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        );
        TypefaceUtil.set(root);
        rTF = TypefaceUtil.getRegularTypeface();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Dialog d =  new Dialog(getActivity());
        // The window only accepts a feature request before setContentView, so the no-title request
        // must come first.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        // Lets the window extend past the screen decor limits, dims whatever is behind it, and
        // sizes it to fill the screen.
        if (d.getWindow() != null) {
            d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams
                    .FLAG_LAYOUT_NO_LIMITS);
            d.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams
                    .MATCH_PARENT);
        }
        return d;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment machinery attaches the returned view to
        // the dialog itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_revenues_charts, container, false);
        ButterKnife.bind(this, rootView);
        TypefaceUtil.set(rootView);
        // Appends the year and " (to date)" to whatever prefix text the layout gives the label.
        tvReportingYear.setText(tvReportingYear.getText() + "" + currentYear + " (to date)");
        // Order matters here: setupChart2 reads the propertyRevenueDataList that setupChart1
        // fills.
        setupChart1();
        setupChart2();

        ivSaveRevenuesPerProperty.setOnClickListener(view ->
                Utils.saveChartImage(rootView, combinedChart, "Property Revenues Chart")
        );

        // Each share tap saves a new image first, then passes the returned file to the share
        // activity.
        ivShareRevenuesPerProperty.setOnClickListener(view -> {
            File imagePath = Utils.saveChartImage(rootView, combinedChart, "Property Revenues Chart");
            Utils.initiateShareFileActivity(getActivity(), imagePath, "Share Chart Image");
        });

        ivSaveRevenuesPerMonth.setOnClickListener(view ->
                Utils.saveChartImage(rootView, barChart, "Property Revenues per Month Chart")
        );

        ivShareRevenuesPerMonth.setOnClickListener(view -> {
            File imagePath = Utils.saveChartImage(rootView, barChart, "Property Revenues per Month Chart");
            Utils.initiateShareFileActivity(getActivity(), imagePath, "Share Chart Image");
        });
        // Dismissing the dialog is the only exit wired to a view in this layout.
        ivClose.setOnClickListener(view ->
            getDialog().dismiss()
        );

        return rootView;
    }

    /**
     * Loads each property's monthly revenue for currentYear and the monthly lease counts. It then
     * builds a grouped bar set per property plus a lease-count line on the right axis, and fades
     * the combined chart in.
     */
    private void setupChart1() {
        List<Long> propertyIds = DBAdapter.Properties.getAllPropertiesIds();
        for (Long id: propertyIds) {
            // setupChart2 later reads months 0 to 11 from this array, so it needs at least twelve
            // values. Its length sets how many bars this property gets here.
            float[] monthlyRevenue = DBAdapter.Statistics.getMonthlyRevenueForYearForProperty(id, currentYear);
            DataVisualization.PropertyRevenueData propertyRevenueData = new DataVisualization.PropertyRevenueData
                    (monthlyRevenue, DBAdapter.Properties.getPropertyName(id));
            propertyRevenueDataList.add(propertyRevenueData);
        }

        // Bundles the year, the lease count for each month, and the per-property revenue list into
        // one source for the datasets below.
        DataVisualization.RevenuePerPropertyCombinedChartData combinedData = new DataVisualization
                .RevenuePerPropertyCombinedChartData(currentYear, DBAdapter.Statistics.getMonthlyNumLeasesForYear
                (currentYear), propertyRevenueDataList);

        CombinedData cData = new CombinedData();

        //Create data for all leases per month and add to list
        List<ArrayList<BarEntry>> listOfAllRevenueEntries = new ArrayList<>();
        // The number of properties is the divisor for the bar width further down.
        int numProperties = combinedData.propertyRevenueDataList.size();
        for (int i = 0; i < numProperties; i++) {
            float[] individualCurrentPropMonthlyRevenue;
            individualCurrentPropMonthlyRevenue = combinedData.propertyRevenueDataList.get(i).revenues;
            ArrayList<BarEntry> entries = new ArrayList<>();
            // The x value is the month index and the y value is that month's revenue.
            for (int j = 0; j < individualCurrentPropMonthlyRevenue.length; j++) {
                entries.add(new BarEntry(j, individualCurrentPropMonthlyRevenue[j]));
            }
            listOfAllRevenueEntries.add(entries);
        }

        //Create datasets for all revenues in BarDataSet and add to list of datasets
        List<IBarDataSet> sets = new ArrayList<>();
        // colorIndex walks the palette and wraps around. x indexes the revenue list so each
        // dataset takes its property's name as its legend label.
        int colorIndex = 0;
        int x = 0;
        for (ArrayList<BarEntry> revenueEntries : listOfAllRevenueEntries) {
            BarDataSet barDataset;
            barDataset = new BarDataSet(revenueEntries, combinedData.propertyRevenueDataList.get(x).propertyName);
            // A zero revenue gets an empty label instead of a formatted zero amount.
            barDataset.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value == 0F) {
                        return "";
                    }
                    return Utils.formatMoney(value);
                }
            });
            x++;
            // With a palette of n colors, property n reuses color 0, so colors repeat once there
            // are more properties than colors.
            barDataset.setColor(Utils.COLORS_500_2[colorIndex]);
            colorIndex++;
            if (colorIndex == Utils.COLORS_500_2.length) {
                colorIndex = 0;
            }
            sets.add(barDataset);
        }

        //Establish revenue BarData object for adding to combined data
        BarData bData = new BarData(sets);
        // Splits 0.95 of each month's unit of width among the properties. For example, 4
        // properties give bars 0.2375 wide each.
        float barWidth = 0.95f / numProperties;
        bData.setBarWidth(barWidth);
        // Bar value labels stay hidden. Only the lease line shows values.
        bData.setDrawValues(false);
        // Grouping starts the groups at x = 0 with 0.05 between bars, which moves bars off the
        // integer month positions. A single set is not grouped and stays centred on its month,
        // which is why the x-axis minimum below depends on the set count.
        if (sets.size() > 1)
            bData.groupBars(0f, 0.05f, 0f);

        //Create entries for line data and add to LineData object
        ArrayList<Entry> leaseEntries = new ArrayList<Entry>();
        int idx = 0;
        // The x value is the month index, in the same order as the bar entries.
        for (int leaseNum : combinedData.numLeases) {
            leaseEntries.add(new Entry(idx++, leaseNum));
        }

        //Add entries to line dataset
        LineDataSet leasesDataSet = new LineDataSet(leaseEntries, "# of Leases");
        leasesDataSet.setValueTextColor(0xaa000000); //Sets data labels color
        leasesDataSet.setColor(0xff666666);
        leasesDataSet.setLineWidth(1f);
        leasesDataSet.setCircleColor(0xff666666);
        leasesDataSet.setCircleRadius(3f);
        leasesDataSet.setFillColor(0xff666666);
        leasesDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        leasesDataSet.setDrawValues(true);
        leasesDataSet.setValueTextSize(10f);
        leasesDataSet.setValueTextColor(0xff333333);
        // Plotted against the right axis so that small whole-number lease counts get their own
        // scale instead of sharing the money scale.
        leasesDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        leasesDataSet.setHighlightEnabled(false);
        leasesDataSet.setValueTypeface(rTF);
        // A zero count shows no label. Other counts are truncated to whole numbers.
        leasesDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0f) {
                    return "";
                }
                return "" + (int) value;
            }
        });

        //Add LineDataSet to LineData object
        LineData lineData = new LineData();
        lineData.addDataSet(leasesDataSet);

        // The legend sits below the chart on the left and wraps when there are many properties.
        Legend legend = combinedChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTypeface(rTF);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Utils.formatMoney(value);
            }
        });
        leftAxis.setSpaceTop(15f);
        // Revenue is plotted from zero so bar heights compare directly.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(gridColor);
        rightAxis.setTypeface(rTF);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        // Puts the top of the right axis one above the largest lease count, so a maximum of 7
        // gives 8, and the top point's label stays inside the chart. Granularity 1 keeps the ticks
        // on whole leases.
        rightAxis.setAxisMaximum(lineData.getYMax() + 1f);
        rightAxis.setGranularity(1f);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setTypeface(rTF);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(gridColor);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setLabelCount(12);
        xAxis.setAxisMaximum(12f);
        xAxis.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        // Maps x indices 0 to 11 to short month names. Any other tick, such as 12 at the axis end,
        // gets an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= 0 && x <= 11)
                    return DateTimeUtils.MONTHS_SHORT[x];
                else return "";
            }
        });
        // Ungrouped single-property bars are centred on each month, so half a unit of room is
        // added on the left. Grouped bars start at 0.
        xAxis.setAxisMinimum(sets.size() > 1 ? 0f : -0.5f);

        // Only six months fit the view at once, and the rest is reached by scrolling.
        combinedChart.setVisibleXRangeMaximum(6);
        combinedChart.setDrawGridBackground(true);
        combinedChart.setGridBackgroundColor(chartsBgColor);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setBorderWidth(1f);
        combinedChart.setBorderColor(borderColor);

        // draw bars behind lines
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });

        // The second setData adds the line data next to the bars. The two calls set different
        // chart types, so neither replaces the other.
        cData.setData(bData);
        cData.setData(lineData);
        cData.setValueTypeface(rTF);

        combinedChart.setData(cData);
        // Starts fully transparent and fades to opaque over 750 ms on a hardware layer. The start
        // action makes the chart visible and runs a 1400 ms x and y build-up animation.
        combinedChart.setAlpha(0f);
        combinedChart.animate()
                .withLayer()
                .alpha(1f)
                .withStartAction(() -> {
                    combinedChart.setVisibility(View.VISIBLE);
                    combinedChart.animateXY(1400, 1400);
                })
                .setDuration(750)
                .setInterpolator(new FastOutLinearInInterpolator()).start();
    }

    /**
     * Builds one stacked bar per month, with one segment for each property's revenue, reusing the
     * list that setupChart1 loaded.
     */
    private void setupChart2() {

        DataVisualization.RevenuePerMonthBarChartData barChartData = new DataVisualization
                .RevenuePerMonthBarChartData(currentYear, propertyRevenueDataList);
        int numOfProperties = barChartData.propertyRevenueDataList.size();

        //Setup arrays of data to populate chart with
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // Stack segment j, color j and stack label j all refer to property j, so the three loops
        // must keep the same property order.
        for (int i = 0; i < 12; i++) { //For each month
            float[] revenues = new float[numOfProperties];
            for (int j = 0; j < numOfProperties; j++) { //For each property
                revenues[j] = barChartData.propertyRevenueDataList.get(j).revenues[i];
            }
            barEntries.add(new BarEntry(i, revenues));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "Revenues per Month");
        List<Integer> barColors = new ArrayList<>();
        int x = 0;
        // Colors cycle through the palette in the same way as the bar sets in setupChart1.
        for (int i = 0; i < numOfProperties; i++) {
            barColors.add(Utils.COLORS_500_2[x++]);
            if (x == Utils.COLORS_500_2.length) {
                x = 0;
            }
        }
        // Keeps at least one color in the list when there are no properties.
        if (barColors.size() == 0) {
            barColors.add(Utils.COLORS_500_2[0]);
        }
        barDataSet.setColors(barColors);
        String[] stackLabels = new String[numOfProperties];
        for (int i = 0; i < stackLabels.length; i++) {
            stackLabels[i] = barChartData.propertyRevenueDataList.get(i).propertyName;
        }
        barDataSet.setStackLabels(stackLabels);

        ArrayList<IBarDataSet> barDataSetList = new ArrayList<>();
        barDataSetList.add(barDataSet);

        BarData barDataList = new BarData(barDataSetList);
        barDataList.setValueTextSize(10f);
        barDataList.setValueTextColor(Color.WHITE);
        // Bar width 0.8 leaves a 0.2 gap between neighbouring months.
        barDataList.setBarWidth(0.8f);

        // Only the money axis on the left is shown, because there is no second series to scale.
        barChart.getAxisRight().setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(gridColor);
        leftAxis.setTypeface(rTF);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Utils.formatMoney(value);
            }
        });
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setTypeface(rTF);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(gridColor);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setLabelCount(12);
        xAxis.setAxisMaximum(11.5f);
        xAxis.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= 0 && x <= 11)
                    return DateTimeUtils.MONTHS_SHORT[x];
                else return "";
            }
        });
        xAxis.setAxisMinimum(-0.5f);

        // All twelve months are visible at once, so no scrolling is needed.
        barChart.setVisibleXRangeMaximum(12);

        barChart.getDescription().setEnabled(false);
        // The x limits leave half a month on each side so the first and last bars are not clipped.
        barChart.setFitBars(true);
        barChart.setBorderWidth(1f);
        barChart.setBorderColor(borderColor);
        barChart.setDrawGridBackground(true);
        barChart.setGridBackgroundColor(chartsBgColor);
        barChart.setData(barDataList);
        // Bars grow upward over 1400 ms with an ease-in-out curve.
        barChart.animateY(1400, Easing.EaseInOutQuad);

    }
}

/*
 * Shows a full-screen dialog of how this calendar year's expenses split across properties, as a
 * pie chart with the least and most expensive property. onCreate asks the database for a list of
 * (property id, share) pairs for the year and turns each pair into a pie slice named after its
 * property. In the same pass it tracks the smallest and largest share to build bold HTML labels,
 * each followed by that property's money total. onCreateView, which the lifecycle runs after
 * onCreate, shows those labels and the year's overall total, draws the chart through
 * setupPieChart, and wires the buttons that open a property, save or share the chart, or close the
 * dialog. The fields written in onCreate are the state the later steps read.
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

public class ExpensesShareReportFragment extends DialogFragment {
    @BindView(R.id.pieChart)
    PieChart pieChart;

    @BindView(R.id.tvReportingYear)
    TextView tvReportingYear;
    @BindView(R.id.tvLeastExpensiveProperty)
    TextView tvLeastExpensiveProperty;
    @BindView(R.id.tvMostExpensiveProperty)
    TextView tvMostExpensiveProperty;
    @BindView(R.id.tvTotalExpensesGenerated)
    TextView tvTotalExpensesGenerated;

    @BindView(R.id.ivMostExpensesProperty)
    ImageView ivMostExpensesProperty;
    @BindView(R.id.ivLeastExpensesProperty)
    ImageView ivLeastExpensesProperty;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Both ids stay -1 when the year has no shares, and that -1 then goes to the yearly total
     * lookups and into the property intents.
     */
    private long leastExpensivePropertyId = -1, mostExpensivePropertyId = -1;
    private Typeface regularTypeface;

    private ViewGroup rootView;

    /**
     * These hold HTML fragments: a bold property name, or "N/A ", followed by formatted money;
     * onCreateView renders them with Html.fromHtml.
     */
    private String leastExpensiveProperty;
    private String mostExpensiveProperty;

    /**
     * Holds one entry per pair returned for the year, in query order; setupPieChart reads it.
     */
    private ArrayList<PieEntry> pieEntries;

    /**
     * Read once in onCreate and reused for the year label, the chart's centre text and every
     * total.
     */
    private int currentYear;

    public ExpensesShareReportFragment() {

    }

    /**
     * Sets no arguments, because onCreate loads all of the data itself.
     */
    public static ExpensesShareReportFragment newInstance() {
        return new ExpensesShareReportFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        regularTypeface = TypefaceUtil.getRegularTypeface();

        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // In each pair, first is a property id and second is a float share that becomes the slice
        // value; PercentFormatter later prints that value with a percent sign.
        List<Pair<Long, Float>> expensesList = DBAdapter.Statistics.getTotalExpensesDistributionPercentageForYear(currentYear);

        pieEntries = new ArrayList<>();

        String currentItemProperty;

        // Starting at -1 lets the first non-negative share become the maximum.
        float maxExpenses = -1;
        // Starting at the largest float lets the first share become the minimum.
        float minExpenses = Float.MAX_VALUE;

        mostExpensiveProperty = "";
        leastExpensiveProperty = "";

        // Worked example: for shares (A,20), (B,50), (C,30), A sets both min and max, B raises
        // max, and C changes nothing, so A is least and B is most. The comparisons are strict, so
        // on a tie the first property seen is kept.
        for (Pair<Long, Float> expenseData : expensesList) {
            currentItemProperty = DBAdapter.Properties.getPropertyName(expenseData.first);
            pieEntries.add(new PieEntry(expenseData.second, currentItemProperty));

            if (minExpenses > expenseData.second) {
                leastExpensiveProperty = "<b>" + currentItemProperty + "</b> ";
                leastExpensivePropertyId = expenseData.first;
                minExpenses = expenseData.second;
            }
            if (maxExpenses < expenseData.second) {
                mostExpensiveProperty = "<b>" + currentItemProperty + "</b> ";
                mostExpensivePropertyId = expenseData.first;
                maxExpenses = expenseData.second;
            }
        }

        // An empty list leaves both labels empty, so they become "N/A " and the money appended
        // next is looked up with id -1.
        if (leastExpensiveProperty.isEmpty())
            leastExpensiveProperty = "N/A ";
        if (mostExpensiveProperty.isEmpty())
            mostExpensiveProperty = "N/A ";

        // add the highest/lowest expenses money
        leastExpensiveProperty += Utils.formatMoney(DBAdapter.Statistics
                .getTotalExpensesForYear(leastExpensivePropertyId, currentYear));
        // The property is picked by its share, but its label shows that property's money total for
        // the year.
        mostExpensiveProperty += Utils.formatMoney(DBAdapter.Statistics
                .getTotalExpensesForYear(mostExpensivePropertyId, currentYear));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty RelativeLayout only fills the dialog for now; DialogFragment later puts the
        // view returned by onCreateView into the dialog.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TypefaceUtil.set(layout);

        Dialog dialog = new Dialog(getActivity());
        // requestFeature has to run before setContentView, since Android refuses window features
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);

        if (dialog.getWindow() != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the window reach past the screen's decor bounds. Together
            // with the MATCH_PARENT size and the dim flag, the dialog covers the whole screen over
            // a dimmed background.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept in a field because the Save and Share handlers pass it to
        // Utils.saveChartImage.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_expenses_share_report, container, false);
        ButterKnife.bind(this, rootView);
        TypefaceUtil.set(rootView);

        // Appends the year and " (to date)" to whatever label text the layout already supplies.
        tvReportingYear.setText(tvReportingYear.getText() + "" + currentYear + " (to date)");
        tvMostExpensiveProperty.setText(Html.fromHtml(mostExpensiveProperty));
        tvLeastExpensiveProperty.setText(Html.fromHtml(leastExpensiveProperty));
        // This overload takes no property id and gives the year's total over all properties.
        tvTotalExpensesGenerated.setText(Utils.formatMoney(DBAdapter.Statistics.getTotalExpensesForYear(currentYear)));

        // Must run after ButterKnife.bind, since it reads the bound pieChart.
        setupPieChart();

        ivMostExpensesProperty.setOnClickListener(view -> {
            // open property view
            Intent intent = new Intent(getActivity(), ManagePropertyActivity.class);
            intent.putExtra("propertyId", mostExpensivePropertyId);
            startActivity(intent);
        });

        ivLeastExpensesProperty.setOnClickListener(view -> {
            // open property view
            Intent intent = new Intent(getActivity(), ManagePropertyActivity.class);
            intent.putExtra("propertyId", leastExpensivePropertyId);
            startActivity(intent);
        });

        tvShare.setOnClickListener(view -> {
            // Share saves the image first and hands the returned file to the share intent helper;
            // Save below makes the same save call but ignores the file.
            File imageFile = Utils.saveChartImage(rootView, pieChart, "Property Expenses Share Pie Chart");

            Utils.initiateShareFileActivity(getActivity(), imageFile, "Share Pie Chart Image");
        });

        tvSave.setOnClickListener(view -> {
            Utils.saveChartImage(rootView, pieChart, "Property Expenses Share Pie Chart");
        });

        // The dialog is closed through getDialog(), which DialogFragment created in
        // onCreateDialog.
        ivClose.setOnClickListener(view -> getDialog().dismiss());

        return rootView;
    }

    /**
     * Builds a data set from pieEntries, styles the values, legend and centre text, attaches the
     * data, then fades the chart in. The values are drawn outside their slices on two-part leader
     * lines whose offset and lengths are set below.
     */
    private void setupPieChart() {
        // 1. processing the values..
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(Utils.COLORS_500_2);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        pieDataSet.setValueLinePart1Length(0.2f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueTypeface(regularTypeface);

        // instantiate pie data object now
        PieData data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(regularTypeface);

        // 2. configure the chart now
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        // These setters run after the white setting above on the same data object, so the value
        // labels end up black.
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(regularTypeface);
        Legend legend = pieChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setDrawInside(false);
        legend.setTypeface(regularTypeface);
        pieChart.setCenterTextTypeface(regularTypeface);
        pieChart.setEntryLabelTypeface(regularTypeface);
        pieChart.setCenterText(Html.fromHtml("<big>Expenses Share Pie Chart</big><br /><font color='#777777'>" + currentYear + "</font>"));
        // An empty description text leaves no description label visible on the chart.
        pieChart.getDescription().setText("");

        pieChart.setData(data);

        // fade-in animations
        pieChart.setAlpha(0f);
        // The chart starts fully transparent and fades to opaque over 750 ms on a hardware layer.
        // The start action also begins the chart's own 1400 ms X/Y drawing animation, so both
        // effects start together.
        pieChart.animate()
                .withLayer()
                .alpha(1f)
                .withStartAction(() -> {
                    pieChart.setVisibility(View.VISIBLE);
                    pieChart.animateXY(1400, 1400);
                })
                .setDuration(750)
                .setInterpolator(new FastOutLinearInInterpolator())
                .start();
    }

}

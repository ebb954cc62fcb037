/*
 * Shows a screen that totals property expenses, draws them as a daily line chart and two
 * percentage pie charts, and lists them one page at a time. When setupPremiumFeatureCardView
 * returns false, updateExpensesCharts reads every matching record once, feeds the charts and the
 * total, and hands the first page of items to the list adapter. The paging arrows then fetch
 * single pages through getExpenseRecordList. The filter panel edits shared state (from, to,
 * selectedProperties, tmpFiltersSet), which only takes effect once Go copies tmpFiltersSet into
 * filtersSet and reloads. Each chart animates the first time it scrolls into view, tracked by
 * three flags that setupPaging resets.
 */
package com.dramevio.propertyleasemanager.activities;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.ExpenseTrackerEntryListAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExpensesTrackerActivity extends AppCompatActivity {
    private static final String TAG = "ExpensesTrackerActivity";

    @BindView(R.id.rootView) CoordinatorLayout rootView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.ll_filterHeader) LinearLayout ll_filterHeader;
    @BindView(R.id.ll_filterGroup) LinearLayout ll_filterGroup;
    @BindView(R.id.pb) ProgressBar pb;
    @BindView(R.id.ivExpand) ImageView ivExpand;
    @BindView(R.id.tvFilters) TextView tvFilters;

    @BindView(R.id.dtFrom) EditText dtFrom;
    @BindView(R.id.dtTo) EditText dtTo;

    @BindView(R.id.btnThisMonth) Button btnThisMonth;
    @BindView(R.id.btnLastMonth) Button btnLastMonth;
    @BindView(R.id.btnThisYear) Button btnThisYear;
    @BindView(R.id.btnLastYear) Button btnLastYear;

    @BindView(R.id.btnSelectProperties) Button btnSelectProperties;
    @BindView(R.id.btnClear) Button btnClear;
    @BindView(R.id.btnGo) Button btnGo;

    @BindView(R.id.lineChartExpensesTimeline) LineChart lineChartExpensesTimeline;
    @BindView(R.id.pieChartPropertyExpenses) PieChart pieChartPropertyExpenses;
    @BindView(R.id.pieChartExpensesTypes) PieChart pieChartExpensesTypes;
    @BindView(R.id.tvTotalExpenses) TextView tvTotalExpenses;

    @BindView(R.id.ll_paging) LinearLayout ll_paging;
    @BindView(R.id.tvPrev) TextView tvPrev;
    @BindView(R.id.tvPageNum) TextView tvPageNum;
    @BindView(R.id.tvNext) TextView tvNext;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.tvNoPayments) TextView tvNoPayments;
    @BindView(R.id.scrollView) NestedScrollView scrollView;

    /**
     * pageNum is the zero-based page the list shows, and maxPages is the zero-based index of the
     * last page. The label therefore reads pageNum+1 of maxPages+1, and Next stops when pageNum
     * equals maxPages.
     */
    private int pageNum, maxPages;
    /**
     * One flag per property, at the same index as in propertiesNames and propertiesNamesList. The
     * select dialog writes ticks straight into this array, and getSelectedProperties turns the
     * true entries into property ids.
     */
    private boolean[] selectedProperties;
    /**
     * Number of true entries in selectedProperties. It is recounted when Select is pressed and
     * reset by Clear, and Go refuses to run while it is zero.
     */
    private int selectedPropertiesCount;
    private String[] propertiesNames;
    /**
     * Bounds of the date filter. The queries read each one only when its text field is non-empty;
     * otherwise -1 is passed in its place.
     */
    private Calendar from, to;
    /**
     * Maps property id to name and is read once in setupFilterControls; keyAt(i) gives the id
     * behind propertiesNames[i].
     */
    private LongSparseArray<String> propertiesNamesList;
    /**
     * Maps a record's stored expense type to its label, for list rows and for the types pie chart.
     */
    private DBAdapter.ExpenseTypes expenseTypes = new DBAdapter.ExpenseTypes();
    private Typeface rTF;
    private ExpenseTrackerEntryListAdapter expenseTrackerEntryListAdapter;
    /**
     * tmpFiltersSet follows the filter panel as it is edited. filtersSet is copied from it only by
     * Go, and it decides whether the queries apply the filters at all.
     */
    private boolean filtersSet = false, tmpFiltersSet = false;
    /**
     * Milliseconds used for every chart animation, and also for the delay before the filter panel
     * is first hidden.
     */
    private static final int ANIMATION_DURATION = 1500;
    /**
     * Each flag is true once its chart has animated, or once the chart is empty and needs no
     * animation. setupPaging clears all three so the charts animate again after a reload.
     */
    private boolean lineChartExpensesTimelineAnimated, pieChartExpensesTypesAnimated, pieChartPropertyExpensesAnimated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses_tracker);
        ButterKnife.bind(this);
        TypefaceUtil.set(rootView);
        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());
        setSupportActionBar(toolbar);
        rTF = TypefaceUtil.getRegularTypeface();

        // The paging, list and charts are set up only when this call returns false; otherwise the
        // charts only get a premium-only no-data text.
        if (!Utils.setupPremiumFeatureCardView(this, Preferences.Subscriptions.ADDONS.SKU_EXPENSES_TRACKER)) {
            // Prev stops at page 0 and Next stops at maxPages. Each move refreshes the label and
            // loads only that page, leaving the charts as they are.
            tvPrev.setOnClickListener(v -> {
                if (pageNum == 0) {
                    SnackbarUtils.showSnackBar(this, "No more expenses");
                } else {
                    pageNum--;
                    updateExpensesPageNumber();
                    updateExpensesList(false);
                }
            });

            tvNext.setOnClickListener(v -> {
                if (pageNum == maxPages) {
                    SnackbarUtils.showSnackBar(this, "No more expenses");
                } else {
                    pageNum++;
                    updateExpensesPageNumber();
                    updateExpensesList(false);
                }
            });
            // updateExpensesCharts runs here while filtersSet is still false, so it never reads
            // selectedProperties, which setupFilterControls creates later. It fills the charts and
            // returns up to one page of items for the adapter.
            expenseTrackerEntryListAdapter = new ExpenseTrackerEntryListAdapter(this, updateExpensesCharts());
            // With no records, none of the setup below runs and tvNoPayments is not hidden.
            if (expenseTrackerEntryListAdapter.getItemCount() > 0) {
                tvNoPayments.setVisibility(View.GONE);

                initLineChart();
                // The true flag draws slice names on the types chart only; the property chart
                // shows them in its legend alone.
                initPieChart(pieChartExpensesTypes, "Expense Types", true);
                initPieChart(pieChartPropertyExpenses, "Property Expenses", false);

                recycler.setAdapter(expenseTrackerEntryListAdapter);
                recycler.setLayoutManager(new LinearLayoutManager(this));


                // setupPaging clears the animated flags already set inside updateExpensesCharts,
                // so the next call animates again whichever charts are on screen.
                setupPaging();
                initChartAnimationsOnScrollViewListener();
            }
        } else {
            lineChartExpensesTimeline.setNoDataText("Line Chart - Premium Feature Only");
            pieChartPropertyExpenses.setNoDataText("Pie Chart - Premium Feature Only");
            pieChartExpensesTypes.setNoDataText("Pie Chart - Premium Feature Only");
        }

        // The filter controls are wired whatever the premium result, so Go can still lead to the
        // subscription screen.
        setupFilterControls();
        // The panel starts open and closes after 1.5 s; hideFilters does nothing if the user has
        // already closed it by then.
        new Handler().postDelayed(this::hideFilters, ANIMATION_DURATION);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, and the super call's result is still returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Animates at once each chart already on screen, then listens to scrolling to animate the
     * others the first time they are shown. The listener removes itself once all three flags are
     * true. Each call registers a new listener.
     */
    private void initChartAnimationsOnScrollViewListener() {
        if (isChartVisible(lineChartExpensesTimeline)) {
            lineChartExpensesTimeline.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);
            lineChartExpensesTimelineAnimated = true;
        }
        if (isChartVisible(pieChartExpensesTypes)) {
            pieChartExpensesTypes.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);
            pieChartExpensesTypesAnimated = true;
        }
        if (isChartVisible(pieChartPropertyExpenses)) {
            pieChartPropertyExpenses.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);
            pieChartPropertyExpensesAnimated = true;
        }

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // animateChartOnShown returns true for a chart that is done, empty or just
                // animated, so each flag can only turn on here, never off.
                if (animateChartOnShown(lineChartExpensesTimeline, lineChartExpensesTimelineAnimated))
                    lineChartExpensesTimelineAnimated = true;
                if (animateChartOnShown(pieChartPropertyExpenses, pieChartPropertyExpensesAnimated))
                    pieChartPropertyExpensesAnimated = true;
                if (animateChartOnShown(pieChartExpensesTypes, pieChartExpensesTypesAnimated))
                    pieChartExpensesTypesAnimated = true;

                // Empty charts count as done, so the listener is still removed when some charts
                // have no data.
                if (lineChartExpensesTimelineAnimated && pieChartPropertyExpensesAnimated && pieChartExpensesTypesAnimated)
                    scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
            }
        });
    }

    /**
     * Builds the short filter summary in tvFilters, adding ", " after each part and then cutting
     * the last two characters. For example, a date range with 3 of 5 properties gives "<period>, 3
     * properties". Only the bare text "All Properties", with no dates, counts as unfiltered.
     */
    private void updateFiltersDescription() {
        StringBuilder summary = new StringBuilder();
        // The period appears only when a start date is set, and its end is taken from to even when
        // dtTo is blank.
        if (!dtFrom.getText().toString().isEmpty()) {
            summary.append(DateTimeUtils.getPeriodFromMs_Short(from.getTimeInMillis(), to.getTimeInMillis()));
            summary.append(", ");
        }

        // A count of 1 reads "1 property", even when only one property exists.
        summary.append(selectedPropertiesCount == 1 ?
                "1 property, " :
                selectedPropertiesCount == propertiesNames.length ?
                        "All Properties, " :
                        selectedPropertiesCount + " properties" + ", ");

        String filters = summary.toString().substring(0, summary.length() - 2);
        tvFilters.setText(filters);
        if (filters.equals("All Properties")) {
            tvFilters.setText("No Filters");
            // tmpFiltersSet only records the panel state; it reaches filtersSet when Go is
            // pressed.
            tmpFiltersSet = false;
        } else {
            tvFilters.setText(filters);
            tmpFiltersSet = true;
        }
    }

    private void toggleFilters() {
        // The arrow turns 180 degrees on every open or close, so its angle stays in step with the
        // panel.
        ivExpand.animate().rotationBy(180).start();
        TransitionManager.beginDelayedTransition(Utils.getRootView(this));
        ll_filterGroup.setVisibility(ll_filterGroup.isShown() ? View.GONE : View.VISIBLE);
    }

    private void hideFilters() {
        // The arrow is rotated only when the panel really closes, keeping it in step with
        // toggleFilters.
        if (ll_filterGroup.isShown()) {
            ivExpand.animate().rotationBy(180).start();

            TransitionManager.beginDelayedTransition(Utils.getRootView(this));
            ll_filterGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the property list, preselects every property and sets both dates to now. It then wires
     * the date fields, the quick-range buttons, the property dialog, Go and Clear.
     */
    private void setupFilterControls() {
        ll_filterHeader.setOnClickListener(v -> toggleFilters());

        pb.setVisibility(View.GONE);

        propertiesNamesList = DBAdapter.Properties.getAllPropertiesNames();
        selectedProperties = new boolean[propertiesNamesList.size()];
        propertiesNames = new String[propertiesNamesList.size()];
        // Index i here matches index i of propertiesNamesList; getSelectedProperties relies on
        // this to map ticks back to ids.
        for (int i = 0; i < propertiesNamesList.size(); i++) {
            selectedProperties[i] = true;
            propertiesNames[i] = propertiesNamesList.valueAt(i);
        }

        selectedPropertiesCount = selectedProperties.length;

        // Both dates start at the current time, and Calendar.set(year, month, day) in the pickers
        // keeps this time of day.
        from = Calendar.getInstance();
        to = Calendar.getInstance();
        // The picker opens when the field gains focus. Its callback and cancel listener move focus
        // to rootView, so the next tap on the field gains focus and opens the picker again.
        dtFrom.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    dtFrom.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                    rootView.requestFocus();
                    from.set(year, monthOfYear, dayOfMonth);
                    // If no end date is set yet, or the end is not after the new start, focus
                    // moves to dtTo, which opens the end-date picker.
                    if (dtTo.getText().toString().isEmpty() || to.getTimeInMillis() <= from.getTimeInMillis())
                        dtTo.requestFocus();
                    else if (to.getTimeInMillis() <= from.getTimeInMillis()) {
                        dtFrom.setError("Start date needs to be before end date");
                    }
                    else {
                        dtFrom.setError(null);
                    }
                    updateFiltersDescription();
                }, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
                // Start dates after today cannot be picked.
                dialog.setMaxDate(Calendar.getInstance());
                dialog.setTitle("Start Date");
                dialog.setOnCancelListener(dialogInterface -> rootView.requestFocus());

                dialog.show(getSupportFragmentManager(), "Period");
            }
        });
        // Uses the same focus pattern as dtFrom. The end picker's minimum is set to the start date
        // only when one has been chosen.
        dtTo.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                DatePickerDialog toDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    dtTo.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                    rootView.requestFocus();
                    to.set(year, monthOfYear, dayOfMonth);
                    // An end that is not strictly after the start is flagged but kept; Go rejects
                    // only an end that is before the start.
                    if (to.getTimeInMillis() <= from.getTimeInMillis())
                        dtTo.setError("End date needs to be after start date");
                    else
                        dtTo.setError(null);
                    updateFiltersDescription();
                }, to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
                toDialog.setTitle("End Date");
                if (!dtFrom.getText().toString().isEmpty()) toDialog.setMinDate(from);
                toDialog.setMaxDate(Calendar.getInstance());
                toDialog.setOnCancelListener(dialogInterface -> rootView.requestFocus());
                toDialog.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        // Without a key listener, the fields can be filled only by the pickers or the range
        // buttons.
        dtFrom.setKeyListener(null);
        dtTo.setKeyListener(null);


        // This month runs from the 1st of the current month, at the current time of day, to now.
        btnThisMonth.setOnClickListener(v -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            to = Calendar.getInstance();
            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
            updateFiltersDescription();
        });
        // The day is set to 1 before going back a month, so from is the 1st of the previous month.
        // to, a clone of it, is moved to that month's last day; for example, 1 Feb becomes 28 Feb
        // in a non-leap year.
        btnLastMonth.setOnClickListener(v -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.add(Calendar.MONTH, -1);
            to = (Calendar) from.clone();
            to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
            updateFiltersDescription();
        });
        // This year runs from 1 January to now.
        btnThisYear.setOnClickListener(v -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.set(Calendar.MONTH, Calendar.JANUARY);
            to = Calendar.getInstance();
            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
            updateFiltersDescription();
        });
        // Last year starts on 1 January of the previous year. The clone's day is set to 31 while
        // still in January and only then moved to December, giving 31 December.
        btnLastYear.setOnClickListener(v -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.set(Calendar.MONTH, Calendar.JANUARY);
            from.add(Calendar.YEAR, -1);
            to = (Calendar) from.clone();
            to.set(Calendar.DAY_OF_MONTH, 31);
            to.set(Calendar.MONTH, Calendar.DECEMBER);
            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
            updateFiltersDescription();
        });

        // Ticks are written into selectedProperties as soon as they change, even when the dialog
        // is then cancelled. Only Select recounts selectedPropertiesCount and refreshes the button
        // and the summary.
        btnSelectProperties.setOnClickListener(view -> new AlertDialog.Builder(ExpensesTrackerActivity.this)
                .setTitle("Select Properties")
                .setMultiChoiceItems(propertiesNames, selectedProperties, (dialogInterface, i, b1) -> selectedProperties[i] = b1)
                .setPositiveButton("Select", (dialogInterface, i) -> {
                    selectedPropertiesCount = 0;
                    for (boolean selectedProperty : selectedProperties)
                        if (selectedProperty)
                            selectedPropertiesCount++;

                    if (selectedPropertiesCount == propertiesNames.length)
                        btnSelectProperties.setText("All Properties");
                    else
                        btnSelectProperties.setText(selectedPropertiesCount == 1 ? "1 property" : selectedPropertiesCount + " properties");
                    updateFiltersDescription();
                })
                .setNegativeButton("Cancel", null)
                .show());

        btnGo.setOnClickListener(v -> {
            // Without the add-on, Go opens the subscription screen instead of loading anything.
            if (Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_EXPENSES_TRACKER)) {
                if (selectedPropertiesCount == 0)
                    AlertDialogs.alert(ExpensesTrackerActivity.this, "Oops...", "You have selected 0 properties. Please select at least 1 or more properties.");
                else if (to.getTimeInMillis() < from.getTimeInMillis()) {
                    AlertDialogs.alert(ExpensesTrackerActivity.this, "Oops...", "Dates are invalid. Correct the dates and try again.");
                } else {
                    hideFilters();
                    // filtersSet takes the panel state only here, just before the reload reads it.
                    filtersSet = tmpFiltersSet;
                    updateExpensesList(true);
                }
            } else
                Utils.startPremiumSubscriptionActivity(ExpensesTrackerActivity.this, Preferences.Subscriptions.ADDONS.SKU_EXPENSES_TRACKER);
        });

        // Clear blanks both dates and reselects every property, which turns the summary into "No
        // Filters" and sets tmpFiltersSet to false. It then presses Go so the full list and charts
        // reload; without the add-on, that press opens the subscription screen instead.
        btnClear.setOnClickListener(v -> {
            dtFrom.setText("");
            dtTo.setText("");
            for (int i = 0; i < selectedProperties.length; i++) selectedProperties[i] = true;
            selectedPropertiesCount = selectedProperties.length;
            if (selectedPropertiesCount == propertiesNames.length)
                btnSelectProperties.setText("All Properties");
            else
                btnSelectProperties.setText(selectedPropertiesCount == 1 ? "1 property" : selectedPropertiesCount + " properties");
            updateFiltersDescription();
            btnGo.performClick();
        });
    }

    /**
     * Counts the records the current filters match and derives the last page index from the count.
     * If the page size were 20, 41 records would give (41 - 1) / 20 = 2, meaning pages 0 to 2 and
     * the label "1 of 3"; 20 or fewer records give 0.
     */
    private void setupPaging() {
        // Clearing these makes the next initChartAnimationsOnScrollViewListener call animate the
        // rebuilt charts again.
        pieChartPropertyExpensesAnimated = pieChartExpensesTypesAnimated = lineChartExpensesTimelineAnimated = false;
        int count;
        if (filtersSet) {
            // -1 is passed for a blank date field, in place of that bound.
            long startPeriod = dtFrom.getText().toString().isEmpty() ? -1 : from.getTimeInMillis();
            long endPeriod = dtTo.getText().toString().isEmpty() ? -1 : to.getTimeInMillis();
            count = DBAdapter.Properties.Expenses.getCount(getSelectedProperties(), startPeriod, endPeriod);
        } else
            count = DBAdapter.Properties.Expenses.getCount();
        maxPages = count > DBAdapter.Properties.Expenses.EXPENSES_LIST_PAGE_SIZE ? (count - 1) / DBAdapter.Properties.Expenses.EXPENSES_LIST_PAGE_SIZE : 0;
        updateExpensesPageNumber();
    }

    private void updateExpensesPageNumber() {
        tvPageNum.setText((pageNum + 1) + " of " + (maxPages + 1));
    }

    /**
     * Returns the ids of ticked properties in propertiesNamesList order. The list is empty when
     * none are ticked, a case Go blocks before any query runs.
     */
    private List<Long> getSelectedProperties() {
        List<Long> selectedProperties = new ArrayList<>();
        for (int i = 0; i < this.selectedProperties.length; i++) {
            if (this.selectedProperties[i])
                selectedProperties.add(propertiesNamesList.keyAt(i));
        }
        return selectedProperties;
    }

    /**
     * Fetches only page pageNum, and applies the filters only when filtersSet is true.
     */
    private List<DBHelper.ExpenseRecord> getExpenseRecordList() {
        if (filtersSet) {
            long startPeriod = dtFrom.getText().toString().isEmpty() ? -1 : from.getTimeInMillis();
            long endPeriod = dtTo.getText().toString().isEmpty() ? -1 : to.getTimeInMillis();
            return DBAdapter.Properties.Expenses.getList(pageNum, getSelectedProperties(), startPeriod, endPeriod);
        }
        return DBAdapter.Properties.Expenses.getList(pageNum);
    }

    /**
     * With shouldUpdateCharts true (Go), the page resets to 0, the page count is recomputed, the
     * charts are rebuilt and the first page comes from that same pass. With false (paging), only
     * the current page is fetched and the charts stay unchanged.
     */
    private void updateExpensesList(boolean shouldUpdateCharts) {
        // The page is reset before setupPaging runs, so its label reads "1 of N".
        if (shouldUpdateCharts) pageNum = 0;
        // Types added in another screen since this one opened are read again.
        expenseTypes = new DBAdapter.ExpenseTypes();

        List<ExpenseTrackerEntryListAdapter.ExpenseItem> expenseItems = new ArrayList<>();
        if (shouldUpdateCharts) {
            setupPaging();
            expenseItems = updateExpensesCharts();
        } else {
            List<DBHelper.ExpenseRecord> expenseRecords = getExpenseRecordList();
            for (DBHelper.ExpenseRecord expenseRecord : expenseRecords) {
                expenseItems.add(new ExpenseTrackerEntryListAdapter.ExpenseItem(
                        expenseRecord.expenseId,
                        expenseRecord.propertyId,
                        DateTimeUtils.toDate_Short(expenseRecord.date),
                        expenseTypes.getExpenseTypeByMappingId(expenseRecord.expenseType).label,
                        expenseRecord.propertyName, expenseRecord.amount));
            }
        }
        expenseTrackerEntryListAdapter.updateExpensesList(expenseItems);
    }


    /**
     * Reads every record the filters match in a single pass. From that pass it builds up to one
     * page of list items, one line entry per run of same-day records, the grand total, and totals
     * per property and per expense type. It then redraws all three charts, restarts the entry
     * animations and returns the list items.
     */
    private List<ExpenseTrackerEntryListAdapter.ExpenseItem> updateExpensesCharts() {
        ArrayList<Entry> entries = new ArrayList<>();
        androidx.collection.LongSparseArray<Float> propertyTotalExpenses = new androidx.collection.LongSparseArray<>();
        androidx.collection.LongSparseArray<Float> expenseTypesTotalExpenses = new androidx.collection.LongSparseArray<>();
        List<ExpenseTrackerEntryListAdapter.ExpenseItem> expenseItems = new ArrayList<>();

        float totalExpenses = 0f;
        Calendar tmpDate = null;
        float currentDayExpense = 0;
        // The charts and the total cover every record the filters match, not only one page.
        List<DBHelper.ExpenseRecord> expenseRecords = !filtersSet ? DBAdapter.Properties.Expenses.getList()
                : DBAdapter.Properties.Expenses.getExpenseRecordsList(getSelectedProperties(),
                        dtFrom.getText().toString().isEmpty() ? -1 : from.getTimeInMillis(),
                        dtTo.getText().toString().isEmpty() ? -1 : to.getTimeInMillis());
        for (int i = 0; i < expenseRecords.size(); i++) {
            DBHelper.ExpenseRecord expenseRecord = expenseRecords.get(i);

            // The first EXPENSES_LIST_PAGE_SIZE records double as page 0 of the list.
            if (expenseItems.size() < DBAdapter.Properties.Expenses.EXPENSES_LIST_PAGE_SIZE)
                expenseItems.add(
                        new ExpenseTrackerEntryListAdapter.ExpenseItem(
                                expenseRecord.expenseId,
                                expenseRecord.propertyId,
                                DateTimeUtils.toDate_Short(expenseRecord.date),
                                expenseTypes.getExpenseTypeByMappingId(expenseRecord.expenseType).label,
                                expenseRecord.propertyName, expenseRecord.amount));

            // Records dated the same as tmpDate are summed, and a new date first emits the
            // finished day. For records dated 5 Mar (100), 5 Mar (50) and 7 Mar (30), the entries
            // are (5 Mar, 150) and (7 Mar, 30). Only adjacent records are merged.
            if (tmpDate == null) {
                tmpDate = Calendar.getInstance();
                tmpDate.setTimeInMillis(expenseRecord.date);
                currentDayExpense = expenseRecord.amount;
            } else if (DateTimeUtils.compareDates(tmpDate.getTimeInMillis(), expenseRecord.date) == 0)
                currentDayExpense += expenseRecord.amount;
            else {
                // X is the day in minutes since the epoch; the x-axis formatter turns it back into
                // milliseconds for its label.
                entries.add(new Entry(TimeUnit.MILLISECONDS.toMinutes(tmpDate.getTimeInMillis()), currentDayExpense));
                currentDayExpense = expenseRecord.amount;
                tmpDate.setTimeInMillis(expenseRecord.date);
            }
            totalExpenses += expenseRecord.amount;

            // Sums per property id and per expense type, starting from 0 for any key not seen yet.
            float updatedTotalPropertyExpenses = propertyTotalExpenses.get(expenseRecord.propertyId, 0f) + expenseRecord.amount;
            propertyTotalExpenses.put(expenseRecord.propertyId, updatedTotalPropertyExpenses);

            float updatedExpenseTypeTotal = expenseTypesTotalExpenses.get(expenseRecord.expenseType, 0f) + expenseRecord.amount;
            expenseTypesTotalExpenses.put(expenseRecord.expenseType, updatedExpenseTypeTotal);
        }
        // The loop emits a day only when the next date begins, so the last day is added here.
        if (tmpDate != null)
            entries.add(new Entry(TimeUnit.MILLISECONDS.toMinutes(tmpDate.getTimeInMillis()), currentDayExpense));

        // Entries are sorted by x because the line chart expects ascending x values, whatever
        // order the records came in.
        Collections.sort(entries, new EntryXComparator());
        tvTotalExpenses.setText(Utils.formatMoney(totalExpenses));

        // clear drops the old data and fitScreen resets any zoom, so an empty result leaves the
        // chart showing its no-data text.
        lineChartExpensesTimeline.clear();
        lineChartExpensesTimeline.fitScreen();

        if (entries.size() > 0) {
            LineDataSet lineDataSet = new LineDataSet(entries, "Expenses");
            lineDataSet.setValueTypeface(rTF);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleRadius(1f);
            lineDataSet.setCircleHoleRadius(0f);
            lineDataSet.setCircleColor(Color.WHITE);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setColor(Color.WHITE);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillColor(0xFFD0F0EC);
            lineDataSet.setFillAlpha(100);
            lineDataSet.setHighLightColor(0xFFEA8888);
            lineDataSet.setHighlightLineWidth(2f);

            lineDataSet.setValueTextColor(Color.WHITE);
            lineDataSet.setValueTextSize(10f);
            // The filled area reaches down to the current left-axis minimum.
            lineDataSet.setFillFormatter((dataSet, dataProvider) -> lineChartExpensesTimeline.getAxisLeft().getAxisMinimum());

            lineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return Utils.formatMoney(value);
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            LineData data = new LineData(dataSets);
            lineChartExpensesTimeline.setData(data);
        }

        pieChartPropertyExpenses.clear();
        List<PieEntry> pieEntries = new ArrayList<>();
        // Each slice is a percentage of the grand total; for example, property totals of 300 and
        // 100 out of 400 give 75 and 25.
        for (int i = 0; i < propertyTotalExpenses.size(); i++)
            pieEntries.add(new PieEntry((propertyTotalExpenses.valueAt(i) / totalExpenses) * 100, DBAdapter.Properties.getPropertyName(propertyTotalExpenses.keyAt(i))));
        updatePieChart(pieChartPropertyExpenses, pieEntries);

        pieChartExpensesTypes.clear();
        pieEntries = new ArrayList<>();
        // Type keys are cast back to int for the label lookup.
        for (int i = 0; i < expenseTypesTotalExpenses.size(); i++)
            pieEntries.add(new PieEntry((expenseTypesTotalExpenses.valueAt(i) / totalExpenses) * 100, expenseTypes.getExpenseTypeByMappingId((int) expenseTypesTotalExpenses.keyAt(i)).label));
        updatePieChart(pieChartExpensesTypes, pieEntries);

        // This runs after the data is set, so charts already on screen animate with their new
        // data.
        initChartAnimationsOnScrollViewListener();

        return expenseItems;
    }

    /**
     * Returns whether the chart can be treated as done: already animated, empty, or visible now
     * and animated by this call. Empty charts are never animated.
     */
    private boolean animateChartOnShown(Chart chart, boolean chartAnimated) {
        if (chartAnimated || chart.isEmpty())
            return true;

        if (isChartVisible(chart)) {
            chart.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);
            return true;
        }

        return false;
    }

    /**
     * True when getGlobalVisibleRect reports some of the chart on screen, the chart's height
     * exceeds half the height of that visible part, and its full width is visible.
     */
    private boolean isChartVisible(Chart chart) {
        Rect scrollBounds = new Rect();
        return chart.getGlobalVisibleRect(scrollBounds) &&
                chart.getHeight() > scrollBounds.height() / 2 &&
                chart.getWidth() == scrollBounds.width();
    }

    /**
     * Sets the timeline's colours, fonts and axes. Only the left axis is shown, and the two axes
     * format their labels as dates and money.
     */
    private void initLineChart() {
        lineChartExpensesTimeline.setBackgroundColor(0xFF36BBAD);
        lineChartExpensesTimeline.setGridBackgroundColor(0xFF36BBAD);
        lineChartExpensesTimeline.setDrawGridBackground(true);
        lineChartExpensesTimeline.setDrawBorders(false);
        lineChartExpensesTimeline.getDescription().setEnabled(false);
        lineChartExpensesTimeline.setPinchZoom(false);

        Legend legend = lineChartExpensesTimeline.getLegend();
        legend.setTypeface(rTF);
        legend.setTextColor(Color.WHITE);

        XAxis xAxis = lineChartExpensesTimeline.getXAxis();
        xAxis.setTypeface(rTF);
        // X values are minutes since the epoch, as set in updateExpensesCharts, so they are
        // converted back to milliseconds before being formatted as a date.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long timeInMills = TimeUnit.MINUTES.toMillis((int) value);
                return DateTimeUtils.toDate_Shortest(timeInMills);
            }
        });
        xAxis.setGridColor(0xFFADE3DE);
        xAxis.setTextColor(0xFFE8F8F7);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelRotationAngle(45);

        YAxis leftAxis = lineChartExpensesTimeline.getAxisLeft();
        leftAxis.setTypeface(rTF);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Utils.formatMoney(value);
            }
        });
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0xFFADE3DE);
        leftAxis.setTextColor(0xFFE8F8F7);
        leftAxis.setDrawAxisLine(false);

        lineChartExpensesTimeline.setDrawMarkers(true);

        lineChartExpensesTimeline.getAxisRight().setEnabled(false);
    }

    /**
     * Applies the shared pie styling. showXLabels decides whether slice names are drawn on the
     * slices, while the wrapped legend at the bottom centre names them either way.
     */
    private void initPieChart(PieChart chart, String centerText, boolean showXLabels) {
        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setDrawInside(false);
        l.setTypeface(rTF);

        chart.setDrawEntryLabels(showXLabels);

        chart.setCenterTextTypeface(rTF);
        chart.setEntryLabelTypeface(rTF);
        // The centre text has two lines: the title with a percent sign, and a grey "Lifetime"
        // subtitle.
        chart.setCenterText(Html.fromHtml("<big>" + centerText + " %</big>" + "<br /><font color='#777777'>Lifetime</font>"));

        chart.getDescription().setEnabled(false);

        // The first slice starts at 315 degrees.
        chart.setRotationAngle(315);
    }

    /**
     * Sets pie data from percentage entries, with the values labelled outside the slices. With no
     * entries, the cleared chart is only redrawn so its no-data text shows.
     */
    private void updatePieChart(PieChart chart, List<PieEntry> pieEntries) {
        if (pieEntries.size() > 0) {
            PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setColors(Utils.COLORS_500_2);

            pieDataSet.setSliceSpace(3f);
            pieDataSet.setSelectionShift(5f);
            pieDataSet.setValueLinePart1OffsetPercentage(80f);
            pieDataSet.setValueLinePart1Length(0.2f);
            pieDataSet.setValueLinePart2Length(0.4f);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueTypeface(rTF);

            PieData pieData = new PieData(pieDataSet);
            // The entries already hold percentages, so the formatter shows each value with a
            // percent sign.
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.WHITE);
            pieData.setValueTypeface(rTF);

            // These later calls replace the ones above, so the value labels end up black.
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.BLACK);
            pieData.setValueTypeface(rTF);

            chart.setData(pieData);
        } else {
            chart.invalidate();
        }
    }
}

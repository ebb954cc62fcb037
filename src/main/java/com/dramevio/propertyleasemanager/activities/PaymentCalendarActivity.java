/*
 * Shows one lease's payment history: a header with the lessee, period, property and rent, an
 * animated bar of paid revenue against projected revenue, and a line chart of payments per term.
 * The screen is started through launch, which passes the lease id that onCreate uses to load the
 * lease. onCreate fills the header, then waits for the first layout pass and, after a short delay,
 * calls prepareChart and starts the bar animation. prepareChart picks one of three draw methods by
 * rent basis. Each draw method fills the shared x-axis label map before setupLineChart reads its
 * size, and then attaches the data.
 */
package com.dramevio.propertyleasemanager.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.customviews.PaymentChartView;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentCalendarActivity extends AppCompatActivity {

    /**
     * Log tag; none of the code shown here reads it.
     */
    private static final String TAG = "PaymentsCalendar";
    /**
     * Milliseconds. Used as the chart fade length, the delay before charting starts after first
     * layout, and (times four) the delay before the tip appears.
     */
    private static final int CHART_FADEIN_DURATION = 500;
    /**
     * Milliseconds for the chart's Y animation and for the revenue bar's growth animation.
     */
    private static final int CHART_ANIMATION_DURATION = 1000;

    @BindView(R.id.rootView)
    CoordinatorLayout rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.tvLessee)
    TextView tvLessee;
    @BindView(R.id.tvLeasePeriod)
    TextView tvLeasePeriod;
    @BindView(R.id.tvProperty)
    TextView tvProperty;
    @BindView(R.id.tvLeasePayment)
    TextView tvLeasePayment;

    @BindView(R.id.tvProjectRevenueLabel)
    TextView tvProjectRevenueLabel;
    @BindView(R.id.tvProjectedRevenue)
    TextView tvProjectedRevenue;
    @BindView(R.id.tvProjectedRevenuePerc)
    TextView tvProjectedRevenuePerc;
    @BindView(R.id.vProjectedRevenue)
    View vProjectedRevenue;
    @BindView(R.id.tvTotalNumberOfTerms)
    TextView tvTotalNumberOfTerms;

    @BindView(R.id.cvPaymentsChart)
    CardView cvPaymentsChart;
    /**
     * Built in onCreate and added to the chart card. It supplies the prorata, projected and
     * overdue payment counts shown in the header.
     */
    private PaymentChartView paymentChartView;
    /**
     * Loaded once in onCreate. Every chart and revenue method reads it afterwards.
     */
    private DBHelper.Lease lease;
    /**
     * Assigned only in prepareChart, and only for non-daily leases, so the setup and draw methods
     * must run after that assignment.
     */
    private LineChart paymentsChart;
    /**
     * Maps a chart x index to its axis label. prepareChart creates it fresh, each draw method
     * fills it, and setupLineChart uses its size for the x-axis maximum.
     */
    private Map<Integer, String> xAxisValueFormatterMap;

    /**
     * Puts the two extras under the same keys that onCreate reads. onCreate uses leaseId to load
     * the lease and shows the name as given.
     */
    public static void launch(Context context, long leaseId, String tenantFullname) {
        Intent intent = new Intent(context, PaymentCalendarActivity.class);
        intent.putExtra("leaseId", leaseId);
        intent.putExtra("lesseeFullname", tenantFullname);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_lease_payments_calendar);
        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        setSupportActionBar(toolbar);
        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());
        Utils.initAds(rootView, null);

        Intent intent = getIntent();
        String lesseeFullname = intent.getStringExtra("lesseeFullname");
        // A missing extra yields -1, which is passed straight to the lease lookup.
        long leaseId = intent.getLongExtra("leaseId", -1);

        // The lease must exist: its fields are read on the next lines without any check.
        lease = DBAdapter.Leases.getLease(leaseId);
        // Load rental property that lease is for
        DBHelper.RentalProperty property = DBAdapter.Properties.getProperty(lease.propertyId);


        paymentChartView = new PaymentChartView(this);
        // The lease is set before any count getter is called on the chart view below.
        paymentChartView.setLease(lease);
        cvPaymentsChart.addView(paymentChartView);

        tvLessee.setText(lesseeFullname);
        tvLeasePeriod.setText(lease.getLeasePeriodText());
        tvProperty.setText(property.name);
        tvLeasePayment.setText(Utils.formatMoney(lease.leasePayment) + " " + lease.rentBasis.getPerDesc());

        // Render revenue progress
        int prorataNumberOfPayments = paymentChartView.getProrataNumberOfPayments();
        // Builds an HTML suffix only when prorata payments exist. For example, 2 gives " (2
        // prorata)" in small italics, and 0 gives an empty string, so the later term-count text
        // omits it.
        final String numProrataPaymentsStr = prorataNumberOfPayments> 0 ? " <small><i>("+prorataNumberOfPayments+" prorata)</i></small>" : "";

        // Past leases and indefinite leases get their own label. Any other lease keeps the label
        // from the layout.
        if (lease.isPast())
            tvProjectRevenueLabel.setText("Generated Revenue");
        else if (lease.isIndefinite())
            tvProjectRevenueLabel.setText("Revenue to Date");

        final DBHelper.PaymentsTotalAmountInfo leasePaymentsTotalAmountInfo = DBAdapter.Leases.Payments.getPaymentsTotalAmountInfo(leaseId, DBHelper.Payment.PaymentType.LEASE);

        // This value is the denominator for the bar ratio and the percentage below. Together with
        // the paid total, it also decides the bar colour and the text colour.
        final float projectedRevenue = lease.getProjectedRentRevenue();
        // Set the background colour of revenue progress bar
        vProjectedRevenue.setBackgroundColor(leasePaymentsTotalAmountInfo.totalAmount < projectedRevenue ?
                ResourcesCompat.getColor(getResources(), R.color.md_amber_100, null) : ResourcesCompat.getColor(getResources(), R.color.md_green_100, null));
        final FrameLayout fProjectedRevenue = rootView.findViewById(R.id.fProjectedRevenue);
        ViewTreeObserver vto = fProjectedRevenue.getViewTreeObserver();
        // This listener is never removed. It resizes the bar's height to the frame's height
        // whenever that changes (setting it again unchanged would ask for another layout pass).
        vto.addOnGlobalLayoutListener(() -> {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vProjectedRevenue.getLayoutParams();
            if (params.height == fProjectedRevenue.getHeight()) return;
            params.height = fProjectedRevenue.getHeight();
            vProjectedRevenue.setLayoutParams(params);
        });

        // This listener removes itself on its first call, so the chart, bar animation and tip
        // setup run once, after the root has been laid out and widths can be measured.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The delay of CHART_FADEIN_DURATION (500 ms) lets the screen settle before the
                // chart is built and the bar starts to grow.
                rootView.postDelayed(() -> {
                    prepareChart();

                    // Animate progress of progress bar of projected revenue information
                    final int width = fProjectedRevenue.getMeasuredWidth();
                    // Animates from 0 to paid divided by projected. For example, 6000 paid out of
                    // 12000 ends at 0.5. A total above the projection gives a ratio above 1, so
                    // the bar is animated wider than the frame.
                    ValueAnimator anim = ValueAnimator.ofFloat(0f, leasePaymentsTotalAmountInfo.totalAmount / projectedRevenue);
                    anim.setDuration(CHART_ANIMATION_DURATION);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.addUpdateListener(valueAnimator -> {
                        Float progress = (Float) valueAnimator.getAnimatedValue();

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vProjectedRevenue.getLayoutParams();

                        // Continuing the example, a 400 px frame with progress 0.5 gives a 200 px
                        // bar.
                        params.width = (int)(width * progress);

                        vProjectedRevenue.setLayoutParams(params);

                        // The displayed amount rises along with the bar and reaches the paid total
                        // at the end: 0.5 × 12000 = 6000.
                        float revenue = progress * projectedRevenue;

                        // Red text while the paid total is below the projection, green otherwise.
                        // This matches the amber and green bar background chosen earlier.
                        String revenueStr = leasePaymentsTotalAmountInfo.totalAmount < projectedRevenue ?
                                "<font color='#F44336'>" + Utils.formatMoney(revenue) + "</font>" :
                                "<font color='#4CAF50'>" + Utils.formatMoney(revenue) + "</font>";

                        tvProjectedRevenue.setText(Html.fromHtml(revenueStr + " <small>out of</small><br><b>"+Utils.formatMoney(projectedRevenue)+"</b>"));

                        // Rounded to one decimal. 6000 × 100 / 12000 gives 50.0, which is shown as
                        // "50.0%".
                        double progressPerc = Utils.round((revenue * 100) / projectedRevenue, 1);


                        tvProjectedRevenuePerc.setText(progressPerc+"%");

                        vProjectedRevenue.invalidate();
                        tvProjectedRevenue.invalidate();
                    });
                    anim.start();
                }, CHART_FADEIN_DURATION);

                // Posted to the chart view's queue so the counts are read from that view on the UI
                // thread after work already queued. The text combines the projected term count,
                // the optional prorata suffix and the overdue count.
                paymentChartView.post(() -> tvTotalNumberOfTerms.setText(Html.fromHtml(paymentChartView.getCalculatedNumberOfProjectedPayments() + " term payments" + numProrataPaymentsStr + "<br><small><i>of which " + paymentChartView.getNumberOfOverDuePayments() + " are overdue</i></small>")));

                // Display payments chart tips
                if (!Preferences.getAppPref("payments_calendar_tip1_shown", false)) {
                    // A ViewStub can be inflated only once. This is safe here because this runs
                    // once, inside the self-removing layout listener.
                    final View tipView = ((ViewStub) rootView.findViewById(R.id.vsTip1)).inflate();
                    // Hidden at first so the delayed transition below can animate it into view.
                    tipView.setVisibility(View.GONE);
                    TypefaceUtil.set(tipView);

                    // Closing animates the tip away and saves the flag, so it does not appear on
                    // later visits.
                    tipView.findViewById(R.id.ivClose_tip1).setOnClickListener(view -> {
                        TransitionManager.beginDelayedTransition(rootView);
                        tipView.setVisibility(View.GONE);
                        Preferences.setAppPref("payments_calendar_tip1_shown", true);
                    });
                    // Shown after CHART_FADEIN_DURATION × 4 = 2000 ms, once the chart and bar
                    // animations are under way.
                    tipView.postDelayed(() -> {
                        TransitionManager.beginDelayedTransition(rootView);
                        tipView.setVisibility(View.VISIBLE);
                    }, CHART_FADEIN_DURATION * 4);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void prepareChart() {
        // Daily leases get no chart: the card is hidden and the method returns before
        // paymentsChart is assigned.
        if (lease.rentBasis == DBHelper.Lease.RentBasis.DAILY) {
            cvPaymentsChart.setVisibility(View.GONE);
            return;
        }

        paymentsChart = findViewById(R.id.paymentsChart);
        // A new map on each call, so labels from an earlier call never mix with the current
        // lease's labels.
        xAxisValueFormatterMap = new HashMap<>();

        switch (lease.rentBasis) {
            case MONTHLY:
                drawUpChartForMonthlyTerm();
                break;
            case WEEKLY:
            case FORTNIGHTLY:
                drawUpChartForYearlyFortnightlyAndWeeklyTerms();
                break;
            case QUARTERLY:
            case BIANNUALLY:
            case YEARLY:
                drawUpChartForYearlyBiannualAndQuarterlyTerms();
                break;
            // An unlisted basis draws nothing, but the chart is still passed to animateChart
            // below.
            default:
                break;
        }

        // Apply fade-in animation to chart
        animateChart(paymentsChart);
    }

    /**
     * Formats left-axis values as rounded money.
     */
    private ValueFormatter getValueFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Utils.formatMoneyRounded(value);
            }
        };
    }

    /**
     * Must run after the label map has been filled, because the x-axis range at the end is taken
     * from its size.
     */
    private void setupLineChart() {
        // setup line chart
        paymentsChart.getDescription().setEnabled(false);

        paymentsChart.setDrawGridBackground(true);
        paymentsChart.setGridBackgroundColor(Color.WHITE);

        paymentsChart.setBorderWidth(1);
        paymentsChart.setBorderColor(Color.GRAY);
        paymentsChart.setDrawBorders(true);

        // get the legend
        Legend paymentsChartLegend = paymentsChart.getLegend();

        paymentsChartLegend.setWordWrapEnabled(true);
        paymentsChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        paymentsChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        paymentsChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        paymentsChartLegend.setDrawInside(false);
        paymentsChartLegend.setTextSize(12f);

        paymentsChartLegend.setTypeface(TypefaceUtil.getRegularTypeface());
        paymentsChartLegend.setXEntrySpace(15);

        paymentsChartLegend.setForm(Legend.LegendForm.CIRCLE);
        paymentsChartLegend.setFormSize(12); // set the size of the legend forms/shapes

        // ###### YAXIS (LEFT) ########
        YAxis leftAxis = paymentsChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0xFFAAAAAA);
        leftAxis.setTypeface(TypefaceUtil.getRegularTypeface());
        leftAxis.setValueFormatter(getValueFormatter());
        // Adds 16 percent headroom above the highest value.
        leftAxis.setSpaceTop(16);    // Give YAxis top padding so values are set to top most gridline aren't hidden
        leftAxis.setAxisMinimum(0);

        // ####### XAXIS (BOTTOM) #######
        XAxis xAxisRight = paymentsChart.getXAxis();
        xAxisRight.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisRight.setTypeface(TypefaceUtil.getRegularTypeface());
        xAxisRight.setDrawGridLines(true);
        xAxisRight.setGridColor(0xFFdddddd);
        xAxisRight.setLabelRotationAngle(-45f);
        xAxisRight.setLabelCount(12);
        xAxisRight.setAxisMaximum(12f); // set 12 months as default view
        xAxisRight.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        // A granularity of 1 keeps ticks on whole indexes, which are the keys of the label map.
        xAxisRight.setGranularity(1);

        xAxisRight.setValueFormatter(
                new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // The value is cast to an int to find its key. Any index without a key
                        // gets an empty label instead of null.
                        String formattedValue = xAxisValueFormatterMap.get((int) value);
                        return formattedValue == null? "" : formattedValue;
                    }
                }
        );
        xAxisRight.setAxisMinimum(0);
        // Overrides the earlier maximum of 12. With 24 terms (indexes 0 to 23) the axis ends at
        // 23. A single term gives a maximum of 0.
        xAxisRight.setAxisMaximum(xAxisValueFormatterMap.size() - 1);

        // ####### YAXIS (RIGHT) ########
        YAxis rightAxis = paymentsChart.getAxisRight();
        // disable right axis
        rightAxis.setEnabled(false);
    }

    /**
     * Builds one styled line. The given colour is used for the line, its circles and its fill, and
     * point values are not drawn.
     */
    private LineDataSet createLineDataSet(List<Entry> lineChartEntries, String dataSetName, int drawingColor) {
        LineDataSet lineDataSet = new LineDataSet(lineChartEntries, dataSetName);

        lineDataSet.setValueTextColor(0xAA000000);
        lineDataSet.setColor(drawingColor);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleColor(drawingColor);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setCircleHoleRadius(1f);

        lineDataSet.setFillColor(drawingColor);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(11f);
        lineDataSet.setValueTextColor(0xFF333333);
        lineDataSet.setHighlightEnabled(true);               // allow highlighting

        lineDataSet.setValueTypeface(TypefaceUtil.getRegularTypeface());
        lineDataSet.setDrawFilled(true);
        // reduce transparency value
        lineDataSet.setFillAlpha(80);

        return lineDataSet;
    }

    /**
     * Formats values the same way as getValueFormatter: rounded money.
     */
    private ValueFormatter getCurrencyValueFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Utils.formatMoneyRounded(value);
            }
        };
    }

    /**
     * Posted so it runs after the data has been attached. It fades the chart from invisible to
     * opaque over 500 ms after a 200 ms delay, and starts the chart's own 1000 ms Y-axis animation
     * when the fade begins.
     */
    private void animateChart(final Chart<?> chart) {
        chart.post(() -> {
            chart.setAlpha(0f);
            chart.animate()
                    .withLayer()
                    .alpha(1f)
                    .withStartAction(() -> {
                        chart.setVisibility(View.VISIBLE);
                        chart.animateY(CHART_ANIMATION_DURATION);
                    })
                    .setDuration(CHART_FADEIN_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .setStartDelay(200)
                    .start();
        });
    }

    /**
     * Adds one point per pay date: the amount for that term, and the running total. Labels are
     * taken from each term's start month.
     */
    private void drawUpChartForMonthlyTerm() {
        List<Entry> cumulativeEntries = new ArrayList<>();
        List<Entry> paymentEntries = new ArrayList<>();
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(lease.from);
        // The first pay date is the lease start time.
        long payDate = fromCalendar.getTimeInMillis();
        // Indefinite leases are charted up to today
        Calendar toCalendar = Calendar.getInstance();
        // A stored end of -1 marks an indefinite lease. In that case the loop stops at the current
        // time.
        if (lease.to != -1) {
            toCalendar.setTimeInMillis(lease.to);
        }
        float cumulativeAmount = 0f;
        int index = 0;
        // A do-while, so at least one term is charted even when the start is not before the end.
        do {
            DBHelper.PaymentInfo paymentInfo = DBAdapter.Leases.Payments.getLeasePaymentAmountForTargetPeriod(lease.leaseId,
                    payDate, lease.getLeasePeriod(), lease.payDay, lease.rentBasis);
            // The monthly chart counts amount paid plus discount. The other two charts use
            // amountPaid alone.
            float amount = (float) paymentInfo.getAmountPaidPlusDiscount();
            cumulativeAmount += amount;
            cumulativeEntries.add(new Entry(index, cumulativeAmount));
            paymentEntries.add(new Entry(index, amount));

            Calendar periodCalendar = Calendar.getInstance();
            periodCalendar.setTimeInMillis(paymentInfo.payPeriod.from);
            // Show the year next to January labels
            if (periodCalendar.get(Calendar.MONTH) == Calendar.JANUARY) {
                // Keeps the last two digits of the year, so 2024 becomes "24" and is added after
                // January's month name.
                String year = String.valueOf(periodCalendar.get(Calendar.YEAR)).substring(2);
                xAxisValueFormatterMap.put(index, DateTimeUtils.MONTHS_SHORT[periodCalendar.get(Calendar.MONTH)] + " " + year);
            } else {
                xAxisValueFormatterMap.put(index, DateTimeUtils.MONTHS_SHORT[periodCalendar.get(Calendar.MONTH)]);
            }
            index++;
            // Advances to the next pay date. The loop ends once that date reaches the end time.
            payDate = DBHelper.Lease.getNextPayDate(lease, payDate);
        } while (payDate < toCalendar.getTimeInMillis());

        // Called only now, after the loop has filled the label map that its x-axis range depends
        // on.
        setupLineChart();

        int cumulativeColor = ResourcesCompat.getColor(getResources(), R.color.md_purple_500, null);
        LineDataSet cumulativeDataSet = createLineDataSet(cumulativeEntries, "Cumulative Payments", cumulativeColor);
        cumulativeDataSet.setFillColor(cumulativeColor);
        int paymentsColor = ResourcesCompat.getColor(getResources(), R.color.md_deep_purple_800, null);
        LineDataSet paymentsDataSet = createLineDataSet(paymentEntries, "Payments", paymentsColor);
        paymentsDataSet.setFillColor(paymentsColor);

        LineData data = new LineData();
        data.addDataSet(cumulativeDataSet);
        data.addDataSet(paymentsDataSet);
        // Scrolls to the latest term and limits the view to 12 points. For example, 30 terms show
        // the last 12, and 8 terms all fit.
        paymentsChart.moveViewToX(xAxisValueFormatterMap.size() - 1);
        paymentsChart.setVisibleXRangeMaximum(Math.min(xAxisValueFormatterMap.size(), 12));
        paymentsChart.setData(data);
    }

    /**
     * Gives each label as the short month names at the period's start and end months, each with a
     * two-digit year, joined by a dash.
     */
    private static String formatPeriod(DBHelper.Period period) {
        Calendar fromCalendar = Calendar.getInstance();
        Calendar toCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(period.from);
        toCalendar.setTimeInMillis(period.to);
        String toYear = String.valueOf(toCalendar.get(Calendar.YEAR)).substring(2);
        String fromYear = String.valueOf(fromCalendar.get(Calendar.YEAR)).substring(2);
        return DateTimeUtils.MONTHS_SHORT[fromCalendar.get(Calendar.MONTH)] + " " + fromYear + " - "
                + DateTimeUtils.MONTHS_SHORT[toCalendar.get(Calendar.MONTH)] + " " + toYear;
    }

    /**
     * Gives each label as the start month name, the start day and the end day. The end month is
     * not shown, so a period that crosses a month boundary is labelled only with its starting
     * month.
     */
    private static String formatWeeklyPeriod(DBHelper.Period period) {
        Calendar fromCalendar = Calendar.getInstance();
        Calendar toCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(period.from);
        toCalendar.setTimeInMillis(period.to);
        return DateTimeUtils.MONTHS_SHORT[fromCalendar.get(Calendar.MONTH)] + " " + fromCalendar.get(Calendar.DAY_OF_MONTH)
                + " - " + toCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Works like the monthly chart, but each label is the full period range from formatPeriod, and
     * amounts exclude discounts.
     */
    private void drawUpChartForYearlyBiannualAndQuarterlyTerms() {
        List<Entry> cumulativeEntries = new ArrayList<>();
        List<Entry> paymentEntries = new ArrayList<>();
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(lease.from);
        long payDate = fromCalendar.getTimeInMillis();
        // Indefinite leases are charted up to today
        Calendar toCalendar = Calendar.getInstance();
        if (lease.to != -1) {
            toCalendar.setTimeInMillis(lease.to);
        }
        float cumulativeAmount = 0f;
        int index = 0;
        do {
            DBHelper.PaymentInfo paymentInfo = DBAdapter.Leases.Payments.getLeasePaymentAmountForTargetPeriod(lease.leaseId,
                    payDate, lease.getLeasePeriod(), lease.payDay, lease.rentBasis);
            float amount = (float) paymentInfo.amountPaid;
            cumulativeAmount += amount;
            cumulativeEntries.add(new Entry(index, cumulativeAmount));
            paymentEntries.add(new Entry(index, amount));
            xAxisValueFormatterMap.put(index, formatPeriod(paymentInfo.payPeriod));
            index++;
            payDate = DBHelper.Lease.getNextPayDate(lease, payDate);
        } while (payDate < toCalendar.getTimeInMillis());

        setupLineChart();

        int cumulativeColor = ResourcesCompat.getColor(getResources(), R.color.md_light_blue_500, null);
        LineDataSet cumulativeDataSet = createLineDataSet(cumulativeEntries, "Cumulative Payments", cumulativeColor);
        cumulativeDataSet.setFillColor(cumulativeColor);
        int paymentsColor = ResourcesCompat.getColor(getResources(), R.color.md_blue_800, null);
        LineDataSet paymentsDataSet = createLineDataSet(paymentEntries, "Payments", paymentsColor);
        paymentsDataSet.setFillColor(paymentsColor);

        LineData data = new LineData();
        data.addDataSet(cumulativeDataSet);
        data.addDataSet(paymentsDataSet);
        paymentsChart.moveViewToX(xAxisValueFormatterMap.size() - 1);
        // Longer period labels allow at most 4 visible points. Earlier points are reached by
        // scrolling left from the latest one.
        paymentsChart.setVisibleXRangeMaximum(Math.min(xAxisValueFormatterMap.size(), 4));
        paymentsChart.setData(data);
    }

    /**
     * Weekly and fortnightly terms follow the same loop, with day-range labels from
     * formatWeeklyPeriod and amounts paid without discounts.
     */
    private void drawUpChartForYearlyFortnightlyAndWeeklyTerms() {
        List<Entry> cumulativeEntries = new ArrayList<>();
        List<Entry> paymentEntries = new ArrayList<>();
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(lease.from);
        long payDate = fromCalendar.getTimeInMillis();
        // Indefinite leases are charted up to today
        Calendar toCalendar = Calendar.getInstance();
        if (lease.to != -1) {
            toCalendar.setTimeInMillis(lease.to);
        }
        float cumulativeAmount = 0f;
        int index = 0;
        do {
            DBHelper.PaymentInfo paymentInfo = DBAdapter.Leases.Payments.getLeasePaymentAmountForTargetPeriod(lease.leaseId,
                    payDate, lease.getLeasePeriod(), lease.payDay, lease.rentBasis);
            float amount = (float) paymentInfo.amountPaid;
            cumulativeAmount += amount;
            cumulativeEntries.add(new Entry(index, cumulativeAmount));
            paymentEntries.add(new Entry(index, amount));
            xAxisValueFormatterMap.put(index, formatWeeklyPeriod(paymentInfo.payPeriod));
            index++;
            payDate = DBHelper.Lease.getNextPayDate(lease, payDate);
        } while (payDate < toCalendar.getTimeInMillis());

        setupLineChart();

        int cumulativeColor = ResourcesCompat.getColor(getResources(), R.color.md_orange_500, null);
        LineDataSet cumulativeDataSet = createLineDataSet(cumulativeEntries, "Cumulative Payments", cumulativeColor);
        cumulativeDataSet.setFillColor(cumulativeColor);
        int paymentsColor = ResourcesCompat.getColor(getResources(), R.color.md_deep_orange_800, null);
        LineDataSet paymentsDataSet = createLineDataSet(paymentEntries, "Payments", paymentsColor);
        paymentsDataSet.setFillColor(paymentsColor);

        LineData data = new LineData();
        data.addDataSet(cumulativeDataSet);
        data.addDataSet(paymentsDataSet);
        paymentsChart.moveViewToX(xAxisValueFormatterMap.size() - 1);
        // Also shows at most 4 points at once and opens on the latest term.
        paymentsChart.setVisibleXRangeMaximum(Math.min(xAxisValueFormatterMap.size(), 4));
        paymentsChart.setData(data);
    }
}

/*
 * Draws a lease as a vertical timeline of rent periods, each row showing its start date, the
 * recorded payment or the amount due, and a paid or overdue mark, followed by a summary of totals.
 * setLease must run before measuring or drawing because both read the lease: it works out the
 * start and end pro-rata amounts for the rent basis and the number of periods. onMeasure turns
 * that count into a height, and onDraw steps period by period through drawPeriod, which looks up
 * stored payments and adds to the totals and overdue count held in fields.
 * getNumberOfOverDuePayments reports that count from the latest draw pass.
 */
package com.dramevio.propertyleasemanager.business.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.ProrataCalculator;
import com.dramevio.propertyleasemanager.business.ProrataCalculator.Prorata;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.Calendar;

public class PaymentChartView extends View {

    public static final String TAG = PaymentChartView.class.getSimpleName();
    /**
     * Indefinite leases draw at least this many periods, even when the lease has not started yet.
     */
    private static final int MIN_ITERATIONS = 2;
    private final Rect textBounds = new Rect();
    private final Rect largeTextBounds = new Rect();
    /**
     * Pattern of 20px dashes and 6px gaps, used for the open-ended line of an indefinite lease.
     */
    private final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{20f, 6f, 20f, 6f}, 0);
    /**
     * Left edge of all right-hand text, past the two coloured columns that end at 150dp.
     */
    private final int textStartXPos = Utils.dpToPx(160);
    /**
     * Height given to each period row; onMeasure and onDraw both use it, so the measured height
     * matches the drawn rows.
     */
    private final int paymentSubsectionHeight = Utils.dpToPx(150);
    private final Rect tmpRect = new Rect();
    private int regFontSize;
    private int smFontSize;
    private Paint mPaint;
    private Path mPath;
    private Bitmap overdueWarningBmp;
    private Bitmap paidBmp;
    private DBHelper.Lease lease;
    /**
     * Running text baseline shared by onDraw and drawPeriod; drawPeriod resets it for each row and
     * moves it down as lines are written.
     */
    private int yVal;
    private Prorata prorataEndOfLease;
    private Prorata prorataStartOfLease;
    private int numberOfProjectedPayments;
    private float totalRentPaid;
    private float totalRent;
    /**
     * Y position of the lower circle of the most recently drawn row, where the dashed
     * indefinite-lease line begins.
     */
    private int lastCircleMarkYVal;
    /**
     * Counters rebuilt on every onDraw pass by drawPeriod, so they always describe the last
     * drawing.
     */
    private int totalPaymentsMade;
    private int overDuePayments = 0;

    public PaymentChartView(Context context) {
        super(context);
        // Resources, paint and bitmaps are loaded only outside the layout editor.
        if (!this.isInEditMode()) init();
    }

    public PaymentChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) init();
    }

    private void init() {
        smFontSize = getResources().getDimensionPixelSize(R.dimen.payments_calendar_small_font_size);
        regFontSize = getResources().getDimensionPixelSize(R.dimen.payments_calendar_def_font_size);
        int largeFontSize = getResources().getDimensionPixelSize(R.dimen.payments_calendar_large_font_size);

        mPaint = new Paint();
        mPath = new Path();
        // Clears the no-draw flag so onDraw is called for this view.
        setWillNotDraw(false);

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2f);
        mPaint.setTypeface(TypefaceUtil.getRegularTypeface());
        mPaint.setTextSize(largeFontSize);
        // A capital A is measured at large and regular sizes; only the heights are used later as
        // line spacing, and the paint is left at the regular size.
        mPaint.getTextBounds("A", 0, 1, largeTextBounds);
        mPaint.setTextSize(regFontSize);
        mPaint.getTextBounds("A", 0, 1, textBounds);
        paidBmp = BitmapFactory.decodeResource(getResources(), R.drawable.paid);
        overdueWarningBmp = BitmapFactory.decodeResource(getResources(), R.drawable.payment_overdue);
    }

    public void setLease(DBHelper.Lease lease) {
        this.lease = lease;
        // Old pro-rata values are cleared so a basis not matched below leaves both null.
        prorataEndOfLease = prorataStartOfLease = null;

        // calculate pro rata values
        Calendar leaseFrom = Calendar.getInstance();
        // An indefinite lease has no end date, so leaseTo stays null and is handed to the
        // end-of-lease calculators as null.
        Calendar leaseTo = lease.isIndefinite() ? null : Calendar.getInstance();

        leaseFrom.setTimeInMillis(lease.from);
        if (leaseTo != null) {
            leaseTo.setTimeInMillis(lease.to);
        }

        // Each rent basis uses its own pair of start and end calculators; fortnightly reuses the
        // weekly start calculation with its flag set to true.
        switch (lease.rentBasis) {
            case YEARLY:
                prorataStartOfLease = ProrataCalculator.calculateYearlyProrataStartOfLease(leaseFrom, lease.payDay, lease.leasePayment);
                prorataEndOfLease = ProrataCalculator.calculateYearlyProrataEndOfLease(leaseFrom, leaseTo, lease.payDay, lease.leasePayment);
                break;
            case BIANNUALLY:
                prorataStartOfLease = ProrataCalculator.calculateBiannualProrataStartOfLease(leaseFrom, lease.payDay, lease.leasePayment);
                prorataEndOfLease = ProrataCalculator.calculateBiannualProrataEndOfLease(leaseFrom, leaseTo, lease.payDay, lease.leasePayment);
                break;
            case QUARTERLY:
                prorataStartOfLease = ProrataCalculator.calculateQuarterlyProrataStartOfLease(leaseFrom, lease.payDay, lease.leasePayment);
                prorataEndOfLease = ProrataCalculator.calculateQuarterlyProrataEndOfLease(leaseFrom, leaseTo, lease.payDay, lease.leasePayment);
                break;
            case MONTHLY:
                prorataStartOfLease = ProrataCalculator.calculateMonthlyProrataStartOfLease(leaseFrom, lease.payDay, lease.leasePayment);
                prorataEndOfLease = ProrataCalculator.calculateMonthlyProrataEndOfLease(leaseTo, lease.payDay, lease.leasePayment);
                break;
            case FORTNIGHTLY:
                prorataStartOfLease = ProrataCalculator.calculateWeeklyProrataStartOfLease(leaseFrom, lease.payDay, lease.leasePayment, true);
                prorataEndOfLease = ProrataCalculator.calculateFortnightlyProrataEndOfLease(leaseFrom, leaseTo, lease.payDay, lease.leasePayment);
                break;
            case WEEKLY:
                prorataStartOfLease = ProrataCalculator.calculateWeeklyProrataStartOfLease(leaseFrom, lease.payDay, lease.leasePayment, false);
                prorataEndOfLease = ProrataCalculator.calculateWeeklyProrataEndOfLease(leaseTo, lease.payDay, lease.leasePayment);
                break;
        }

        // Indefinite leases count periods up to now, and fixed leases take the count from the
        // lease; onMeasure and onDraw both size their work from this value.
        numberOfProjectedPayments = lease.isIndefinite() ? getNumberOfProjectedPaymentsForIndefiniteLease() : lease.getNumberOfProjectedPayments(false);

        invalidate();
    }

    public int getCalculatedNumberOfProjectedPayments() {
        return numberOfProjectedPayments;
    }

    /**
     * Walks forward from the lease start, each next period beginning the day after the previous
     * one ends, and stops once a period would start after now. The first period always counts, so
     * a lease starting in the future gives 1. Example: with monthly periods and a lease begun ten
     * weeks ago, periods start about ten, six and one and a half weeks ago, giving 3.
     */
    private int getNumberOfProjectedPaymentsForIndefiniteLease() {
        // loop through periods until now
        long startTime = lease.from;
        int count = 0;
        while (count < 1 || (System.currentTimeMillis() > lease.from && (startTime < System.currentTimeMillis()))) {
            DBHelper.Period rentalPeriod = DBHelper.getRentalPeriod(startTime, lease.getLeasePeriod(), lease.payDay, lease.rentBasis);
            count++;
            long endTime = rentalPeriod.to;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endTime);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            startTime = calendar.getTimeInMillis();
        }

        return count;
    }

    /**
     * Counts the start and end periods that carry a pro-rata amount, so the result is 0, 1 or 2.
     */
    public int getProrataNumberOfPayments() {
        int prorataPayments = 0;

        if (prorataStartOfLease != null && prorataStartOfLease.hasProrata()) {
            prorataPayments++;
        }

        if (prorataEndOfLease != null && prorataEndOfLease.hasProrata()) {
            prorataPayments++;
        }

        return prorataPayments;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Without an exact width the view asks for 100px, reduced further if the AT_MOST limit
            // is smaller.
            width = Math.min(100, widthSize);
        } else {
            width = 100;
        }

        // A fixed 176dp allowance plus one row per projected payment; an indefinite lease gets one
        // extra row for its dashed open end. Example: 12 payments give 176dp plus 12 × 150dp.
        int weekStrHeight = Utils.dpToPx(176);

        int height = weekStrHeight + ((
                numberOfProjectedPayments +
                        (lease.isIndefinite() ? 1 : 0)
        ) * paymentSubsectionHeight);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(0xff880e4f);

        // A dark column from 0 to 135dp holds the dates and timeline, followed by a pale 15dp
        // strip.
        canvas.drawRect(0, 0, Utils.dpToPx(135), getHeight(), mPaint);

        mPaint.setColor(0xfff8bbd0);
        canvas.drawRect(Utils.dpToPx(135), 0, Utils.dpToPx(150), getHeight(), mPaint);
        DBHelper.Period rentalPeriod;
        long startTime = lease.from;
        yVal = 0;

        // Totals restart on every draw, since drawPeriod only adds to them.
        totalRentPaid = totalPaymentsMade = 0;
        totalRent = 0;
        overDuePayments = 0;

        int j = 0;
        // A fixed lease draws numberOfProjectedPayments rows; an indefinite lease draws at least
        // MIN_ITERATIONS and continues while the next period starts before now, matching
        // getNumberOfProjectedPaymentsForIndefiniteLease.
        while ((!lease.isIndefinite() && j < numberOfProjectedPayments) ||
                (lease.isIndefinite() && (j < MIN_ITERATIONS || (System.currentTimeMillis() > lease.from &&
                        (startTime < System.currentTimeMillis()))))) {
            // Only the first row receives the start pro-rata, which supplies that row's date and
            // due amount.
            rentalPeriod = drawPeriod(canvas, startTime, j, j > 0 ? null : prorataStartOfLease);
            j++;
            long endTime = rentalPeriod.to;

            // calculate next payment time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endTime);
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            // The next period starts the day after this one ends.
            startTime = calendar.getTimeInMillis();
            // With an end pro-rata the loop stops one row early and leaves the last row for the
            // pro-rata drawn below. Example: with 12 projected payments the loop draws rows 0 to
            // 10, and row 11 becomes the pro-rata row.
            if (j == numberOfProjectedPayments - 1 && prorataEndOfLease != null && prorataEndOfLease.hasProrata()) {
                break;
            }
        }

        // display end of lease
        if (lease.isIndefinite()) {
            // display hypothetical end of lease
            mPaint.setColor(Color.WHITE);
            mPaint.setPathEffect(dashPathEffect);
            mPaint.setStyle(Paint.Style.STROKE);
            // The dashed line starts at the last row's lower circle and runs one row height down
            // to a closing circle labelled Indefinite.
            yVal = lastCircleMarkYVal;
            mPath.reset();
            mPath.moveTo(Utils.dpToPx(67), yVal);
            yVal += paymentSubsectionHeight;
            mPath.lineTo(Utils.dpToPx(67), yVal - Utils.dpToPx(25));
            canvas.drawPath(mPath, mPaint);
            // The path effect and stroke style are reset so the later circle, fills and text draw
            // solid.
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(Utils.dpToPx(67), yVal - Utils.dpToPx(25), Utils.dpToPx(5), mPaint);
            mPaint.getTextBounds("Indefinite", 0, 10, tmpRect);
            canvas.drawText("Indefinite", Utils.dpToPx(67) - (tmpRect.width() / 2f), yVal, mPaint);
        } else {
            if (prorataEndOfLease != null && prorataEndOfLease.hasProrata()) {
                // The end pro-rata row begins at the pro-rata's own start date rather than the day
                // after the previous period.
                drawPeriod(canvas, prorataEndOfLease.getStartDate(), j, prorataEndOfLease);
                j++;
            }

            // The end-of-lease mark sits one row below the last drawn row and is joined to that
            // row's lower circle by a solid line.
            yVal = j * paymentSubsectionHeight + Utils.dpToPx(40);
            mPaint.setColor(Color.WHITE);

            String leaseToDate = DateTimeUtils.toDate_Short(lease.to);
            mPaint.getTextBounds(leaseToDate, 0, leaseToDate.length(), tmpRect);
            canvas.drawText(leaseToDate, Utils.dpToPx(67) - (tmpRect.width() / 2f), yVal, mPaint);

            // draw vertical bar for end date
            canvas.drawCircle(Utils.dpToPx(67), yVal - Utils.dpToPx(25), Utils.dpToPx(5), mPaint);
            int currentVerticalBarY = (j - 1) * Utils.dpToPx(150) + Utils.dpToPx(40);
            canvas.drawLine(Utils.dpToPx(67), currentVerticalBarY + Utils.dpToPx(15), Utils.dpToPx(67), yVal - Utils.dpToPx(25), mPaint);
            mPaint.setColor(0xff333333);
            canvas.drawText("End of Lease", textStartXPos, yVal, mPaint);
        }

        // Summary area under the timeline: a translucent backdrop, a 6dp accent bar, then three
        // text lines built from the totals gathered during this pass.
        yVal += Utils.dpToPx(10);
        mPaint.setColor(0x33666666);
        canvas.drawRect(0, yVal, getWidth(), getHeight(), mPaint);
        mPaint.setColor(0xffad1457);
        canvas.drawRect(0, yVal, getWidth(), yVal + Utils.dpToPx(6), mPaint);
        mPaint.setColor(0xff444444);
        mPaint.setTextSize(regFontSize);

        // The first summary line is placed one large-text height plus 25dp below the bar.
        yVal += largeTextBounds.height() + Utils.dpToPx(25);
        canvas.drawText("Rent Paid to date: " + Utils.formatMoney(totalRentPaid), textStartXPos, yVal, mPaint);
        yVal += Utils.dpToPx(25);
        canvas.drawText("Total Payments made: " + totalPaymentsMade, textStartXPos, yVal, mPaint);
        yVal += Utils.dpToPx(25);

        if (lease.isIndefinite()) {
            canvas.drawText("Indefinite Lease", textStartXPos, yVal, mPaint);
        } else {
            canvas.drawText("Total Payable Rent: " + Utils.formatMoney(totalRent), textStartXPos, yVal, mPaint);
        }
    }

    /**
     * Value from the latest onDraw pass; it stays 0 until the view has been drawn.
     */
    public int getNumberOfOverDuePayments() {
        return overDuePayments;
    }

    /**
     * Draws one row at index j for the period that getRentalPeriod returns for startTime: the
     * start date and timeline marks, then either the stored payment or the amount due, adding to
     * the totals and overdue count. A prorata that has a pro-rata amount replaces the shown date
     * and the unpaid amount due. The period is returned so the caller can step to the next one.
     */
    private DBHelper.Period drawPeriod(Canvas canvas, long startTime, int j, Prorata prorata) {
        DBHelper.Period rentalPeriod = DBHelper.getRentalPeriod(startTime, lease.getLeasePeriod(), lease.payDay, lease.rentBasis);
        // Each row's first baseline depends only on its index: j row heights plus 40dp.
        yVal = j * paymentSubsectionHeight + Utils.dpToPx(40);
        boolean displayingProRata = prorata != null && prorata.hasProrata();

        mPaint.setColor(Color.WHITE);

        // draw period start date
        String dueDateStr = DateTimeUtils.toDate_Short(displayingProRata ? prorata.getStartDate() : rentalPeriod.from);
        mPaint.getTextBounds(dueDateStr, 0, dueDateStr.length(), tmpRect);
        canvas.drawText(dueDateStr, Utils.dpToPx(67) - (tmpRect.width() / 2f), yVal, mPaint);

        // Rows after the first get an upper circle and a line up to the previous row's lower
        // circle, which sits 15dp below that row's baseline.
        if (j != 0) {
            // draw vertical bar
            canvas.drawCircle(Utils.dpToPx(67), yVal - Utils.dpToPx(25), Utils.dpToPx(5), mPaint);
            int currentVerticalBarY = (j - 1) * Utils.dpToPx(150) + Utils.dpToPx(40);
            canvas.drawLine(Utils.dpToPx(67), currentVerticalBarY + Utils.dpToPx(15), Utils.dpToPx(67), yVal - Utils.dpToPx(25), mPaint);
        }

        lastCircleMarkYVal = yVal + Utils.dpToPx(15);
        canvas.drawCircle(Utils.dpToPx(67), lastCircleMarkYVal, Utils.dpToPx(5), mPaint);
        mPaint.setColor(0xff333333);

        // The stored payment, if any, is looked up by lease id and this rental period.
        DBHelper.Payment payment = DBAdapter.Leases.Payments.getLeasePaymentForPeriod(lease.leaseId, rentalPeriod);

        if (payment != null) {
            mPaint.setTextSize(regFontSize);
            String text = "Payment Paid " + ((displayingProRata || payment.proratedDays > 0) ? "(Pro-rata)" : "") + ": " + Utils.formatMoney(payment.amount);
            canvas.drawText(text, textStartXPos, yVal, mPaint);
            mPaint.setColor(0xff666666);
            // Each further text line is spaced by the regular letter height plus 20px.
            yVal += textBounds.height() + 20;
            mPaint.setTextSize(smFontSize);
            text = "Settled On: " + DateTimeUtils.toDate_Short(payment.dateSettled);
            canvas.drawText(text, textStartXPos, yVal, mPaint);

            if (payment.isAutoPayment) {

                canvas.drawText("Automatic Payment", textStartXPos, yVal += textBounds.height() + 20, mPaint);
            }

            yVal += textBounds.height() + 20;

            // A period counts as paid when the amount and discount cover full rent or any days were
            // prorated; otherwise the shortfall after discount is shown and the period counts as
            // overdue.
            if (payment.amount + payment.discountAmount >= lease.leasePayment || payment.proratedDays > 0) {
                canvas.drawBitmap(paidBmp, textStartXPos, yVal, null);
                totalPaymentsMade++;
            } else {
                mPaint.setColor(0xffff2a2a);
                canvas.drawText("Payment Due: " + Utils.formatMoney(lease.leasePayment - (payment.amount + payment.discountAmount)) + " (Discount: " + Utils.formatMoney(payment.discountAmount) + ")", textStartXPos, yVal, mPaint);
                yVal += textBounds.height() + 20;
                canvas.drawBitmap(overdueWarningBmp, textStartXPos, yVal, null);
                overDuePayments++;
            }
            // Only the amount actually paid is added to both totals, so a partly paid period adds
            // less than full rent to Total Payable Rent.
            totalRent += payment.amount;
            totalRentPaid += payment.amount;
            mPaint.setTextSize(regFontSize);

        } else {
            // Unpaid period: the amount due is the pro-rata total when one applies, otherwise the
            // full rent, and it is added to the payable total.
            float payment1 = 0f;
            if (displayingProRata) {
                payment1 = prorata.totalPrice;
                canvas.drawText("Payment Due (Pro-rata): " + Utils.formatMoney(payment1), textStartXPos, yVal, mPaint);
            } else {
                payment1 = lease.leasePayment;
                canvas.drawText("Payment Due: " + Utils.formatMoney(payment1), textStartXPos, yVal, mPaint);
            }
            // A period starting exactly at the next pay date is labelled Next Pay Day; any other
            // period that has already started is marked overdue, and future periods get no label.
            if (lease.getNextPayDate() == startTime) {
                mPaint.setColor(0xff7cb342);
                canvas.drawText("Next Pay Day", textStartXPos, yVal += (textBounds.height() + 20), mPaint);
            } else if (startTime < System.currentTimeMillis()) {
                mPaint.setColor(0xfff44336);
                canvas.drawText("Payment Overdue!", textStartXPos, yVal += (textBounds.height() + 20), mPaint);
                canvas.drawBitmap(overdueWarningBmp, textStartXPos, yVal += (textBounds.height() + 20), null);
                overDuePayments++;
            }

            totalRent += payment1;
        }

        return rentalPeriod;
    }
}

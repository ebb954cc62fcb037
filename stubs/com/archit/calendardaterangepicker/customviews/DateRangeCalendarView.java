// Stand-in for calendardaterangepicker's DateRangeCalendarView (not served by the registry): a View showing
// one month at a time, with arrows to the months in the visible range; tapping selectable days picks a
// start and then an end date, shown highlighted, and tells the CalendarListener.
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DateRangeCalendarView extends View {

    private static final int ROWS = 8; // month title, weekday names, six weeks

    private final Calendar month = firstOfMonth(Calendar.getInstance());
    private Calendar visibleFrom, visibleTo;
    private Calendar selectableFrom, selectableTo;
    private Calendar startDate, endDate;
    private CalendarListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DateRangeCalendarView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    /** The arrows go no further than the months of min and max. */
    public void setVisibleMonthRange(Calendar min, Calendar max) {
        visibleFrom = firstOfMonth(min);
        visibleTo = firstOfMonth(max);
        invalidate();
    }

    /** Only days from from to to (whole days) can be tapped. */
    public void setSelectableDateRange(Calendar from, Calendar to) {
        selectableFrom = startOfDay((Calendar) from.clone());
        selectableTo = startOfDay((Calendar) to.clone());
        invalidate();
    }

    /** Shows the month of the given date. */
    public void setCurrentMonth(Calendar calendar) {
        month.setTimeInMillis(firstOfMonth(calendar).getTimeInMillis());
        invalidate();
    }

    /** Selects the range as given, times included. */
    public void setSelectedDateRange(Calendar start, Calendar end) {
        startDate = (Calendar) start.clone();
        endDate = (Calendar) end.clone();
        invalidate();
    }

    public void resetAllSelectedViews() {
        startDate = null;
        endDate = null;
        invalidate();
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    private static Calendar startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar firstOfMonth(Calendar c) {
        Calendar first = startOfDay((Calendar) c.clone());
        first.set(Calendar.DAY_OF_MONTH, 1);
        return first;
    }

    private static long dayKey(Calendar c) {
        return c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR);
    }

    private boolean isSelectable(Calendar day) {
        return (selectableFrom == null || dayKey(day) >= dayKey(selectableFrom))
                && (selectableTo == null || dayKey(day) <= dayKey(selectableTo));
    }

    private boolean canGo(int months) {
        Calendar target = (Calendar) month.clone();
        target.add(Calendar.MONTH, months);
        return months < 0 ? visibleFrom == null || !target.before(visibleFrom)
                : visibleTo == null || !target.after(visibleTo);
    }

    /** The day shown in the given week row (0-5) and weekday column (0-6) of the current month. */
    private Calendar dayAt(int week, int column) {
        Calendar day = (Calendar) month.clone();
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, week * 7 + column - offset);
        return day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * ROWS / 7;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                || (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && MeasureSpec.getSize(heightMeasureSpec) < height)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 7f, cellH = getHeight() / (float) ROWS;
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(Math.min(cellH * 0.4f, 16 * density));
        float textOffset = textPaint.getTextSize() / 3f;

        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.BLACK);
        String title = new DateFormatSymbols().getMonths()[month.get(Calendar.MONTH)] + " " + month.get(Calendar.YEAR);
        canvas.drawText(title, getWidth() / 2f, cellH / 2f + textOffset, textPaint);
        textPaint.setColor(canGo(-1) ? Color.BLACK : Color.LTGRAY);
        canvas.drawText("\u2039", cellW / 2f, cellH / 2f + textOffset, textPaint);
        textPaint.setColor(canGo(1) ? Color.BLACK : Color.LTGRAY);
        canvas.drawText("\u203A", getWidth() - cellW / 2f, cellH / 2f + textOffset, textPaint);
        textPaint.setFakeBoldText(false);

        String[] names = new DateFormatSymbols().getShortWeekdays();
        textPaint.setColor(Color.DKGRAY);
        for (int column = 0; column < 7; column++) {
            int weekday = (month.getFirstDayOfWeek() - 1 + column) % 7 + 1;
            canvas.drawText(names[weekday], cellW * column + cellW / 2f, cellH * 1.5f + textOffset, textPaint);
        }

        for (int week = 0; week < 6; week++) {
            for (int column = 0; column < 7; column++) {
                Calendar day = dayAt(week, column);
                if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) continue;
                float cx = cellW * column + cellW / 2f, cy = cellH * (week + 2) + cellH / 2f;
                long key = dayKey(day);
                boolean isEnd = (startDate != null && key == dayKey(startDate)) || (endDate != null && key == dayKey(endDate));
                boolean inRange = startDate != null && endDate != null && key > dayKey(startDate) && key < dayKey(endDate);
                if (inRange) {
                    fillPaint.setColor(0xFFBBDEFB);
                    canvas.drawRect(cellW * column, cy - cellH * 0.4f, cellW * (column + 1), cy + cellH * 0.4f, fillPaint);
                }
                if (isEnd) {
                    fillPaint.setColor(0xFF1565C0);
                    canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, fillPaint);
                }
                textPaint.setColor(isEnd ? Color.WHITE : isSelectable(day) ? Color.BLACK : Color.LTGRAY);
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy + textOffset, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        performClick();
        float cellW = getWidth() / 7f, cellH = getHeight() / (float) ROWS;
        int column = Math.min(6, (int) (event.getX() / cellW));
        int row = (int) (event.getY() / cellH);
        if (row == 0) {
            int step = column == 0 ? -1 : column == 6 ? 1 : 0;
            if (step != 0 && canGo(step)) {
                month.add(Calendar.MONTH, step);
                invalidate();
            }
        } else if (row >= 2 && row < ROWS) {
            Calendar day = dayAt(row - 2, column);
            if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH) && isSelectable(day)) onDayTapped(day);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A first tap (or one after a full range) starts a range; a tap on or after the start ends it. */
    private void onDayTapped(Calendar day) {
        if (startDate == null || endDate != null || dayKey(day) < dayKey(startDate)) {
            startDate = day;
            endDate = null;
            invalidate();
            if (listener != null) listener.onFirstDateSelected((Calendar) day.clone());
        } else {
            endDate = day;
            invalidate();
            if (listener != null) listener.onDateRangeSelected((Calendar) startDate.clone(), (Calendar) day.clone());
        }
    }
}

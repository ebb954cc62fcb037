// Stand-in for MPAndroidChart's BarLineChartBase: the x/y grid charts. Works out the axes from the data,
// shows a window of at most the visible x range (dragged sideways with a finger) and draws grid, bars,
// lines, values, borders and axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private float visibleXRangeMaximum = Float.NaN;
    private float viewStartX = Float.NaN;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private float borderWidth = 1f;
    private int borderColor = Color.BLACK;
    private boolean pinchZoom;
    private boolean highlightFullBar;
    private boolean drawValueAboveBar = true;
    protected boolean fitBars;

    /** The drawn window and plot area, kept from the last drawing for the coordinate mapping. */
    private float windowStart, windowRange = 1f, xMin, xMax;
    private final RectF content = new RectF();
    private float lastTouchX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
        invalidate();
    }

    /** Scrolls so that the window starts at x. */
    public void moveViewToX(float x) {
        this.viewStartX = x;
        invalidate();
    }

    /** Scrolls back to the start of the data. */
    public void fitScreen() {
        this.viewStartX = Float.NaN;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
        invalidate();
    }

    /** In dp. */
    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    /**
     * Stored but never read, because this stub has no zooming at all; in MPAndroidChart, pinch
     * zoom scales x and y together.
     */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /**
     * Stored but never read, because this stub never highlights bars; in MPAndroidChart, this
     * makes a touch on a stacked bar select the whole bar rather than one stack.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBar = enabled;
    }

    /** Bar values go over the bar's end when true, just inside it when false. */
    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    /** The bar data this chart draws, if any. */
    protected BarData getBarDataToDraw() {
        return null;
    }

    /** Draws the bars and lines into the plot area, clipped to it. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawContent(Canvas canvas, RectF area) {
        T data = getData();
        BarData barData = getBarDataToDraw();

        float dataXMin = data.getXMin(), dataXMax = data.getXMax();
        if (barData != null && fitBars) {
            dataXMin -= barData.getBarWidth() / 2f;
            dataXMax += barData.getBarWidth() / 2f;
        }
        xAxis.calculate(dataXMin, dataXMax);
        calculateYAxis(axisLeft, data, barData != null);
        calculateYAxis(axisRight, data, barData != null);
        xMin = xAxis.getAxisMinimum();
        xMax = xAxis.getAxisMaximum();

        // room for the labels around the plot area
        float[] leftValues = axisLeft.getLabelValues(), rightValues = axisRight.getLabelValues();
        float leftWidth = axisLeft.isEnabled() ? maxLabelWidth(axisLeft, leftValues) + px(6) : px(4);
        float rightWidth = axisRight.isEnabled() ? maxLabelWidth(axisRight, rightValues) + px(6) : px(4);
        float[] xValues = xAxis.getLabelValues();
        float xLabelHeight = xAxis.isEnabled() ? maxRotatedLabelHeight(xValues) + px(5) : 0f;
        boolean xTop = xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM;
        boolean xBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        applyAxisText(axisLeft);
        float halfText = textPaint.getTextSize() / 2f;
        content.set(area.left + leftWidth, area.top + (xTop ? xLabelHeight : halfText),
                area.right - rightWidth, area.bottom - (xBottom ? xLabelHeight : halfText));
        if (content.width() <= 0 || content.height() <= 0) return;

        float fullRange = xMax - xMin;
        windowRange = visibleXRangeMaximum > 0 && visibleXRangeMaximum < fullRange ? visibleXRangeMaximum : fullRange;
        windowStart = Float.isNaN(viewStartX) ? xMin : Math.max(xMin, Math.min(viewStartX, xMax - windowRange));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas, xValues);

        canvas.save();
        canvas.clipRect(content.left, area.top, content.right, area.bottom);
        drawData(canvas);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        if (drawBorders) {
            paint.setColor(borderColor);
            paint.setStrokeWidth(px(borderWidth));
            canvas.drawRect(content, paint);
        }
        drawAxisLinesAndLabels(canvas, xValues, leftValues, rightValues, xTop, xBottom);
    }

    private void calculateYAxis(YAxis axis, T data, boolean hasBars) {
        YAxis.AxisDependency other = axis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
        float min = data.getYMin(axis.getAxisDependency());
        float max = data.getYMax(axis.getAxisDependency());
        if (Float.isNaN(min)) {
            // an axis with no data of its own follows the other one
            min = data.getYMin(other);
            max = data.getYMax(other);
        }
        if (Float.isNaN(min)) {
            min = 0f;
            max = 0f;
        }
        if (hasBars) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        axis.calculate(min, max);
    }

    protected float toPixelX(float x) {
        return content.left + (x - windowStart) / windowRange * content.width();
    }

    protected float toPixelY(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height();
    }

    private void applyAxisText(AxisBase axis) {
        textPaint.setTypeface(axis.getTypeface());
        textPaint.setTextSize(px(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
    }

    private float maxLabelWidth(AxisBase axis, float[] values) {
        applyAxisText(axis);
        float width = 0f;
        for (float v : values) width = Math.max(width, textPaint.measureText(label(axis, v)));
        return width;
    }

    private float maxRotatedLabelHeight(float[] values) {
        applyAxisText(xAxis);
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        float textHeight = textPaint.getFontSpacing();
        float height = textHeight;
        for (float v : values) {
            float w = textPaint.measureText(label(xAxis, v));
            height = Math.max(height, (float) (Math.abs(w * Math.sin(angle)) + Math.abs(textHeight * Math.cos(angle))));
        }
        return height;
    }

    private static String label(AxisBase axis, float value) {
        String text = axis.getValueFormatter().getAxisLabel(value, axis);
        return text == null ? "" : text;
    }

    private boolean inWindow(float x) {
        float epsilon = windowRange * 1e-4f;
        return x >= windowStart - epsilon && x <= windowStart + windowRange + epsilon;
    }

    private void drawGrid(Canvas canvas, float[] xValues) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(px(1));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            for (float v : xValues) {
                if (!inWindow(v)) continue;
                float x = toPixelX(v);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                for (float v : axis.getLabelValues()) {
                    float y = toPixelY(v, axis);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
            }
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()
                    && axis.getAxisMinimum() < 0 && axis.getAxisMaximum() > 0) {
                paint.setColor(Color.GRAY);
                float y = toPixelY(0f, axis);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    private void drawAxisLinesAndLabels(Canvas canvas, float[] xValues, float[] leftValues, float[] rightValues,
                                        boolean xTop, boolean xBottom) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(px(1));
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled())
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled())
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            if (xTop) canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            if (xBottom) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }

        if (axisLeft.isEnabled()) {
            applyAxisText(axisLeft);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : leftValues)
                canvas.drawText(label(axisLeft, v), content.left - px(4), toPixelY(v, axisLeft) + textPaint.getTextSize() / 3f, textPaint);
        }
        if (axisRight.isEnabled()) {
            applyAxisText(axisRight);
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (float v : rightValues)
                canvas.drawText(label(axisRight, v), content.right + px(4), toPixelY(v, axisRight) + textPaint.getTextSize() / 3f, textPaint);
        }
        if (xAxis.isEnabled()) {
            applyAxisText(xAxis);
            float angle = xAxis.getLabelRotationAngle();
            for (float v : xValues) {
                if (!inWindow(v)) continue;
                String text = label(xAxis, v);
                float x = toPixelX(v);
                if (xBottom) drawXLabel(canvas, text, x, content.bottom + px(3), angle, true);
                if (xTop) drawXLabel(canvas, text, x, content.top - px(3), angle, false);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** A label hanging from (x, y) below the axis, or standing on it above. */
    private void drawXLabel(Canvas canvas, String text, float x, float y, float angle, boolean below) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(angle);
        if (angle == 0f) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, 0f, below ? -metrics.ascent : -metrics.descent, textPaint);
        } else {
            // a rotated label ends (or starts) at the axis point
            boolean endAtPoint = below == (angle < 0f);
            textPaint.setTextAlign(endAtPoint ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(text, 0f, -(metrics.ascent + metrics.descent) / 2f, textPaint);
        }
        canvas.restore();
    }

    private void applyValueText(IDataSet<?> set) {
        textPaint.setTypeface(set.getValueTypeface());
        textPaint.setTextSize(px(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static ValueFormatter formatterOf(IDataSet<?> set) {
        return set.getValueFormatter() == null ? new ValueFormatter() : set.getValueFormatter();
    }

    protected void drawBars(Canvas canvas, BarData barData) {
        float half = barData.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : barData.getDataSets()) {
            YAxis axis = getAxis(set.getAxisDependency());
            float base = Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum()));
            float basePx = toPixelY(base, axis);
            ValueFormatter formatter = formatterOf(set);
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - half), right = toPixelX(e.getX() + half);
                if (right < content.left || left > content.right) continue;
                float[] vals = e.getYVals();
                if (vals == null) {
                    float top = toPixelY(e.getY() * phaseY, axis);
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(left, Math.min(top, basePx), right, Math.max(top, basePx), paint);
                    if (set.isDrawValuesEnabled()) {
                        applyValueText(set);
                        String text = formatter.getPointLabel(e);
                        boolean beyondEnd = drawValueAboveBar == (e.getY() >= 0);
                        float y = beyondEnd ? top - px(4) : top + textPaint.getTextSize() + px(2);
                        if (text != null) canvas.drawText(text, (left + right) / 2f, y, textPaint);
                    }
                } else {
                    float positive = 0f, negative = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float v = vals[k] * phaseY;
                        float from = v >= 0 ? positive : negative;
                        float to = from + v;
                        if (v >= 0) positive = to; else negative = to;
                        float fromPx = toPixelY(from, axis), toPx = toPixelY(to, axis);
                        paint.setColor(set.getColor(k));
                        canvas.drawRect(left, Math.min(fromPx, toPx), right, Math.max(fromPx, toPx), paint);
                        if (set.isDrawValuesEnabled()) {
                            applyValueText(set);
                            String text = formatter.getFormattedValue(vals[k]);
                            if (text != null && !text.isEmpty())
                                canvas.drawText(text, (left + right) / 2f, (fromPx + toPx) / 2f + textPaint.getTextSize() / 3f, textPaint);
                        }
                    }
                }
            }
        }
    }

    protected void drawLines(Canvas canvas, LineData lineData, LineDataProvider provider) {
        for (ILineDataSet set : lineData.getDataSets()) {
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            if (shown == 0) continue;
            YAxis axis = getAxis(set.getAxisDependency());
            float[] xs = new float[shown], ys = new float[shown];
            Path path = new Path();
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = toPixelX(e.getX());
                ys[i] = toPixelY(e.getY() * phaseY, axis);
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float midX = (xs[i - 1] + xs[i]) / 2f;
                    path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }

            if (set.isDrawFilledEnabled()) {
                float fillTo = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, provider)
                        : Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum()));
                float fillPx = toPixelY(fillTo, axis);
                Path fill = new Path(path);
                fill.lineTo(xs[shown - 1], fillPx);
                fill.lineTo(xs[0], fillPx);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            float[] dash = set.getDashIntervals();
            if (dash != null) {
                paint.setPathEffect(new DashPathEffect(new float[]{px(dash[0]), px(dash[1])}, px(set.getDashPhase())));
            }
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);

            float radius = px(set.getCircleRadius());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                float hole = px(set.getCircleHoleRadius());
                for (int i = 0; i < shown; i++) {
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(xs[i], ys[i], radius, paint);
                    if (set.isDrawCircleHoleEnabled() && hole > 0 && hole < radius) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(xs[i], ys[i], hole, paint);
                    }
                }
            }

            if (set.isDrawValuesEnabled()) {
                applyValueText(set);
                ValueFormatter formatter = formatterOf(set);
                for (int i = 0; i < shown; i++) {
                    String text = formatter.getPointLabel(set.getEntryForIndex(i));
                    if (text != null) canvas.drawText(text, xs[i], ys[i] - radius - px(4), textPaint);
                }
            }
        }
    }

    /**
     * Only a one-finger sideways drag is handled, and only when the data is wider than the window.
     * There is no pinch or double-tap zoom, no fling and no highlighting of a tapped value, all of
     * which MPAndroidChart's touch listener provides.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scrollable = getData() != null && windowRange < xMax - xMin;
        if (!scrollable || content.width() <= 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                lastTouchX = event.getX();
                viewStartX = windowStart - dx / content.width() * windowRange;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

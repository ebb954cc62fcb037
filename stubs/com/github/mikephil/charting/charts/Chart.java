// Stand-in for MPAndroidChart's Chart: a plain View that keeps a chart's data, legend and description,
// animates its entry and draws it (subclasses draw the bars, lines or slices) on screen or into a bitmap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View, whereas MPAndroidChart's Chart extends ViewGroup.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /** Size of a bitmap taken from a chart that has not been laid out yet. */
    private static final int UNLAID_WIDTH = 1080, UNLAID_HEIGHT = 720;

    private T data;
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private String noDataText = "No chart data available.";
    private boolean drawMarkers = true;
    protected float phaseX = 1f, phaseY = 1f;
    private ValueAnimator animatorX, animatorY;

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        data = null;
        invalidate();
    }

    public boolean isEmpty() {
        return data == null || data.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The flag is only stored here: nothing reads it and no markers are drawn, unlike
     * MPAndroidChart, which draws the set marker at highlighted values while this is on.
     */
    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    public void animateY(int durationMillis) {
        // Passing null keeps ValueAnimator's default accelerate-decelerate interpolator, whereas
        // MPAndroidChart's animateY without an easing runs linearly.
        animateY(durationMillis, null);
    }

    /** Grows the values from 0 to their size over the duration. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatorY = animatePhase(animatorY, durationMillis, easing, false);
    }

    /** Reveals the entries from left to right and grows their values at the same time. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animatorX = animatePhase(animatorX, durationMillisX, null, true);
        animatorY = animatePhase(animatorY, durationMillisY, null, false);
    }

    private ValueAnimator animatePhase(ValueAnimator old, int duration, Easing.EasingFunction easing, boolean x) {
        if (old != null) old.cancel();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        if (x) phaseX = 0f; else phaseY = 0f;
        animator.start();
        return animator;
    }

    /** The chart as drawn now, on its background (white when it has none). */
    public Bitmap getChartBitmap() {
        // A chart that has no size yet gets a 1080 by 720 bitmap here, whereas MPAndroidChart
        // passes the zero size to Bitmap.createBitmap, which throws.
        int width = getWidth() > 0 ? getWidth() : UNLAID_WIDTH;
        int height = getHeight() > 0 ? getHeight() : UNLAID_HEIGHT;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        drawChart(canvas, width, height);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChart(canvas, getWidth(), getHeight());
    }

    protected float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void drawChart(Canvas canvas, int width, int height) {
        RectF area = new RectF(getPaddingLeft() + px(4), getPaddingTop() + px(4),
                width - getPaddingRight() - px(4), height - getPaddingBottom() - px(4));

        // The no-data text also shows when data is set but holds no entries, whereas
        // MPAndroidChart shows it only while the data is null.
        if (isEmpty()) {
            textPaint.setTypeface(null);
            textPaint.setTextSize(px(12));
            textPaint.setColor(0xFF888888);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, area.centerX(), area.centerY(), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }

        List<List<LegendItem>> rows = legend.isEnabled() ? layoutLegend(area.width()) : new ArrayList<>();
        float rowHeight = legendRowHeight();
        float legendHeight = rows.size() * rowHeight;
        RectF content = new RectF(area);
        boolean reserve = !legend.isDrawInsideEnabled() && legendHeight > 0;
        if (reserve && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            content.top += legendHeight + px(4);
        } else if (reserve && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            content.bottom -= legendHeight + px(4);
        }

        drawContent(canvas, content);

        float legendTop;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                legendTop = area.top;
                break;
            case CENTER:
                legendTop = area.centerY() - legendHeight / 2f;
                break;
            default:
                legendTop = area.bottom - legendHeight;
        }
        drawLegend(canvas, rows, area, legendTop, rowHeight);

        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            textPaint.setTypeface(description.getTypeface());
            textPaint.setTextSize(px(description.getTextSize()));
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, area.right, content.bottom - px(4), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /** Draws the data into the area left over by the legend. */
    protected abstract void drawContent(Canvas canvas, RectF content);

    private static final class LegendItem {
        final String label;
        final int color;
        float width;

        LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /** One entry per slice for a pie, per stack segment for labelled stacks, else per data set. */
    private List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set instanceof PieDataSet) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    items.add(new LegendItem(((PieDataSet) set).getEntryForIndex(i).getLabel(), set.getColor(i)));
                }
            } else if (set instanceof IBarDataSet && ((IBarDataSet) set).getStackLabels() != null
                    && ((IBarDataSet) set).isStacked()) {
                String[] labels = ((IBarDataSet) set).getStackLabels();
                for (int i = 0; i < labels.length; i++) items.add(new LegendItem(labels[i], set.getColor(i)));
            } else {
                items.add(new LegendItem(set.getLabel(), set.getColor(0)));
            }
        }
        List<LegendItem> labelled = new ArrayList<>();
        for (LegendItem item : items) {
            if (item.label != null && !item.label.isEmpty()) labelled.add(item);
        }
        return labelled;
    }

    private void applyLegendText() {
        textPaint.setTypeface(legend.getTypeface());
        textPaint.setTextSize(px(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float legendRowHeight() {
        applyLegendText();
        return Math.max(textPaint.getFontSpacing(), px(legend.getFormSize())) + px(3);
    }

    private List<List<LegendItem>> layoutLegend(float width) {
        applyLegendText();
        float formSize = px(legend.getFormSize());
        float space = px(legend.getXEntrySpace());
        List<List<LegendItem>> rows = new ArrayList<>();
        List<LegendItem> row = new ArrayList<>();
        float rowWidth = 0f;
        for (LegendItem item : legendItems()) {
            item.width = formSize + px(5) + textPaint.measureText(item.label);
            boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
            boolean wrap = legend.isWordWrapEnabled() && rowWidth + space + item.width > width;
            if (!row.isEmpty() && (vertical || wrap)) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            rowWidth += (row.isEmpty() ? 0f : space) + item.width;
            row.add(item);
        }
        if (!row.isEmpty()) rows.add(row);
        return rows;
    }

    private void drawLegend(Canvas canvas, List<List<LegendItem>> rows, RectF area, float top, float rowHeight) {
        applyLegendText();
        float formSize = px(legend.getFormSize());
        float space = px(legend.getXEntrySpace());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (List<LegendItem> row : rows) {
            float rowWidth = 0f;
            for (LegendItem item : row) rowWidth += item.width;
            rowWidth += space * (row.size() - 1);
            float x;
            switch (legend.getHorizontalAlignment()) {
                case CENTER:
                    x = area.centerX() - rowWidth / 2f;
                    break;
                case RIGHT:
                    x = area.right - rowWidth;
                    break;
                default:
                    x = area.left;
            }
            float centerY = top + rowHeight / 2f;
            for (LegendItem item : row) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(item.color);
                switch (legend.getForm()) {
                    case CIRCLE:
                        canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, paint);
                        break;
                    case LINE:
                        canvas.drawRect(x, centerY - px(1), x + formSize, centerY + px(1), paint);
                        break;
                    default:
                        canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, paint);
                }
                canvas.drawText(item.label, x + formSize + px(5),
                        centerY - (metrics.ascent + metrics.descent) / 2f, textPaint);
                x += item.width + space;
            }
            top += rowHeight;
        }
    }
}

// Stand-in for MPAndroidChart's PieChart: a View drawing plain slices from its PieData, with a hole holding
// the centre text, entry labels in the slices and values inside them or outside on leader lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private Typeface entryLabelTypeface;
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    private float holeRadiusPercent = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Text in the hole; spans such as those of Html.fromHtml are kept. */
    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    /** Whether each slice shows its entry's label. */
    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
        invalidate();
    }

    /** Angle in degrees, clockwise from three o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
        invalidate();
    }

    @Override
    protected void drawContent(Canvas canvas, RectF content) {
        PieDataSet set = getData().getDataSet();
        if (set == null) return;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;

        float radius = Math.min(content.width(), content.height()) / 2f - px(set.getSelectionShift());
        if (outside) radius /= 1f + set.getValueLinePart1Length() + 0.25f;
        if (radius <= 0) return;
        float cx = content.centerX(), cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float hole = radius * holeRadiusPercent / 100f;

        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());

        int count = set.getEntryCount();
        float[] middles = new float[count];
        float[] sweeps = new float[count];
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float sweep = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phaseY;
            sweeps[i] = sweep;
            middles[i] = angle + sweep / 2f;
            if (sweep > 0f) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            angle += sweep;
        }

        // gaps between slices, painted in the hole colour along each border
        if (set.getSliceSpace() > 0 && count > 1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(set.getSliceSpace()));
            // The gaps are painted white over the slice borders here, whereas MPAndroidChart
            // shrinks the slices so that the gaps stay see-through.
            paint.setColor(Color.WHITE);
            angle = rotationAngle;
            for (int i = 0; i < count; i++) {
                double r = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(r) * radius, cy + (float) Math.sin(r) * radius, paint);
                angle += sweeps[i];
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The hole is always white here, while MPAndroidChart takes its colour from setHoleColor.
        canvas.drawCircle(cx, cy, hole, paint);
        drawCenterText(canvas, cx, cy, hole > 0 ? hole * 2f * 0.9f : radius);

        ValueFormatter formatter = set.getValueFormatter() == null ? new ValueFormatter() : set.getValueFormatter();
        float labelRadius = hole + (radius - hole) / 2f;
        for (int i = 0; i < count; i++) {
            if (sweeps[i] <= 0f) continue;
            PieEntry entry = set.getEntryForIndex(i);
            double r = Math.toRadians(middles[i]);
            float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
            String label = drawEntryLabels ? entry.getLabel() : null;
            String value = set.isDrawValuesEnabled() ? formatter.getPieLabel(entry.getValue(), entry) : null;

            textPaint.setTextAlign(Paint.Align.CENTER);
            if (label != null && !label.isEmpty()) {
                textPaint.setTypeface(entryLabelTypeface);
                // Entry labels are fixed at white and 11 dp here, while MPAndroidChart lets
                // setEntryLabelColor and setEntryLabelTextSize change them.
                textPaint.setTextSize(px(11));
                textPaint.setColor(Color.WHITE);
                float y = cy + sin * labelRadius - (value != null && !outside ? px(2) : -textPaint.getTextSize() / 3f);
                canvas.drawText(label, cx + cos * labelRadius, y, textPaint);
            }
            if (value == null || value.isEmpty()) continue;
            textPaint.setTypeface(set.getValueTypeface());
            textPaint.setTextSize(px(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            if (outside) {
                float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bend = radius * (1f + set.getValueLinePart1Length());
                float bendX = cx + cos * bend, bendY = cy + sin * bend;
                float endX = bendX + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(px(1));
                paint.setColor(0xFF555555);
                canvas.drawLine(cx + cos * start, cy + sin * start, bendX, bendY, paint);
                canvas.drawLine(bendX, bendY, endX, bendY, paint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(value, endX + (cos >= 0 ? px(3) : -px(3)), bendY + textPaint.getTextSize() / 3f, textPaint);
            } else {
                float y = cy + sin * labelRadius + (label != null && !label.isEmpty() ? textPaint.getTextSize() : textPaint.getTextSize() / 3f);
                canvas.drawText(value, cx + cos * labelRadius, y, textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float width) {
        if (centerText.length() == 0 || width < 1) return;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(centerTextTypeface);
        paint.setTextSize(px(12));
        paint.setColor(Color.BLACK);
        StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), paint, (int) width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        canvas.save();
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}

// Stand-in for MPAndroidChart's AxisBase: range, grid, labels and formatter shared by the x and y axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter();

    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private boolean drawAxisLine = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customMin;
    private boolean customMax;
    protected float axisMinimum;
    protected float axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? DEFAULT_FORMATTER : valueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(count, 25));
        this.forceLabels = force;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        this.customMin = true;
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.customMax = true;
        this.axisMaximum = max;
    }

    /** The set minimum, or the one worked out from the data at the last drawing. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Works out the range from the data's bounds, keeping a set minimum and maximum. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        if (max - min == 0f) {
            if (!customMax) max = min + 1f;
            else if (!customMin) min = max - 1f;
            else max = min + 1f;
        }
        float range = max - min;
        if (!customMin) min -= range * spaceBelow();
        if (!customMax) max += range * spaceAbove();
        axisMinimum = min;
        axisMaximum = max;
    }

    /** Extra room under the data, as a share of its range. */
    protected float spaceBelow() {
        return 0f;
    }

    /** Extra room over the data, as a share of its range. */
    protected float spaceAbove() {
        return 0f;
    }

    /** The values that get a label and a grid line, from the last calculated range. */
    public float[] getLabelValues() {
        float min = axisMinimum, max = axisMaximum;
        float range = max - min;
        if (!(range > 0f)) return new float[]{min};

        if (forceLabels) {
            float[] values = new float[labelCount];
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) values[i] = min + i * step;
            return values;
        }

        double interval = roundUpToNice(range / labelCount);
        if (granularityEnabled && interval < granularity) interval = granularity;

        double first = Math.ceil(min / interval) * interval;
        int count = 0;
        for (double v = first; v <= max + interval * 1e-4 && count < 200; v += interval) count++;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            double v = first + i * interval;
            values[i] = Math.abs(v) < interval * 1e-6 ? 0f : (float) v;
        }
        return values;
    }

    /** Rounds a step up to 1, 2 or 5 times a power of ten. */
    private static double roundUpToNice(double step) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double normalized = step / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return nice * magnitude;
    }
}

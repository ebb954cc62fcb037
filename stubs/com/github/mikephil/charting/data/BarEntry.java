// Stand-in for MPAndroidChart's BarEntry: a bar at x, either a single value or a stack of values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;
    private float positiveSum;
    private float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
        this.yVals = null;
        if (y >= 0) positiveSum = y; else negativeSum = y;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
        for (float v : vals) {
            if (v >= 0) positiveSum += v; else negativeSum += v;
        }
    }

    private static float sum(float[] vals) {
        float s = 0f;
        for (float v : vals) s += v;
        return s;
    }

    /** The stacked values, or null for a plain bar. */
    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public float getPositiveSum() {
        return positiveSum;
    }

    public float getNegativeSum() {
        return negativeSum;
    }
}

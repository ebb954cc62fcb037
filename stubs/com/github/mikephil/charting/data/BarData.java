// Stand-in for MPAndroidChart's BarData: bar data sets with a shared bar width and side-by-side grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;

    public BarData(IBarDataSet... sets) {
        super(sets);
    }

    public BarData(List<IBarDataSet> sets) {
        super(sets);
    }

    /** Width of one bar in x units. */
    public void setBarWidth(float width) {
        this.barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Lays the i-th entry of every set side by side in group i. Group i starts at
     * fromX + i * (sets × (barWidth + barSpace) + groupSpace); inside it each bar is moved to the
     * centre of its slot, after half the group space.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int setCount = dataSets.size();
        if (setCount <= 1) return;
        int groups = 0;
        for (IBarDataSet set : dataSets) groups = Math.max(groups, set.getEntryCount());
        float slot = barWidth + barSpace;
        float groupWidth = setCount * slot + groupSpace;

        for (int g = 0; g < groups; g++) {
            float x = fromX + g * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : dataSets) {
                if (g < set.getEntryCount()) set.getEntryForIndex(g).setX(x + slot / 2f);
                x += slot;
            }
        }
        for (IBarDataSet set : dataSets) set.calcMinMax();
    }
}

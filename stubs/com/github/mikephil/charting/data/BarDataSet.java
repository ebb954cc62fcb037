// Stand-in for MPAndroidChart's BarDataSet: bars, optionally stacked, with one label per stack segment.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] stackLabels;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    protected float lowOf(BarEntry e) {
        return e.isStacked() ? e.getNegativeSum() : e.getY();
    }

    @Override
    protected float highOf(BarEntry e) {
        return e.isStacked() ? e.getPositiveSum() : e.getY();
    }

    public void setStackLabels(String[] labels) {
        this.stackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }

    @Override
    public boolean isStacked() {
        return getStackSize() > 1;
    }

    @Override
    public int getStackSize() {
        // Scans the entries on every call, while MPAndroidChart works out the stack size once, in
        // the constructor.
        int size = 1;
        for (BarEntry e : entries) {
            if (e.getYVals() != null) size = Math.max(size, e.getYVals().length);
        }
        return size;
    }
}

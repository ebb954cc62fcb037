// Stand-in for MPAndroidChart's IBarDataSet: a data set of (possibly stacked) bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    boolean isStacked();

    /** The largest number of values in one stacked entry (1 when nothing is stacked). */
    int getStackSize();

    /** One legend label per stack segment, or null. */
    String[] getStackLabels();
}

// Stand-in for MPAndroidChart's ILineDataSet: a data set drawn as a line through its entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    /** In dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    /** In dp. */
    float getCircleRadius();

    /** In dp. */
    float getCircleHoleRadius();

    int getCircleColor(int index);

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    IFillFormatter getFillFormatter();

    /** Dash and gap lengths in dp, or null for a solid line. */
    float[] getDashIntervals();

    float getDashPhase();
}

// Stand-in for MPAndroidChart's LineDataProvider: a chart that holds line data, handed to fill formatters.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {

    LineData getLineData();
}

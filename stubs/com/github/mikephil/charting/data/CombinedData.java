// Stand-in for MPAndroidChart's CombinedData: bar data and line data drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private BarData barData;
    private LineData lineData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        this.barData = data;
        collectDataSets();
    }

    public void setData(LineData data) {
        this.lineData = data;
        collectDataSets();
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    /**
     * Only bar and line data are gathered, while MPAndroidChart's CombinedData also takes scatter,
     * candle and bubble data.
     */
    private void collectDataSets() {
        dataSets.clear();
        if (barData != null) dataSets.addAll(barData.getDataSets());
        if (lineData != null) dataSets.addAll(lineData.getDataSets());
    }
}

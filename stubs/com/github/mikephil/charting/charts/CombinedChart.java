// Stand-in for MPAndroidChart's CombinedChart: a View drawing the bars and lines of a CombinedData in a set order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider {

    /**
     * Only bars and lines exist here, whereas MPAndroidChart's DrawOrder also has BUBBLE, CANDLE
     * and SCATTER.
     */
    public enum DrawOrder {BAR, LINE}

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Kinds drawn later lie over those drawn earlier. */
    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) this.drawOrder = order;
        invalidate();
    }

    @Override
    public LineData getLineData() {
        return getData() == null ? null : getData().getLineData();
    }

    @Override
    protected BarData getBarDataToDraw() {
        return getData() == null ? null : getData().getBarData();
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DrawOrder kind : drawOrder) {
            if (kind == DrawOrder.BAR && getBarDataToDraw() != null) drawBars(canvas, getBarDataToDraw());
            if (kind == DrawOrder.LINE && getLineData() != null) drawLines(canvas, getLineData(), this);
        }
    }
}

// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which is not served here: only the
// classes and members the earnings calculator calls. It keeps the data set and draws it plainly.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        this.lineData = data;
    }

    public void setData(BarData data) {
        this.barData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private List<ChartData<?>> all() {
        List<ChartData<?>> list = new ArrayList<>();
        if (lineData != null) list.add(lineData);
        if (barData != null) list.add(barData);
        return list;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (ChartData<?> d : all()) min = Math.min(min, d.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (ChartData<?> d : all()) max = Math.max(max, d.getXMax());
        return max;
    }
}

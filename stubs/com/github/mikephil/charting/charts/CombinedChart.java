// Stands in for MPAndroidChart's com.github.mikephil.charting.charts.CombinedChart (not served): only the view
// type the plan-selection binding (PlanEarningsBaseBinding) holds; the chart calls come with the screens'
// MPAndroidChart replacement, which supersedes this file.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CombinedChart extends View {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

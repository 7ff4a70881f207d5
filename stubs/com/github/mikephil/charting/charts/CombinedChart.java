// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which is not served here: only the
// classes and members the earnings calculator calls. It keeps the data set and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Bars and lines over a shared x axis; each data set is scaled on the y axis it depends on. */
public class CombinedChart extends View {

    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    /**
     * Nothing reads the highlight, grid-background, bar-shadow, pinch-zoom and touch flags; they
     * are only stored. The library draws grid backgrounds and bar shadows and handles touch.
     */
    private boolean highlightFullBarEnabled;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean pinchZoom;
    private boolean touchEnabled = true;
    private CombinedData data;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBarEnabled = enabled;
    }

    public DrawOrder[] getDrawOrder() {
        return drawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            this.drawOrder = order;
        }
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public CombinedData getData() {
        return data;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this draws nothing, whereas the library shows its no-data text.
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float xMin = xAxis.getAxisMinimum(data.getXMin());
        float xMax = xAxis.getAxisMaximum(data.getXMax());
        // Only the BAR and LINE steps of the order draw anything; the other kinds are skipped. The
        // legend, the description and the y-axis labels are never drawn.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && data.getBarData() != null) {
                drawBars(canvas, data.getBarData(), xMin, xMax);
            } else if (order == DrawOrder.LINE && data.getLineData() != null) {
                drawLines(canvas, data.getLineData(), xMin, xMax);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
        if (xAxis.getTypeface() != null) paint.setTypeface(xAxis.getTypeface());
        // One label is drawn for each whole x value from ceil(xMin) to xMax, whatever label count
        // or granularity is set. For example, 0 to 5 gives six labels.
        for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
            canvas.drawText(xAxis.getFormattedLabel(x), toX(x, xMin, xMax), getHeight() - 2, paint);
        }
    }

    private float toX(float x, float min, float max) {
        float span = max - min == 0 ? 1 : max - min;
        return (x - min) / span * getWidth();
    }

    private float toY(float y, AxisBase axis, float dataMax) {
        // An axis with no minimum set starts at 0, and each set is scaled to its own yMax rather
        // than to one range over all sets on that axis as in the library. For example, min 0, yMax
        // 50 and height 200 put y = 25 at 180 - 90 = 90.
        float min = axis.getAxisMinimum(0f);
        float max = axis.getAxisMaximum(dataMax);
        float span = max - min == 0 ? 1 : max - min;
        float plotHeight = getHeight() * 0.9f;
        return plotHeight - (y - min) / span * plotHeight;
    }

    private YAxis axisOf(DataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    private void drawBars(Canvas canvas, BarData bars, float xMin, float xMax) {
        paint.setStyle(Paint.Style.FILL);
        float halfWidth = bars.getBarWidth() / 2f;
        for (BarDataSet set : bars.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float left = toX(e.getX() - halfWidth, xMin, xMax);
                float right = toX(e.getX() + halfWidth, xMin, xMax);
                YAxis axis = axisOf(set);
                canvas.drawRect(left, toY(e.getY(), axis, set.getYMax()), right, toY(axis.getAxisMinimum(0f), axis, set.getYMax()), paint);
            }
        }
    }

    private void drawLines(Canvas canvas, LineData lines, float xMin, float xMax) {
        for (LineDataSet set : lines.getDataSets()) {
            YAxis axis = axisOf(set);
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = toX(e.getX(), xMin, xMax);
                float y = toY(e.getY(), axis, set.getYMax());
                if (first) path.moveTo(x, y); else path.lineTo(x, y);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) {
                canvas.drawCircle(toX(e.getX(), xMin, xMax), toY(e.getY(), axis, set.getYMax()), set.getCircleRadius(), paint);
            }
        }
    }
}

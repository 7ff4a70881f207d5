/*
 * Each onDraw draws only the marks that fit around the current value, placing mark m at centerX +
 * (m − value) × spacing. Touch drags change the value relative to where the drag began. Defaults
 * are given in dp and stored as pixels, and setValue is the one place that clamps, used both by
 * callers and by touch handling.
 */
package com.brameto.partner.rulerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal scale from 1 to 10000 whose current value sits under the middle of the view; dragging moves the
 * scale and reports each new value. Every tenth mark is long and labelled.
 */
public class RulerView extends View {
    private static final int MIN_VALUE = 1;
    private static final int MAX_VALUE = 10000;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel gap between neighbouring marks, 8dp. It is also the drag distance that changes the
     * value by one.
     */
    private final float markSpacing;
    private int value = MIN_VALUE;
    private int scaleMinHeight;
    private int scaleMaxHeight;
    private Drawable indicator;
    private OnRulerValueChangeListener listener;
    /**
     * Finger x and value at ACTION_DOWN. Every move works out the new value from these, so
     * rounding never builds up over a drag.
     */
    private float dragStartX;
    private int dragStartValue;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markSpacing = dp(8);
        scaleMinHeight = (int) dp(10);
        scaleMaxHeight = (int) dp(20);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(dp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Converts dp to pixels with the display density; for example, 8dp is 16px at density 2.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getValue() {
        return value;
    }

    /** Moves the scale to value (kept within 1..10000) without telling the listener. */
    public void setValue(int value) {
        this.value = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
        invalidate();
    }

    public Drawable getIndicator() {
        return indicator;
    }

    /** The mark drawn over the middle of the scale; null draws none. */
    public void setIndicator(Drawable indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public int getScaleMinHeight() {
        return scaleMinHeight;
    }

    /**
     * Takes pixels directly, unlike the dp defaults set in the constructor; the same holds for
     * setScaleMaxHeight.
     */
    public void setScaleMinHeight(int scaleMinHeight) {
        this.scaleMinHeight = scaleMinHeight;
        invalidate();
    }

    public int getScaleMaxHeight() {
        return scaleMaxHeight;
    }

    public void setScaleMaxHeight(int scaleMaxHeight) {
        this.scaleMaxHeight = scaleMaxHeight;
        invalidate();
    }

    public void setRulerColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setOnRulerValueChangeListener(OnRulerValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Example: a width of 400px at density 2 gives centerX 200 and spacing 16, so halfCount is
        // 12 + 1 = 13 and marks value−13 to value+13 are tried. The extra mark covers one just
        // past the edge.
        int halfCount = (int) (centerX / markSpacing) + 1;
        for (int mark = value - halfCount; mark <= value + halfCount; mark++) {
            // Near either end of the scale one side stays blank, because marks below 1 or above
            // 10000 are skipped.
            if (mark < MIN_VALUE || mark > MAX_VALUE) {
                continue;
            }
            float x = centerX + (mark - value) * markSpacing;
            // Multiples of ten get the long line and a label. With value 47 on the view above,
            // marks 34 to 60 are drawn, with long ones at 40, 50 and 60.
            boolean major = mark % 10 == 0;
            canvas.drawLine(x, 0, x, major ? scaleMaxHeight : scaleMinHeight, linePaint);
            if (major) {
                // The label's baseline sits 1.2 times the text size below the end of the long
                // line.
                canvas.drawText(String.valueOf(mark), x, scaleMaxHeight + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }
        if (indicator != null) {
            int half = indicator.getIntrinsicWidth() / 2;
            // The indicator spans the full view height and is centred on its intrinsic width.
            indicator.setBounds((int) centerX - half, 0, (int) centerX + half, getHeight());
            indicator.draw(canvas);
        } else {
            // Without an indicator, a plain centre line is drawn with textPaint, so it takes the
            // text colour, not the ruler colour.
            canvas.drawLine(centerX, 0, centerX, scaleMaxHeight, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartX = event.getX();
                dragStartValue = value;
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging left gives a positive count, so the value grows as the scale follows
                // the finger. With 16px spacing, 40px left is 2.5, rounded to 3; 40px right is
                // −2.5, which Math.round makes −2.
                int moved = Math.round((dragStartX - event.getX()) / markSpacing);
                int old = value;
                setValue(dragStartValue + moved);
                // Compared after clamping, so pushing past 1 or 10000 sends no further callbacks.
                if (value != old && listener != null) {
                    listener.onRulerValueChanged(value, String.valueOf(value));
                }
                return true;
            // Other actions, ACTION_CANCEL included, go to View's default handling and leave the
            // value where the last move put it.
            default:
                return super.onTouchEvent(event);
        }
    }
}

/*
 * Text view that sets Montserrat-Regular.otf from assets and can take extra compound drawables and
 * an align flag from the FontStyleables.TypefacedFont attributes. The two constructors with an
 * AttributeSet read those attributes before setting the font. The context-only constructor skips
 * them, so alignDrawable stays false. When alignDrawable is set and there is text, onDraw
 * recomputes the left drawable's bounds on every draw, just before the superclass paints it.
 */
package com.brameto.partner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.binding.FontStyleables;

public class TextViewRobotoBold extends AppCompatTextView {
    private boolean alignDrawable;

    public TextViewRobotoBold(Context context) {
        super(context);
        setTextViewFont(context);
    }

    public TextViewRobotoBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        setTextViewFont(context);
    }

    public TextViewRobotoBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        setTextViewFont(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes, alignDrawable stays false and drawables are untouched. The return
        // comes before obtainStyledAttributes, so nothing needs recycling.
        if (attrs == null) {
            return;
        }
        // Indices read below: 0 is the align flag, 1 bottom, 2 end, 3 start and 4 the top
        // drawable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, FontStyleables.TypefacedFont);
        int drawableStart, drawableEnd, drawableBottom, drawableTop = -1;
        Drawable drawableStartDraw = null;
        Drawable drawableBottomDraw = null;
        Drawable drawableEndDraw = null;
        Drawable drawableTopDraw = null;
        alignDrawable = typedArray.getBoolean(0, false);
        // From Lollipop the TypedArray resolves drawables itself, giving null for any attribute
        // not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawableStartDraw = typedArray.getDrawable(3);
            drawableEndDraw = typedArray.getDrawable(2);
            drawableBottomDraw = typedArray.getDrawable(1);
            drawableTopDraw = typedArray.getDrawable(4);
        } else {
            // Below Lollipop, resource ids are read instead, with -1 meaning absent. They are
            // inflated through AppCompatResources, which also handles vector drawables on those
            // versions.
            drawableStart = typedArray.getResourceId(3, -1);
            drawableEnd = typedArray.getResourceId(2, -1);
            drawableBottom = typedArray.getResourceId(1, -1);
            drawableTop = typedArray.getResourceId(4, -1);

            if (drawableStart != -1)
                drawableStartDraw = AppCompatResources.getDrawable(context, drawableStart);
            if (drawableEnd != -1)
                drawableEndDraw = AppCompatResources.getDrawable(context, drawableEnd);
            if (drawableBottom != -1)
                drawableBottomDraw = AppCompatResources.getDrawable(context, drawableBottom);
            if (drawableTop != -1)
                drawableTopDraw = AppCompatResources.getDrawable(context, drawableTop);
        }
        // This is applied only when a custom drawable exists, because four nulls would clear
        // drawables set by the standard attributes. Start is passed as left and end as right, each
        // at intrinsic size.
        if (drawableStartDraw != null || drawableEndDraw != null || drawableBottomDraw != null || drawableTopDraw != null)
            setCompoundDrawablesWithIntrinsicBounds(drawableStartDraw, drawableTopDraw, drawableEndDraw, drawableBottomDraw);
        typedArray.recycle();
    }


    // Shifts the left drawable so it lines up with the first line of text
    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(getText()) && alignDrawable) {
            Drawable[] drawables = this.getCompoundDrawables();
            if (drawables != null) {
                //drawableLeft = index:0 drawableRight = index:2
                Drawable drawable = drawables[0];
                if (drawable != null) {
                    Paint.FontMetricsInt fontMetrics = this.getPaint().getFontMetricsInt();
                    Rect bounds = new Rect();
                    this.getPaint().getTextBounds(getText().toString(), 0, this.length(), bounds);
                    // bounds.top and fontMetrics.top are both negative offsets above the baseline.
                    // For example, -30 and -38 give 8.
                    int textHeight = bounds.top - fontMetrics.top;
                    textHeight = Math.round(textHeight);
                    // Example: height 100, drawable 24 tall, textHeight 8 and paddingTop 10 give
                    // (100 - 24) / 2 - 8 - 5 = 25.
                    int verticalDrawableOffset = (this.getHeight() - drawable.getIntrinsicHeight()) / 2 - textHeight - (this.getPaddingTop() / 2);
                    // The intrinsic size is kept but the drawable is lifted by the offset, so 25
                    // gives top -25 and bottom -1. super.onDraw then uses these bounds in the same
                    // frame.
                    drawable.setBounds(0, -verticalDrawableOffset, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - verticalDrawableOffset);
                }
            }
        }
        super.onDraw(canvas);
    }

    public void setTextViewFont(Context context) {
        if (!this.isInEditMode()) {
            Typeface textFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.otf");
            this.setTypeface(textFont);
        }
    }
}

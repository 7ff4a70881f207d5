/*
 * Button that, from any of its three constructors, sets its typeface to Montserrat-Regular.otf
 * from assets. This happens after the superclass has applied XML attributes, so this font
 * overrides any typeface from layout or style.
 */
package com.brameto.partner.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoBoldButton extends AppCompatButton {

    public RobotoBoldButton(Context context) {
        super(context);
        setTextViewFont(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextViewFont(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTextViewFont(context);
    }

    public void setTextViewFont(Context context) {
        // Edit mode is the layout editor preview, where the default font is kept.
        if (!this.isInEditMode()) {
            Typeface textFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.otf");
            this.setTypeface(textFont);
        }
    }
}

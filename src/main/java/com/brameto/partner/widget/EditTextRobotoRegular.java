/*
 * Editable text field that loads Montserrat-Light.otf from assets, applies the color_hint hint
 * colour and opts out of autofill. Each constructor lets the superclass finish first, so these
 * settings take the place of any typeface or hint colour from XML.
 */
package com.brameto.partner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.brameto.partner.R;

public class EditTextRobotoRegular extends AppCompatEditText {

    public EditTextRobotoRegular(Context context) {
        super(context);
        setTextViewFont(context);
    }

    public EditTextRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextViewFont(context);
    }

    public EditTextRobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTextViewFont(context);
    }

    @SuppressLint("WrongConstant")
    public void setTextViewFont(Context context) {
        // Skipped in the layout editor preview, which runs in edit mode.
        if (!this.isInEditMode()) {
            Typeface textFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf");
            this.setTypeface(textFont);
            this.setHintTextColor(ContextCompat.getColor(context, R.color.color_hint));
            // setImportantForAutofill exists only from API 26; this flag keeps the field and its
            // descendants out of autofill.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                this.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }
}

package com.app.binding;

import com.brameto.partner.R;

/**
 * The attribute sets the font widgets read from XML (res/values/attrs_binding.xml).
 */
public final class FontStyleables {
    /** 0 alignDrawable, 1 drawableBottomFont, 2 drawableEndFont, 3 drawableStartFont, 4 drawableTopFont. */
    public static final int[] TypefacedFont = R.styleable.TypefacedFont;

    /**
     * Holds only the constant; there are no instances.
     */
    private FontStyleables() {
    }
}

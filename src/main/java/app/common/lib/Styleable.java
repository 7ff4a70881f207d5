package app.common.lib;

import com.brameto.partner.R;

/**
 * The attribute sets custom views read from XML (res/values/attrs_binding.xml).
 */
public final class Styleable {
    /**
     * 0 ci_animator, 1 ci_animator_reverse, 2 ci_drawable, 3 ci_drawable_unselected, 4 ci_gravity, 5 ci_height,
     * 6 ci_margin, 7 ci_orientation, 8 ci_width.
     */
    public static final int[] BaseCircleIndicator = R.styleable.BaseCircleIndicator;

    /**
     * Only a holder for the attribute array, so it is never instantiated.
     */
    private Styleable() {
    }
}

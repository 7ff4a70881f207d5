/*
 * Holds indicator settings with defaults: negative sizes become 5dp, animatorId 0 reverses the
 * default animator, and a zero unselected drawable reuses the selected one.
 */
package com.brameto.partner.circleindicator;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.brameto.partner.R;

public class IndicatorConfig {

    int width = -1;
    int height = -1;
    int margin = -1;

    int defaultAnimatorId = R.anim.scale_with_alpha;
    int animatorId = 0;

    int selectedDrawableId = R.drawable.white_radius;
    int unselectedDrawableId;
    int orientation = LinearLayout.HORIZONTAL;
    int gravity = Gravity.CENTER;

    IndicatorConfig() {
    }
}

/*
 * Hides a layout while the activity's content view is much shorter than its window root, and shows
 * it again otherwise. This is checked on every global layout pass of the content view.
 */
package com.zoho.deskportalsdk.android.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zoho.deskportalsdk.R;

public class PoweredbyHide {
    /**
     * Records whether the last layout pass was over the height threshold, so the fade-out only
     * runs when crossing into that state.
     */
    boolean isOpened = false;
    public PoweredbyHide() {
    }

    public void setListenerToRootView(final Activity activity, final LinearLayout layout1) {
        final View activityRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

    @Override
    public void onGlobalLayout() {
        if (layout1 == null) {
            return;
        }
                // Difference between the window root height and the content height, e.g. 2000 -
                // 1400 = 600, which is over 300 and counts as opened. The fade-in branch runs on
                // every pass below the threshold.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 300) {
                    if(!isOpened) {
                        Animation desk_fade_out = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.desk_fade_out);
                        desk_fade_out.setDuration(0);
                        layout1.startAnimation(desk_fade_out);
                    }
                    isOpened=true;
                } else {
                    Animation desk_fade_in = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.desk_fade_in);
                    layout1.startAnimation(desk_fade_in);
                    desk_fade_in.setDuration(0);
                    isOpened=false;
                }
                // Checked after the animations on each pass, so the layout stays GONE whenever
                // showPoweredBy returns false.
                if (!DeskUtil.showPoweredBy()) {
                    layout1.setVisibility(View.GONE);
                }

        }
    });
    }
}

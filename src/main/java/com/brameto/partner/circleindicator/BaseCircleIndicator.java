/*
 * Draws a row or column of small child views, one per position, and animates which one is
 * selected. Each constructor reads XML attributes into an IndicatorConfig, or keeps its defaults
 * when there are none, and applyConfig turns that into sizes, drawables, orientation, gravity and
 * four animators. addIndicators creates the children using zero-duration animators so they show
 * their start state at once; selectPosition then swaps backgrounds and runs the full animators on
 * the old and new child. currentPosition is never assigned in this class, so the unselect step
 * only runs once a subclass sets it.
 */
package com.brameto.partner.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import app.common.lib.Styleable;

import com.brameto.partner.R;

class BaseCircleIndicator extends LinearLayout {

    /**
     * -1 means unset; applyConfig always replaces all three with pixel values.
     */
    protected int indicatorMargin = -1;
    protected int indicatorWidth = -1;
    protected int indicatorHeight = -1;

    /**
     * -1 means nothing selected yet, which makes selectPosition skip animating an old child.
     */
    protected int currentPosition = -1;

    /**
     * The selected animators play the default animator; the unselected ones play the custom
     * animator, or the default reversed when none is set. The instant variants are the same with
     * duration 0.
     */
    protected Animator selectedAnimator;

    protected Animator unselectedAnimator;

    protected Animator selectedInstantAnimator;

    protected Animator unselectedInstantAnimator;

    protected int selectedDrawable;
    protected int unselectedDrawable;

    public BaseCircleIndicator(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private IndicatorConfig readConfig(Context context, AttributeSet attrs) {

        IndicatorConfig config = new IndicatorConfig();

        if (attrs == null) {
            return config;
        }

        // The indices below refer to positions in the Styleable.BaseCircleIndicator array, so they
        // must follow its order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.BaseCircleIndicator);
        // Initialize attributes
        config.width = typedArray.getDimensionPixelSize(8, -1);

        config.height = typedArray.getDimensionPixelSize(5, -1);

        config.margin = typedArray.getDimensionPixelSize(6, -1);

        config.defaultAnimatorId = typedArray.getResourceId(0, R.anim.scale_with_alpha);

        // 0 means no custom animator, which makes createAnimator reverse the default one.
        config.animatorId = typedArray.getResourceId(1, 0);

        config.selectedDrawableId = typedArray.getResourceId(2, R.drawable.white_radius);

        // Without its own value the unselected drawable reuses the selected drawable.
        config.unselectedDrawableId = typedArray.getResourceId(3,
                config.selectedDrawableId);

        // -1 when absent; applyConfig treats any value other than VERTICAL as HORIZONTAL.
        config.orientation = typedArray.getInt(7, -1);

        config.gravity = typedArray.getInt(4, -1);

        // Recycled only after every read, since values cannot be read from a recycled array.
        typedArray.recycle();

        return config;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        IndicatorConfig config = readConfig(context, attrs);
        applyConfig(config);
    }

    protected class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Maps progress 0 to 1, 0.5 to 0.5 and 1 to 0, so the animator plays backwards.
            return Math.abs(1.0f - input);
        }
    }

    @SuppressLint("ResourceType")
    protected Animator createAnimator(IndicatorConfig config) {
        Animator animator;
        if (config.animatorId == 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), config.defaultAnimatorId);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(getContext(), config.animatorId);
        }
        return animator;
    }

    @SuppressLint("ResourceType")
    protected Animator createDefaultAnimator(IndicatorConfig config) {
        return AnimatorInflater.loadAnimator(getContext(), config.defaultAnimatorId);
    }

    protected void selectPosition(int position) {

        // end() first jumps the running animation to its final values, so the previous target is
        // not left halfway before the animator is retargeted.
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }

        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
            selectedAnimator.cancel();
        }

        View currentIndicator;
        if (currentPosition >= 0) {
            currentIndicator = getChildAt(currentPosition);
            if (currentIndicator != null) {
                currentIndicator.setBackgroundResource(unselectedDrawable);
                unselectedAnimator.setTarget(currentIndicator);
                unselectedAnimator.start();
            }
        }

        // getChildAt returns null for a position outside the children, and such a position is then
        // skipped.
        View selectedIndicator = getChildAt(position);

        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(selectedDrawable);
            selectedAnimator.setTarget(selectedIndicator);
            selectedAnimator.start();
        }
    }

    /**
     * Appends count new children without removing existing ones; a selectedPosition of -1 or out
     * of range leaves every new child unselected.
     */
    protected void addIndicators(int count, int selectedPosition) {

        int orientation = getOrientation();

        for (int i = 0; i < count; i++) {

            if (selectedPosition == i) { // draw the selected indicator

                addIndicator(orientation, selectedDrawable,
                        selectedInstantAnimator);

            } else {

                addIndicator(orientation, unselectedDrawable,
                        unselectedInstantAnimator);

            }

        }
    }

    protected void addIndicator(int orientation, int backgroundDrawableId,
                                Animator animator) {

        // The same instant animator is shared by all children, so it is stopped before being
        // pointed at the new one.
        if (animator.isRunning()) { // stop previous animator
            animator.end();
            animator.cancel();
        }

        View Indicator = new View(getContext());
        Indicator.setBackgroundResource(backgroundDrawableId);
        // addView creates LinearLayout layout params of this size; the cast holds because the
        // parent is a LinearLayout.
        addView(Indicator, indicatorWidth, indicatorHeight);
        LayoutParams params = (LayoutParams) Indicator.getLayoutParams();

        // Margins go only along the layout axis, so spacing between neighbours is twice
        // indicatorMargin.
        if (orientation == HORIZONTAL) {
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
        } else {
            params.topMargin = indicatorMargin;
            params.bottomMargin = indicatorMargin;
        }

        Indicator.setLayoutParams(params);

        animator.setTarget(Indicator);
        animator.start();
    }


    public void applyConfig(IndicatorConfig config) {

        Resources resourcesConfig = getResources();
        DisplayMetrics metrics = resourcesConfig.getDisplayMetrics();

        // 5dp rounded to the nearest pixel: at density 1.5 it is 7.5 + 0.5 = 8, at density 2 it is
        // 10.5, truncated to 10.
        int defaultMargin = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5,
                metrics) + 0.5f);

        indicatorWidth = (config.width < 0) ? defaultMargin : config.width;
        indicatorHeight = (config.height < 0) ? defaultMargin : config.height;

        // Zero is kept as a valid margin; only negative values take the default, as with width and
        // height.
        indicatorMargin = (config.margin >= 0) ? config.margin : defaultMargin;

        selectedAnimator = createDefaultAnimator(config);

        selectedInstantAnimator = createDefaultAnimator(config);

        // Duration 0 makes the animator apply its end state at once when children are added.
        selectedInstantAnimator.setDuration(0);

        unselectedAnimator = createAnimator(config);

        unselectedInstantAnimator = createAnimator(config);

        unselectedInstantAnimator.setDuration(0);

        selectedDrawable = (config.selectedDrawableId == 0) ? R.drawable.white_radius
                : config.selectedDrawableId;

        // Falls back to the configured selected id, not to the resolved selectedDrawable above.
        unselectedDrawable = (config.unselectedDrawableId == 0) ? config.selectedDrawableId
                : config.unselectedDrawableId;

        setOrientation(config.orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        // A negative gravity, meaning unset, becomes CENTER.
        setGravity(config.gravity >= 0 ? config.gravity : Gravity.CENTER);
    }

}

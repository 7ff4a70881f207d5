/*
 * Keeps a row of dot views in step with a ViewPager. setViewPager rebuilds the dots from the
 * adapter's page count and registers one page-change listener, which then moves the selection as
 * pages change. currentPosition, shared with the base class, holds the selected page, or -1 when
 * there are no dots.
 */
package com.brameto.partner.circleindicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A dot per page of a ViewPager; the dot of the shown page is selected and follows page changes.
 */
public class CircleIndicator extends BaseCircleIndicator {

    private ViewPager viewPager;

    /**
     * Kept in a field so the same instance can be removed and added again. A missing or empty
     * adapter makes a page change do nothing.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null || adapter.getCount() <= 0) {
                return;
            }
            // selectPosition runs while currentPosition still holds the previous page; the field
            // is updated only afterwards.
            selectPosition(position);
            currentPosition = position;
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Shows one dot per page of the pager's adapter (set the adapter first) and tracks the shown page. */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // A null pager or adapter is still stored, but the existing dots and listener
        // registrations are left untouched.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        removeAllViews();
        currentPosition = -1;
        // Example: three pages with page 1 showing give addIndicators(3, 1) and currentPosition 1.
        // Zero pages leave the row empty and currentPosition at -1.
        int count = viewPager.getAdapter().getCount();
        if (count > 0) {
            addIndicators(count, viewPager.getCurrentItem());
            currentPosition = viewPager.getCurrentItem();
        }
        // Removing first means a repeated call with the same pager does not register the listener
        // twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }
}

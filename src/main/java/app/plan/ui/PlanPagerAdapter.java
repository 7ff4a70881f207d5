/*
 * Supplies the pages of a plan screen through FragmentPagerAdapter: a highlights page, an
 * eligibility page and, only for the plan whose name equals the str_new_plan_1 string, a plan-tabs
 * page. The constructor picks tab titles by that name test, getItem builds fragments by the same
 * test, and getItemId folds the plan name into each id. The page count comes from the caller
 * unchecked, so it must not exceed 3 for that plan or 2 for others.
 */
package app.plan.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragment.YoutubeBaseFragment;
import app.ui.fragment.EligibilityFragment;
import app.ui.fragment.HighlightsFragment;
import app.ui.fragment.PlanTabsFragment;

import com.brameto.partner.R;

public final class PlanPagerAdapter extends FragmentPagerAdapter {
    private String planName;
    private int pageCount;
    private int firstPosition;
    private final int secondPosition;
    private final int thirdPosition;
    private Integer[] tabTitleIds;
    private Context context;

    public PlanPagerAdapter(FragmentManager fm, @NonNull Context context, @NonNull String planName, int pageCount) {
        super(fm);
        firstPosition = 0;
        secondPosition = 1;
        thirdPosition = 2;
        this.planName = "";
        this.tabTitleIds = new Integer[]{R.string.str_tab_1, R.string.str_tab_2, R.string.str_tab_3};
        this.context = context;
        this.planName = planName;
        this.pageCount = pageCount;
        // Compares against the string resource's current text, so planName must match that text
        // exactly.
        if (planName.equals(this.context.getString(R.string.str_new_plan_1))) {
            this.tabTitleIds = new Integer[]{R.string.str_tab_1, R.string.str_tab_2, R.string.str_tab_3};
        } else {
            this.tabTitleIds = new Integer[]{R.string.str_tab_1, R.string.str_tab_2};
        }

    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        YoutubeBaseFragment fragment = null;
        if (this.planName.equals(this.context.getString(R.string.str_new_plan_1))) {
            if (position == this.firstPosition) {
                fragment = (new HighlightsFragment()).newInstance(this.planName);
            } else if (position == this.secondPosition) {
                fragment = (new EligibilityFragment()).newInstance(this.planName);
            } else if (position == this.thirdPosition) {
                fragment = (new PlanTabsFragment()).newInstance();
            }
        } else if (position == this.firstPosition) {
            fragment = (new HighlightsFragment()).newInstance(this.planName);
        } else if (position == this.secondPosition) {
            fragment = (new EligibilityFragment()).newInstance(this.planName);
        }

        // Reached for a position with no page, such as 2 for another plan, or any position below 0
        // or above 2.
        if (fragment == null) {
            throw new NullPointerException();
        }
        return fragment;
    }

    /**
     * The pages of the two plans get their own ids, so that switching the plan does not bring back
     * the fragments the pager kept for the other plan.
     */
    @Override
    public long getItemId(int position) {
        // Example: if planName hashes to 10, positions 0, 1 and 2 get ids 40, 41 and 42, and a
        // hash of 11 starts at 44, so different hash values never share an id while position stays
        // below 4; the 4L widens the int hash to long before multiplying.
        return this.planName.hashCode() * 4L + position;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitleIds directly, so for a plan other than str_new_plan_1 position 2 throws
        // ArrayIndexOutOfBoundsException.
        return this.context.getString(this.tabTitleIds[position]);
    }
}

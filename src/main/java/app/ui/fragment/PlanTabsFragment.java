/*
 * Builds the process tab's view: it inflates the layout, hides the card image, and fills a
 * vertical list with three steps, each made from a title, subtitle and description string
 * resource.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.VideoTabsBaseBinding;
import app.model.PlanItem;
import app.plan.ui.PlanProcessAdapter;

import com.brameto.partner.R;

import java.util.ArrayList;

/**
 * Third tab of the first plan: the numbered steps of the plan's process, one row per step.
 */
public final class PlanTabsFragment extends YoutubeBaseFragment {

    public VideoTabsBaseBinding binding;

    /**
     * An instance method, so a caller needs some fragment to get a new one; the new fragment
     * carries no arguments.
     */
    public final PlanTabsFragment newInstance() {
        return new PlanTabsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plan_tabs_view, container, false);
        // GONE rather than INVISIBLE, so the image takes no space above the list.
        binding.cardImage.setVisibility(View.GONE);
        ArrayList<PlanItem> steps = new ArrayList<>();
        steps.add(new PlanItem(getString(R.string.plan_process_title1), getString(R.string.plan_process_subtitle1), getString(R.string.plan_process_desc1)));
        steps.add(new PlanItem(getString(R.string.plan_process_title2), getString(R.string.plan_process_subtitle2), getString(R.string.plan_process_desc2)));
        steps.add(new PlanItem(getString(R.string.plan_process_title3), getString(R.string.plan_process_subtitle3), getString(R.string.plan_process_desc3)));
        binding.tabsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.tabsList.setAdapter(new PlanProcessAdapter(requireActivity(), steps));
        return binding.getRoot();
    }

    /**
     * The binding is the only view reference kept, so there is nothing to clear here.
     */
    @Override
    public void clearViewCache() {
    }
}

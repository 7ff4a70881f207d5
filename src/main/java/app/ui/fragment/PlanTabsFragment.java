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

    public final PlanTabsFragment newInstance() {
        return new PlanTabsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plan_tabs_view, container, false);
        binding.cardImage.setVisibility(View.GONE);
        ArrayList<PlanItem> steps = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.plan_process_titles);
        String[] subtitles = getResources().getStringArray(R.array.plan_process_subtitles);
        String[] descriptions = getResources().getStringArray(R.array.plan_process_descriptions);
        for (int i = 0; i < titles.length; i++) {
            steps.add(new PlanItem(titles[i], subtitles[i], descriptions[i]));
        }
        binding.tabsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.tabsList.setAdapter(new PlanProcessAdapter(requireActivity(), steps));
        return binding.getRoot();
    }

    @Override
    public void clearViewCache() {
    }
}

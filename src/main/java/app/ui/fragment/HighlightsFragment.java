/*
 * Shows one plan's highlights tab: a video thumbnail card over a list of icon-and-text rows, five
 * for the first plan and six for any other. It follows the same path as the eligibility tab:
 * onCreateView reads the "plan_name" argument, loads the thumbnail with Glide, fills items and
 * hands them to a PlanDetailAdapter, and wires the card image to the video. Unlike that tab, the
 * list here has nested scrolling switched on and each row carries its own icon.
 */
package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VideoTabsBaseBinding;
import app.model.IntStringModel;
import app.plan.ui.PlanDetailAdapter;
import app.util.Constants;

import com.bumptech.glide.Glide;

import com.brameto.partner.R;
import com.brameto.partner.activities.WebViewActivity;
import com.brameto.partner.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class HighlightsFragment extends YoutubeBaseFragment {

    private HashMap viewCache;
    private final ArrayList<IntStringModel> items = new ArrayList<>();
    private String planName = "";
    public VideoTabsBaseBinding binding;
    /**
     * Only the card image is handled. isYoutubeInstalled() decides between an ACTION_VIEW intent
     * on Constants.videoUrl and WebViewActivity, which receives the URL as request_url and a fixed
     * title as title.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override public void onSingleClick(View view) {
            if (view.getId() == R.id.cardImage) {
                // Play the video in the YouTube app if present, else in the in-app web view
                Intent intent;
                if(isYoutubeInstalled()){
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.videoUrl));
                }else {
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "Money");
                    intent.putExtra("request_url", Constants.videoUrl);
                }
                startActivity(intent);
            }
        }
    };


    private final void setupRecyclerView() {

        VideoTabsBaseBinding videoTabsBaseBinding = binding;
        RecyclerView mRecyclerView = videoTabsBaseBinding.tabsList;
        // Nested scrolling is turned on so the list can share scrolling with an enclosing
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(true);

        FragmentActivity activity = getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        // Orientation 1 is LinearLayoutManager.VERTICAL. The layout manager and adapter are
        // rebuilt on each call and the adapter wraps the shared items list, so it shows the rows
        // populateItems has just written; a null activity throws.
        mLayoutManager.setOrientation(1);
        mLayoutManager.setReverseLayout(false);
        VideoTabsBaseBinding videoTabsBaseBinding2 = binding;
        RecyclerView mRecyclerView2 = videoTabsBaseBinding2.tabsList;
        mRecyclerView2.setLayoutManager(mLayoutManager);

        FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            throw new NullPointerException();
        }
        ArrayList<IntStringModel> args = items;
        PlanDetailAdapter adapter = new PlanDetailAdapter(activity2, args);
        VideoTabsBaseBinding videoTabsBaseBinding3 = binding;
        RecyclerView mRecyclerView3 = videoTabsBaseBinding3.tabsList;
        mRecyclerView3.setAdapter(adapter);
    }

    private final void setupClickListener() {
        VideoTabsBaseBinding videoTabsBaseBinding3 = binding;
        videoTabsBaseBinding3.cardImage.setOnClickListener(clickListener);
    }


    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void loadBanner() {
        Glide.with(getContext()).load(Constants.thumbnailUrl).into(binding.videoImage);
    }

    /**
     * Starts by clearing items so a second call replaces the rows instead of appending. Only an
     * exact match with the str_new_plan_1 string yields the five ic_agent rows; every other name,
     * the default empty string included, yields the six ic_partner rows.
     */
    public final void populateItems() {
        items.clear();
        if(planName.equals(getString(R.string.str_new_plan_1))){
            items.add(new IntStringModel(R.drawable.ic_agent_1, getString(R.string.plan1_highlight_text_1)));
            items.add(new IntStringModel(R.drawable.ic_agent_2, getString(R.string.plan1_highlight_text_2)));
            items.add(new IntStringModel(R.drawable.ic_agent_3, getString(R.string.plan1_highlight_text_3)));
            items.add(new IntStringModel(R.drawable.ic_agent_4, getString(R.string.plan1_highlight_text_4)));
            items.add(new IntStringModel(R.drawable.ic_agent_5, getString(R.string.plan1_highlight_text_5)));
        }else{
            items.add(new IntStringModel(R.drawable.ic_partner_1, getString(R.string.plan2_highlight_text_1)));
            items.add(new IntStringModel(R.drawable.ic_partner_2, getString(R.string.plan2_highlight_text_2)));
            items.add(new IntStringModel(R.drawable.ic_partner_3, getString(R.string.plan2_highlight_text_3)));
            items.add(new IntStringModel(R.drawable.ic_partner_4, getString(R.string.plan2_highlight_text_4)));
            items.add(new IntStringModel(R.drawable.ic_partner_5, getString(R.string.plan2_highlight_text_5)));
            items.add(new IntStringModel(R.drawable.ic_partner_6, getString(R.string.plan2_highlight_text_6)));
        }
        setupRecyclerView();
    }

    /**
     * Called on an existing instance but returns a new one with planName stored under plan_name;
     * the receiver is not changed.
     */
    public final HighlightsFragment newInstance(String planName) {
        Bundle bundle = new Bundle();
        HighlightsFragment fragment = new HighlightsFragment();
        bundle.putString("plan_name", planName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The binding is stored before loadBanner, populateItems and setupClickListener, which all
        // dereference it.
        ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_plan_tabs_view, (ViewGroup) null, false);
        binding = (VideoTabsBaseBinding) viewBinding;
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments == null) {
                throw new NullPointerException();
            }

            // An absent plan_name leaves planName empty, which later selects the six-row set; a
            // plan_name mapped to null throws.
            if (arguments.containsKey("plan_name")) {
                Bundle arguments2 = getArguments();
                if (arguments2 == null) {
                    throw new NullPointerException();
                }

                String planNameValue = arguments2.getString("plan_name");
                if(planNameValue!=null)
                    planName = planNameValue;
                else{
                    throw new NullPointerException();
                }
            }
        }
        // planName is settled before populateItems reads it.
        loadBanner();
        populateItems();
        setupClickListener();
        ViewDataBinding binding = this.binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

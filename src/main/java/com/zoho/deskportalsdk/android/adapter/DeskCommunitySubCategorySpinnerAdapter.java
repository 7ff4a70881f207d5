/*
 * Spinner adapter over its own copy of sub-category responses. The collapsed view shows the
 * selected name and carries the id, name, post count and lock flag as view tags, while drop-down
 * rows show only the name. getCount reads this copy rather than the ArrayAdapter's internal list,
 * which this constructor leaves empty.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunitySubCategorySpinnerAdapter extends ArrayAdapter<DeskCommunityResponse>{


	private LayoutInflater mLayoutInflater = null;
	private List<DeskCommunityResponse> mCommunitySubCategoryList = new ArrayList<>();

	public DeskCommunitySubCategorySpinnerAdapter(Context context, int textViewResourceId,List<DeskCommunityResponse> communityResponseList) {
		super(context, textViewResourceId);
		mLayoutInflater = LayoutInflater.from(context);
		// The entries are copied into a new list, so later adds or removes on the caller's list
		// are not seen.
		mCommunitySubCategoryList.addAll(communityResponseList);
	}

	/**
	 * Reuses convertView when it is given. The layout root must be a TextView for the cast below.
	 */
	private View configView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.layout_desk_community_sub_category_drop_down_view, parent, false);
		}

		DeskCommunityResponse categoryResponse = mCommunitySubCategoryList.get(position);
		// These tags let a selection listener read the chosen sub-category's data from the
		// selected view alone.
		convertView.setTag(R.id.community_sub_category_id, categoryResponse.getId());
		convertView.setTag(R.id.community_sub_category_name, categoryResponse.getName());
		convertView.setTag(R.id.community_post_count, categoryResponse.getPostCount());
		convertView.setTag(R.id.community_is_locked, categoryResponse.isLocked());

		((TextView)convertView).setText(categoryResponse.getName());
		return convertView;
	}

	@Override
	public int getCount() {
		return mCommunitySubCategoryList.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.layout_desk_community_sub_category_drop_down_view, parent, false);
		}

		DeskCommunityResponse communityResponse = mCommunitySubCategoryList.get(position);
		((TextView)convertView).setText(communityResponse.getName());
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return configView(position, convertView, parent);
	}
}

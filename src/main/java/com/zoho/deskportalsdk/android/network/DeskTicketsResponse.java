/*
 * Holds the tickets parsed from the "data" key, plus two local flags with no JSON key that callers
 * set and read: whether more data can be loaded and whether a background fetch is running.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeskTicketsResponse {

	private boolean hasLoadMoreData = false;

	@Expose
	@SerializedName("data")
	private List<DeskTicketResponse> data = new ArrayList<>();

	private boolean isBackgroundFetching = false;

	public DeskTicketsResponse() {
	}

	public List<DeskTicketResponse> getData() {
		return data;
	}

	/**
	 * Shares its name with the getter below: called with a boolean it sets the flag, called with
	 * no argument it reads it.
	 */
	public void hasLoadMoreData(boolean hasFilterData) {
		this.hasLoadMoreData = hasFilterData;
	}

	public boolean hasLoadMoreData() {
		return hasLoadMoreData;
	}

	public boolean isBackgroundFetching() {
		return isBackgroundFetching;
	}

	public void setBackgroundFetching(boolean backgroundFetching) {
		isBackgroundFetching = backgroundFetching;
	}

	public void setData(List<DeskTicketResponse> data) {
		this.data = data;
	}
}

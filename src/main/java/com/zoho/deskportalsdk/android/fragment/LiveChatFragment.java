/*
 * Inflates the live chat layout and returns it as the fragment's view. It adds no other behavior.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zoho.deskportalsdk.R;

/**
 *  Simple fragment to display Live chat.
 */
public class LiveChatFragment extends Fragment {

    private View rootView;
    int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a reference to the inflated view in rootView.
        rootView = inflater.inflate(R.layout.fragment_live_chat, container, false);
        return rootView;
    }
}

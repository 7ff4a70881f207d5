// Stand-in for the live-chat SDK (com.zoho.livechat): stores chat messages (kept in memory here).
package com.zoho.livechat.android.provider;

import android.content.ContentResolver;

import com.zoho.livechat.android.models.SalesIQMessage;

import java.util.ArrayList;
import java.util.List;

public enum CursorUtility {
    INSTANCE;

    private final List<SalesIQMessage> messages = new ArrayList<>();

    public void syncMessage(ContentResolver resolver, SalesIQMessage message) {
        messages.add(message);
    }

    public List<SalesIQMessage> getMessages() {
        return messages;
    }
}

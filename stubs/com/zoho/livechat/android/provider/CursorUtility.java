// Stand-in for the live-chat SDK (com.zoho.livechat): stores chat messages (there is no chat store here).
package com.zoho.livechat.android.provider;

import android.content.ContentResolver;

import com.zoho.livechat.android.models.SalesIQMessage;

public enum CursorUtility {
    INSTANCE;

    public void syncMessage(ContentResolver resolver, SalesIQMessage message) {
    }
}

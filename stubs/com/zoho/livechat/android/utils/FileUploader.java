// Stand-in for the live-chat SDK (com.zoho.livechat): uploads a chat file; with no live-chat server here it keeps the pending uploads.
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.models.SalesIQMessage;

import java.util.ArrayList;
import java.util.List;

public class FileUploader {
    private static final FileUploader instance = new FileUploader();
    private final List<SalesIQMessage> pending = new ArrayList<>();

    public static FileUploader getInstance() {
        return instance;
    }

    public void uploadFile(String url, SalesIQMessage message, boolean retry) {
        pending.add(message);
    }

    public List<SalesIQMessage> getPending() {
        return pending;
    }
}

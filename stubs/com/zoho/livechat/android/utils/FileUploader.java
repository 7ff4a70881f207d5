// Stand-in for the live-chat SDK (com.zoho.livechat): uploads a chat file; there is no live-chat server here to upload to.
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.models.SalesIQMessage;

public class FileUploader {
    private static final FileUploader instance = new FileUploader();

    public static FileUploader getInstance() {
        return instance;
    }

    public void uploadFile(String url, SalesIQMessage message, boolean retry) {
    }
}

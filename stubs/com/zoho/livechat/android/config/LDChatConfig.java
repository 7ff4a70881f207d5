// Stand-in for the live-chat SDK (com.zoho.livechat): the file waiting to be sent and the chat-state handler.
package com.zoho.livechat.android.config;

import com.zoho.livechat.android.models.SalesIQMessageAttachment;

public class LDChatConfig {
    private static SalesIQMessageAttachment fileMetaData;
    private static final PexUtil pexUtil = new PexUtil();

    public static SalesIQMessageAttachment getFileMetaData() {
        return fileMetaData;
    }

    public static void setFileMetaData(SalesIQMessageAttachment attachment) {
        fileMetaData = attachment;
    }

    public static PexUtil getPexUtil() {
        return pexUtil;
    }

    public static class PexUtil {
        public void handleEndChatByVisitor() {
        }
    }
}

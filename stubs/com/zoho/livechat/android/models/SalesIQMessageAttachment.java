// Stand-in for the live-chat SDK (com.zoho.livechat): a file attached to a chat message.
package com.zoho.livechat.android.models;

public class SalesIQMessageAttachment {
    private final String url;
    private final String content;
    private final Object dim;
    private final long msgTime;

    public SalesIQMessageAttachment(String url, String content, Object dim, long msgTime) {
        this.url = url;
        this.content = content;
        this.dim = dim;
        this.msgTime = msgTime;
    }

    public Object getDim() {
        return dim;
    }

    public String getContent() {
        return content;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getUrl() {
        return url;
    }
}

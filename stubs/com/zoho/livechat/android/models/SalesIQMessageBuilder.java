// Stand-in for the live-chat SDK (com.zoho.livechat): builds a chat message.
package com.zoho.livechat.android.models;

public class SalesIQMessageBuilder {
    private final SalesIQMessage message;

    public SalesIQMessageBuilder(String chid, int msgType, String sender, long time, long serverTime, int status) {
        message = new SalesIQMessage(chid, msgType, sender, time, status);
    }

    public SalesIQMessageBuilder setDname(String dname) {
        message.dname = dname;
        return this;
    }

    public SalesIQMessageBuilder setMsgid(String msgid) {
        message.msgid = msgid;
        return this;
    }

    public SalesIQMessageBuilder setAttachment(SalesIQMessageAttachment attachment) {
        message.attachment = attachment;
        return this;
    }

    public SalesIQMessage createMessage() {
        return message;
    }
}

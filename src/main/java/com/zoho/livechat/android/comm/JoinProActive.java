/*
 * Joins a proactive chat. request posts the chat's id, question and visitor identifiers to the
 * joinproactive endpoint, and onComplete handles the reply. If the first entry of the reply is not
 * an error, the local conversation row gets the visitor and visit ids sent by the server. Any
 * attachment waiting in LDChatConfig is then stored as a message and uploaded. The other PEX
 * callbacks do nothing.
 */
package com.zoho.livechat.android.comm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.FileUploader;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSEventException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class JoinProActive implements PEXEventHandler {
    /**
     * Chat id used for the database update and the attachment message; the request and the
     * broadcast use chat.getChid() instead.
     */
    private String chid;
    private SalesIQChat chat;
    public JoinProActive(String chid,SalesIQChat chat){
        this.chid=chid;
        this.chat=chat;
    }

    public void request() {
        Hashtable args = new Hashtable();
        args.put("chid",chat.getChid());
        args.put("uvid", LiveChatUtil.getZLDT());
        args.put("msg",chat.getQuestion());
        args.put("vwmsid", LiveChatUtil.getAnnonID());
        args.put("sid", LiveChatUtil.getSID());
        // avuid and cvuid are sent only with conversations enabled, and each only when non-null,
        // since Hashtable rejects null values.
        if(LiveChatUtil.isConversationEnabled()) {
            if (LiveChatUtil.getAVUID() != null) {
                args.put("avuid", LiveChatUtil.getAVUID());
            }

            if (LiveChatUtil.getCVUID() != null) {
                args.put("cvuid", LiveChatUtil.getCVUID());
            }
        }
        try {
            // The path is the screen name plus /joinproactive.mls. This object is the handler, so
            // the reply arrives in onComplete.
            PEXRequest request = new PEXRequest(WmsService.LIVEDESK, LiveChatUtil.getScreenName() + "/joinproactive.mls", args);
            request.setMethod("POST");
            request.addHeader("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
            request.setHandler(this);
            LiveChatAdapter.process(request);

        } catch (PEXException e) {
            // Failures to build or queue the request are only logged.
            Log.e(DeviceConfig.getLogName(),e.getMessage());
        }
        catch(WMSEventException e){
            Log.e(DeviceConfig.getLogName(),e.getMessage());
        }
    }

    @Override
    public void onBeforeSend(PEXEvent event) {

    }

    @Override
    public void onSuccess(PEXResponse response) {

    }

    @Override
    public void onFailure(PEXError error) {

    }

    @Override
    public void onProgress(PEXResponse response) {

    }

    @Override
    public void onComplete(PEXResponse response, boolean success) {
        if (success && response != null) {
            Object object = response.get();
            // The payload goes through HttpDataWraper.getString and getObject and is cast to a
            // Hashtable. These steps run outside the try, so an exception here skips the
            // broadcast.
            String str = HttpDataWraper.getString(object);
            object = HttpDataWraper.getObject(str);
            Hashtable ht = (Hashtable)object;
            try {
                ContentResolver cr = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
                // Only the first element of the d list is read. Its objType separates an error
                // from a result held in objString.
                ArrayList d = (ArrayList) ht.get("d");
                Hashtable data = (Hashtable)d.get(0);
                String objtype = LiveChatUtil.getString(data.get("objType"));
                if(!objtype.equalsIgnoreCase("error")) {
                    Hashtable obj = (Hashtable) data.get("objString");

                    String visitid, cuid;
                    visitid = LiveChatUtil.getString(obj.get("VISITID"));
                    cuid = LiveChatUtil.getString(obj.get("CUID"));
                    ContentValues values = new ContentValues();
                    values.put("VISITORID", cuid);
                    values.put("VISITID", visitid);
                    values.put("STATUS", 5);
                    // Updates only the row whose CHATID equals the constructor's chid, storing the
                    // server's CUID as VISITORID along with its VISITID.
                    cr.update(ZohoLDContract.ChatConversation.contenturi, values, "CHATID=?", new String[]{this.chid});
                    if (LDChatConfig.getFileMetaData() != null) {
                        SalesIQMessageAttachment attachment = LDChatConfig.getFileMetaData();
                        int msgType;
                        // 3: image, 7: audio, 4: other file
                        if (attachment.getDim() != null) {
                            msgType = 3;
                        } else if (attachment.getContent().contains("audio")) {
                            msgType = 7;
                        } else {
                            msgType = 4;
                        }
                        // Both the time fields and the message id come from the attachment's
                        // message time, the id as its decimal string. The message starts in
                        // SENDING status.
                        SalesIQMessage message = new SalesIQMessageBuilder(this.chid, msgType, LiveChatUtil.getAnnonID(), attachment.getMsgTime(), attachment.getMsgTime(), ZohoLDContract.MSGSTATUS.SENDING.value())
                                .setDname(LiveChatUtil.getVisitorName())
                                .setMsgid(attachment.getMsgTime() + "")
                                .setAttachment(attachment)
                                .createMessage();

                        // The message is written to the database before its upload begins.
                        CursorUtility.INSTANCE.syncMessage(cr, message);
                        FileUploader.getInstance().uploadFile(attachment.getUrl(), message, false);
                        // Cleared so that the same attachment is not sent again on a later join.
                        LDChatConfig.setFileMetaData(null);
                    }


                }
            } catch (Exception e ) {
                e.printStackTrace();
            }
            // Sent after the try, so receivers get refreshchat with the chat's id even when
            // objType was error or the handling threw.
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "refreshchat");
            intent.putExtra("chid", chat.getChid());
            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
        }
    }

    @Override
    public void onTimeOut(PEXEvent event) {

    }
}

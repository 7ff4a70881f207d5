/*
 * Ends a chat from the visitor side. request posts the chat and visitor ids to the leavesupport
 * endpoint. onComplete tells the PEX utility that the visitor ended the chat when the reply is not
 * an error. The other callbacks do nothing.
 */
package com.zoho.livechat.android.comm;

import android.content.SharedPreferences;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class PXRCloseChat implements PEXEventHandler {
    public PXRCloseChat() {
    }

    public void request(String chid, String visitorid) {
        try {
            SharedPreferences settings = DeviceConfig.getPreferences();
            // Nothing is sent unless the adapter is CONNECTED and the preferences hold annonid.
            // Otherwise the call returns with no request and no callback.
            if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED && settings.contains("annonid")) {
                Hashtable args = new Hashtable();
                args.put("chid", chid);
                args.put("uname", LiveChatUtil.getAnnonID());
                args.put("visitorid", visitorid);
                // tzoffset is always the fixed string 330.
                args.put("tzoffset", "330");
                args.put("embeduname", LiveChatUtil.getEmbedName());
                if(LiveChatUtil.isConversationEnabled()) {
                    if (LiveChatUtil.getAVUID() != null) {
                        args.put("avuid", LiveChatUtil.getAVUID());
                    }

                    if (LiveChatUtil.getCVUID() != null) {
                        args.put("cvuid", LiveChatUtil.getCVUID());
                    }
                }
                // The path is the screen name plus /leavesupport.ls, and the reply comes back to
                // onComplete on this object.
                PEXRequest request = new PEXRequest(WmsService.LIVEDESK,LiveChatUtil.getScreenName()+"/leavesupport.ls", args);
                request.setMethod("POST");
                request.addHeader("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
                request.setHandler(this);
                LiveChatAdapter.process(request);
            }
        } catch (PEXException e) {
            // PEXException and any other exception raised while building or queuing the request
            // are only printed.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBeforeSend(PEXEvent event) {
    }

    public void onSuccess(PEXResponse response) {
    }

    public void onFailure(PEXError error) {
    }

    public void onProgress(PEXResponse response) {
    }

    public void onComplete(PEXResponse response, boolean success) {
        if (response != null && success) {
            String closed;
            // The payload is cast straight to a Hashtable with no try around the parsing, and only
            // the first d entry's objType is checked. Any value other than error, in any letter
            // case, ends the chat locally.
            Hashtable ht = (Hashtable)response.get();
            ArrayList d = (ArrayList)ht.get("d");
            Hashtable data = (Hashtable)d.get(0);
            closed = LiveChatUtil.getString(data.get("objType"));
            if(!closed.equalsIgnoreCase("error"))
                LDChatConfig.getPexUtil().handleEndChatByVisitor();
        }

    }

    public void onTimeOut(PEXEvent event) {
    }
}

package com.zoho.livechat.android.comm;

import com.zoho.wms.common.exception.WMSEventException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXLibrary;
import com.zoho.wms.common.pex.PEXRequest;

/**
 * The live chat's connection: its state, and the channel requests go out on.
 */
public class LiveChatAdapter {

    public enum Status {
        CONNECTED, DISCONNECTED
    }

    public static Status getStatus() {
        // The state is read from PEXLibrary on every call and never cached here.
        return PEXLibrary.isConnected() ? Status.CONNECTED : Status.DISCONNECTED;
    }

    /** Sends a request over the live chat's connection; refused while not connected. */
    public static void process(PEXRequest request) throws PEXException, WMSEventException {
        // When not connected, the request fails with WMSEventException and never reaches
        // PEXLibrary.
        if (getStatus() != Status.CONNECTED) {
            throw new WMSEventException("Live chat is not connected");
        }
        PEXLibrary.process(request);
    }
}

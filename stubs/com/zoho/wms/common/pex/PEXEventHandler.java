// Stand-in for the live-chat messaging library (com.zoho.wms): receives a request's events.
package com.zoho.wms.common.pex;

public interface PEXEventHandler {
    void onBeforeSend(PEXEvent event);

    void onSuccess(PEXResponse response);

    void onFailure(PEXError error);

    void onProgress(PEXResponse response);

    void onComplete(PEXResponse response, boolean success);

    void onTimeOut(PEXEvent event);
}

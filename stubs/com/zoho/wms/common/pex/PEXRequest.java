// Stand-in for the live-chat messaging library (com.zoho.wms): a request to a messaging service (never sent here: see PEXLibrary).
package com.zoho.wms.common.pex;

import com.zoho.wms.common.WmsService;

import java.util.Hashtable;

public class PEXRequest {
    private final String url;

    public PEXRequest(WmsService service, String url, Hashtable args) throws PEXException {
        this.url = url;
    }

    public void setMethod(String method) {
    }

    public void addHeader(String name, String value) {
    }

    public void setHandler(PEXEventHandler handler) {
    }

    public String getUrl() {
        return url;
    }
}

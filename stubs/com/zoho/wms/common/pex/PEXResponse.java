// Stand-in for the live-chat messaging library (com.zoho.wms): a request's answer.
package com.zoho.wms.common.pex;

public class PEXResponse {
    private final Object data;

    public PEXResponse(Object data) {
        this.data = data;
    }

    public Object get() {
        return data;
    }
}

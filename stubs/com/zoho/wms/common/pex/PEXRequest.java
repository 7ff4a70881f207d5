// Stand-in for the live-chat messaging library (com.zoho.wms): a request to a messaging service.
package com.zoho.wms.common.pex;

import com.zoho.wms.common.WmsService;

import java.util.Hashtable;

public class PEXRequest {
    private final WmsService service;
    private final String url;
    private final Hashtable args;
    private final Hashtable<String, String> headers = new Hashtable<>();
    private String method = "GET";
    private PEXEventHandler handler;

    public PEXRequest(WmsService service, String url, Hashtable args) throws PEXException {
        if (url == null) {
            throw new PEXException("No url for the request");
        }
        this.service = service;
        this.url = url;
        this.args = args;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHandler(PEXEventHandler handler) {
        this.handler = handler;
    }

    public PEXEventHandler getHandler() {
        return handler;
    }

    public WmsService getService() {
        return service;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Hashtable getArgs() {
        return args;
    }
}

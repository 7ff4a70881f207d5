// Stand-in for the live-chat messaging library (com.zoho.wms): the messaging connection refused a request.
package com.zoho.wms.common.exception;

public class WMSEventException extends Exception {
    public WMSEventException(String message) {
        super(message);
    }
}

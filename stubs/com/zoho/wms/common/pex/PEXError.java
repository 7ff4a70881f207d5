// Stand-in for the live-chat messaging library (com.zoho.wms): why a request failed.
package com.zoho.wms.common.pex;

public class PEXError {
    private final String message;

    public PEXError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

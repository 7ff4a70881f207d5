// Stand-in for the live-chat messaging library (com.zoho.wms): a request could not be built or sent.
package com.zoho.wms.common.pex;

public class PEXException extends Exception {
    public PEXException(String message) {
        super(message);
    }
}

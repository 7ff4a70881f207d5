// Stand-in for the live-chat messaging library (com.zoho.wms): the messaging connection. There is no
// live-chat server here, so it is never connected and refuses requests.
package com.zoho.wms.common.pex;

public class PEXLibrary {
    public static boolean isConnected() {
        return false;
    }

    public static void process(PEXRequest request) throws PEXException {
        throw new PEXException("No live-chat server to send " + request.getUrl() + " to");
    }
}

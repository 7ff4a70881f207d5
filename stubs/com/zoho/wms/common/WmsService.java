// Stand-in for the live-chat messaging library (com.zoho.wms): the services a request goes to.
package com.zoho.wms.common;

public enum WmsService {
    LIVEDESK
}

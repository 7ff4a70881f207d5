// Stand-in for the live-chat messaging library (com.zoho.wms): an event of a request.
package com.zoho.wms.common.pex;

public class PEXEvent {
}

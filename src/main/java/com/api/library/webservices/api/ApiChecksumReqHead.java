/*
 * Jackson-serialized request head carrying a checksum, the client IP address and the app source.
 * Null fields are left out of the JSON, and the fields present are written in the order
 * ChecksumValue, APPsource, IPaddress, which differs from the constructor's argument order.
 */
package com.api.library.webservices.api;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Request head of the checksum-signed calls, with the same wire names as ClientDetailReqParser.Head.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"ChecksumValue", "APPsource", "IPaddress"})
public class ApiChecksumReqHead {

    @JsonProperty("ChecksumValue")
    private String checksumValue;
    @JsonProperty("IPaddress")
    private String ipAddress;
    @JsonProperty("APPsource")
    private String appSource;

    // Empty constructor for Jackson; the fields stay null and are left out when serialized.
    public ApiChecksumReqHead() {
    }

    public ApiChecksumReqHead(String checksumValue, String ipAddress, String appSource) {
        this.checksumValue = checksumValue;
        this.ipAddress = ipAddress;
        this.appSource = appSource;
    }

    @JsonProperty("ChecksumValue")
    public String getChecksumValue() { return checksumValue; }

    @JsonProperty("IPaddress")
    public String getIpAddress() { return ipAddress; }

    @JsonProperty("APPsource")
    public String getAppSource() { return appSource; }
}

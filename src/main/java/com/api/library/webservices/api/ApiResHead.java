/*
 * Jackson bean for the head of a JSON reply. Unknown properties are ignored, so extra head fields
 * from the server do not fail parsing, and ApiChecksumResHead reuses the type unchanged.
 */
package com.api.library.webservices.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response head: responseCode, numeric status and its description.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ApiResHead {

    @JsonProperty("responseCode")
    private String responseCode;
    /**
     * A primitive int: a reply without status reads as 0, and because 0 is not null the field is
     * always written when serialized.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("statusdescription")
    private String statusdescription;

    /**
     * Used by Jackson when parsing; the all-arguments constructor below builds heads in code.
     */
    public ApiResHead() {
    }

    public ApiResHead(String responseCode, int status, String statusdescription) {
        this.responseCode = responseCode;
        this.status = status;
        this.statusdescription = statusdescription;
    }

    @JsonProperty("responseCode")
    public String getResponseCode() { return responseCode; }

    @JsonProperty("responseCode")
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    @JsonProperty("status")
    public int getStatus() { return status; }

    @JsonProperty("status")
    public void setStatus(int status) { this.status = status; }

    @JsonProperty("statusdescription")
    public String getStatusdescription() { return statusdescription; }

    @JsonProperty("statusdescription")
    public void setStatusdescription(String statusdescription) { this.statusdescription = statusdescription; }
}

/*
 * Wraps an ApiReqHead and a PartnerProfileReqBody so Jackson writes them as one JSON object, head
 * first, leaving out either part when it is null.
 */
package com.api.library.webservices.partnerProfile;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Request of PartnerModule/PartnerProfile: {"head":ApiReqHead,"body":PartnerProfileReqBody}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"head", "body"})
public class PartnerProfileReqParser {

    @JsonProperty("head")
    private ApiReqHead head;
    @JsonProperty("body")
    private PartnerProfileReqBody body;

    // The only way to set the parts, since there are no setters, so both must be ready before
    // construction.
    public PartnerProfileReqParser(ApiReqHead head, PartnerProfileReqBody body) {
        this.head = head;
        this.body = body;
    }

    @JsonProperty("head")
    public ApiReqHead getHead() {
        return head;
    }

    @JsonProperty("body")
    public PartnerProfileReqBody getBody() {
        return body;
    }
}

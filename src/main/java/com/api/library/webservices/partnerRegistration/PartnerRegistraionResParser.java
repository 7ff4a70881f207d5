/*
 * Target type for reading the partner registration response: a head, whose status
 * PartnerRegistrationCallback checks, and a body, whose message it reports on failure. Jackson
 * builds it through the implicit no-argument constructor and the setters.
 */
package com.api.library.webservices.partnerRegistration;

import com.api.library.webservices.api.ApiResHead;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Unrecognised response keys go to setAdditionalProperty because the class has an any-setter, and
 * they do not fail the read; on output the head key is written before the body key, whatever the
 * field order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "head",
        "body"
})
public class PartnerRegistraionResParser {

    // Stays null when the response has no "body" key, which the callback checks before reading the
    // message.
    @JsonProperty("body")
    private PartnerRegistraionResBody body;
    @JsonProperty("head")
    private ApiResHead head;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("body")
    public PartnerRegistraionResBody getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(PartnerRegistraionResBody body) {
        this.body = body;
    }

    @JsonProperty("head")
    public ApiResHead getHead() {
        return head;
    }

    @JsonProperty("head")
    public void setHead(ApiResHead head) {
        this.head = head;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}

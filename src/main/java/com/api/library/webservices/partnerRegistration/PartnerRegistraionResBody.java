/*
 * Parses the registration reply body. The message key goes to its own field, and every other key
 * goes through JsonAnySetter into a map that JsonAnyGetter writes back out as top-level keys.
 */
package com.api.library.webservices.partnerRegistration;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of the v1/PartnerRegistration response: {"message":…}; other keys are kept.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerRegistraionResBody {

    @JsonProperty("message")
    private String message;
    /**
     * JsonIgnore keeps the map itself from appearing as a property. Entries are keyed by JSON
     * name, a repeated key keeps its last value, and the getter hands out this same map.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Jackson uses this empty constructor before calling the setters.
     */
    public PartnerRegistraionResBody() {
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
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

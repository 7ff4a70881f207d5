/*
 * Request body for the token call: one RequestSource value plus any extra key-value pairs.
 */
package com.api.library.webservices.generatetoken;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "RequestSource"
})
public class GenerateTokenReqParser {

    @JsonProperty("RequestSource")
    private String requestSource;
    // Kept out of normal mapping; the any-getter writes its entries as top-level JSON keys, and
    // the any-setter fills it with keys that match no field.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public GenerateTokenReqParser(String requestSource) {
        this.requestSource = requestSource;
    }


    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("RequestSource")
    public String getRequestSource() {
        return requestSource;
    }

    // Adding a name that is already in the map replaces its value; being a HashMap, it keeps no
    // insertion order for the extra keys.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("RequestSource")
    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

}

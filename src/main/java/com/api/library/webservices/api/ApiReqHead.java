/*
 * Request head that Jackson serializes from its annotated private fields, since it has no getters
 * or setters; null fields are omitted and the rest keep the annotated order.
 */
package com.api.library.webservices.api;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Request head sent as "head"/"requestHeader": app name, app version, app key, OS name and request code.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"appName", "appVer", "key", "osName", "requestCode"})
public class ApiReqHead {

    @JsonProperty("appName")
    private String appName;
    @JsonProperty("appVer")
    private String appVer;
    @JsonProperty("key")
    private String key;
    @JsonProperty("osName")
    private String osName;
    @JsonProperty("requestCode")
    private String requestCode;

    // With every field null, an object built this way serializes as an empty JSON object.
    public ApiReqHead() {
    }

    public ApiReqHead(String appName, String appVer, String key, String osName, String requestCode) {
        this.appName = appName;
        this.appVer = appVer;
        this.key = key;
        this.osName = osName;
        this.requestCode = requestCode;
    }
}

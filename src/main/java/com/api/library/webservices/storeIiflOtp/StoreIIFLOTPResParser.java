/*
 * One element of the OTP store response array, which Jackson fills through the annotated setters.
 * The five listed keys map to typed fields. Every other key goes through JsonAnySetter into
 * additionalProperties rather than failing the parse, and JsonAnyGetter writes those entries back
 * out as top-level keys if the object is serialized. StoreIIFLOTPCallBack reads Status to choose
 * the outcome and uses Msg as the failure text.
 */
package com.api.library.webservices.storeIiflOtp;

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
        "Status",
        "Msg",
        "StageId",
        "LeadId",
        "IsOnlyMF"
})
public class StoreIIFLOTPResParser {

    @JsonProperty("Status")
    private Integer status;
    @JsonProperty("Msg")
    private String msg;
    @JsonProperty("StageId")
    private Integer stageId;
    @JsonProperty("LeadId")
    private String leadId;
    @JsonProperty("IsOnlyMF")
    private String isOnlyMF;
    // JsonIgnore keeps the map itself from appearing as a nested key. Callers of
    // getAdditionalProperties receive this same map instance, so their changes affect it.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The msg
     */
    @JsonProperty("Msg")
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg The Msg
     */
    @JsonProperty("Msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return The status
     */
    @JsonProperty("Status")
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The Status
     */
    @JsonProperty("Status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return The stageId
     */
    @JsonProperty("StageId")
    public Integer getStageId() {
        // Null when StageId is absent, as with every typed field here.
        return stageId;
    }

    /**
     * @param stageId The StageId
     */
    @JsonProperty("StageId")
    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    /**
     * @return The leadId
     */
    @JsonProperty("LeadId")
    public String getLeadId() {
        return leadId;
    }

    /**
     * @param leadId The LeadId
     */
    @JsonProperty("LeadId")
    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    /**
     * @return The isOnlyMF
     */
    @JsonProperty("IsOnlyMF")
    public String getIsOnlyMF() {
        return isOnlyMF;
    }

    /**
     * @param isOnlyMF The IsOnlyMF
     */
    @JsonProperty("IsOnlyMF")
    public void setIsOnlyMF(String isOnlyMF) {
        this.isOnlyMF = isOnlyMF;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A key repeated in the JSON overwrites the earlier entry, because HashMap.put replaces
        // it; for example, Extra:1 followed by Extra:2 keeps 2.
        this.additionalProperties.put(name, value);
    }
}

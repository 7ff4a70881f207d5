/*
 * Response body of the quick registration V2 call, which Jackson fills from JSON through the
 * annotated setters. Keys outside the five listed are ignored instead of failing the parse, and
 * any listed key missing from the JSON leaves its field null. QuickRegistrationAppV2CallBack reads
 * StatusCode to choose success or failure, and uses Message as the failure text.
 */
package com.api.library.webservices.quickregistrationappV2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "StatusCode",
        "Message",
        "ClientCode",
        "LeadId",
        "SessionID"
})
public class QuickRegistrationAppV2ResParser {

    // Kept as a String, so a JSON number 1 and a JSON string "1" both arrive as "1" through
    // Jackson's scalar coercion and match the callback's check.
    @JsonProperty("StatusCode")
    private String statusCode;
    @JsonProperty("Message")
    private String message;
    @JsonProperty("ClientCode")
    private String clientCode;
    @JsonProperty("LeadId")
    private String leadId;
    @JsonProperty("SessionID")
    private String sessionID;

    /**
     * @return The clientCode
     */
    @JsonProperty("ClientCode")
    public String getClientCode() {
        return clientCode;
    }

    /**
     * @return The leadId
     */
    @JsonProperty("LeadId")
    public String getLeadId() {
        // Returned as received, and null whenever the JSON had no LeadId key.
        return leadId;
    }

    /**
     * @return The message
     */
    @JsonProperty("Message")
    public String getMessage() {
        return message;
    }

    /**
     * @return The sessionID
     */
    @JsonProperty("SessionID")
    public String getSessionID() {
        return sessionID;
    }

    /**
     * @return The statusCode
     */
    @JsonProperty("StatusCode")
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * @param clientCode The ClientCode
     */
    @JsonProperty("ClientCode")
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * @param leadId The LeadId
     */
    @JsonProperty("LeadId")
    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    /**
     * @param message The Message
     */
    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param sessionID The SessionID
     */
    @JsonProperty("SessionID")
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * @param statusCode The StatusCode
     */
    @JsonProperty("StatusCode")
    public void setStatusCode(String statusCode) {
        // Never called when the StatusCode key is absent, so the field then keeps its default
        // null.
        this.statusCode = statusCode;
    }

}

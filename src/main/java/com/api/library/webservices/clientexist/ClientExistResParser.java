/*
 * Holds the JSON response of the client status check. ClientStatus, Message and Status bind to
 * fields of the same JSON names, and any other property the server sends is kept in a map instead
 * of failing the parse.
 */
package com.api.library.webservices.clientexist;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonPropertyOrder({
        "ClientStatus",
        "Message",
        "Status"
})
public class ClientExistResParser {

    @JsonProperty("ClientStatus")
    private String ClientStatus;
    @JsonProperty("Message")
    private String Message;
    // Integer rather than int, so a response without Status leaves it null; callers must check for
    // null before unboxing or comparing it.
    @JsonProperty("Status")
    private Integer Status;
    // JsonIgnore stops the map from being a property of its own. The any-setter fills it while
    // reading, and the any-getter writes its entries back as top-level properties when the object
    // is serialized.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("ClientStatus")
    public String getClientStatus() {
        return ClientStatus;
    }

    @JsonProperty("Message")
    public String getMessage() {
        return Message;
    }

    @JsonProperty("Status")
    public Integer getStatus() {
        return Status;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("ClientStatus")
    public void setClientStatus(String ClientStatus) {
        this.ClientStatus = ClientStatus;
    }

    @JsonProperty("Message")
    public void setMessage(String Message) {
        this.Message = Message;
    }

    @JsonProperty("Status")
    public void setStatus(Integer Status) {
        this.Status = Status;
    }

}

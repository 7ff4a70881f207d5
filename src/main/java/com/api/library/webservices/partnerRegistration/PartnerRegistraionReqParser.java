/*
 * Wraps a request head and a PartnerRegistraionReqBody into the top-level JSON envelope, written
 * with "head" before "body" and with null parts left out. Both parts come in through the
 * constructor, and extra top-level keys can be added through setAdditionalProperty to be written
 * alongside them.
 */
package com.api.library.webservices.partnerRegistration;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"head","body"})
public class PartnerRegistraionReqParser {

	@JsonProperty("head")
	private ApiReqHead head;
	@JsonProperty("body")
	private PartnerRegistraionReqBody body;
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	// Either argument may be null; NON_NULL then omits that key from the envelope entirely.
	public PartnerRegistraionReqParser(ApiReqHead head, PartnerRegistraionReqBody body) {
		this.head = head;
		this.body = body;
	}

	@JsonProperty("head")
	public ApiReqHead getHead() {
		return head;
	}

	@JsonProperty("head")
	public void setHead(ApiReqHead head) {
		this.head = head;
	}

	@JsonProperty("body")
	public PartnerRegistraionReqBody getBody() {
		return body;
	}

	@JsonProperty("body")
	public void setBody(PartnerRegistraionReqBody body) {
		this.body = body;
	}

	// Live map: entries added here are written as sibling keys of head and body.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}

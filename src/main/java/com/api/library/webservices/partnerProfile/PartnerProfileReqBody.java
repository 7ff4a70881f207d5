package com.api.library.webservices.partnerProfile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the PartnerModule/PartnerProfile request: the client code, lower-case like the sibling
 * PartnerRegistraionReqBody.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PartnerProfileReqBody {

    /**
     * A null clientcode is left out, so the body serialises to {}.
     */
    @JsonProperty("clientcode")
    private String clientcode;

    public PartnerProfileReqBody(String clientcode) {
        this.clientcode = clientcode;
    }

    @JsonProperty("clientcode")
    public String getClientcode() {
        return clientcode;
    }
}

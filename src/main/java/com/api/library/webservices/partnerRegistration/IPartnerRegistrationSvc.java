/*
 * Success hook for partner registration; failures arrive through the inherited APIFailure
 * contract.
 */
package com.api.library.webservices.partnerRegistration;

import com.api.library.webservices.api.APIFailure;

public interface IPartnerRegistrationSvc extends APIFailure {
    <T> void onPartnerRegistrationSuccess(PartnerRegistraionResParser resParser, T extraeParam);
}

package com.api.library.webservices.partnerProfile;

import com.api.library.webservices.api.APIFailure;

/**
 * Success callback of the partner profile request; errors go through failure.
 */
public interface IPartnerProfileSvc extends APIFailure {
    <T> void onPartnerProfileSuccess(PartnerProfileResParser res, T extraParams);
}

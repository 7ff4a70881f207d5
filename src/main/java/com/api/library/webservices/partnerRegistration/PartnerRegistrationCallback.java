/*
 * Turns the outcome of the partner registration call into exactly one call on
 * IPartnerRegistrationSvc. That call is either onPartnerRegistrationSuccess or failure with a
 * message, a code, the "v1/PartnerRegistration" tag and the caller's extra parameter. Transport
 * errors arrive in onAPIFailure and parsed responses in onSuccess, both overriding BaseCallBack.
 */
package com.api.library.webservices.partnerRegistration;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class PartnerRegistrationCallback extends BaseCallBack<PartnerRegistraionResParser> {

    private IPartnerRegistrationSvc iSvc;
    /**
     * Value from the caller, handed back unchanged with every result so the caller can match it to
     * its request.
     */
    private final Object extraParams;

    public <T> PartnerRegistrationCallback(IPartnerRegistrationSvc isvc, T extraParam) {
        this.iSvc = isvc;
        this.extraParams = extraParam;

    }

    @Override
    public void onAPIFailure(Throwable throwable) {
        // A throwable whose message is exactly "401", ignoring case, gets code -3; any other gets
        // -2.
        if (throwable.getMessage().equalsIgnoreCase("401")) {
            iSvc.failure(ErrorMessages.fromThrowable(throwable), -3, "v1/PartnerRegistration", extraParams);
        } else {
            iSvc.failure(ErrorMessages.fromThrowable(throwable), -2, "v1/PartnerRegistration", extraParams);

        }
    }
    @Override
    public void onSuccess(PartnerRegistraionResParser res, Response response) {

        if (res != null) {
            // Status 0 succeeds; 9 fails with -3 and any other status with -2, each using the
            // body's message when a body exists. Example: status 9 with no body yields the default
            // text and -3.
            if (String.valueOf(res.getHead().getStatus()).equals("0")) {
                iSvc.onPartnerRegistrationSuccess(res, extraParams);
            } else if (res.getHead().getStatus() == (9)) {
                iSvc.failure(res.getBody() != null ? res.getBody().getMessage() : "Unable to process your request. Kindly try after sometime.", -3, "v1/PartnerRegistration", extraParams);
            } else if (res.getBody() != null) {

                iSvc.failure(res.getBody().getMessage(), -2, "v1/PartnerRegistration", extraParams);
            } else {
                iSvc.failure("Unable to process your request. Kindly try after sometime.", -2, "v1/PartnerRegistration", extraParams);
            }
        } else {
            iSvc.failure("Unable to process your request. Kindly try after sometime.", -2, "v1/PartnerRegistration", extraParams);
        }
    }

}

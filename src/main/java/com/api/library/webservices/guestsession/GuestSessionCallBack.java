/*
 * Turns the guest login check reply into a call on the IGuestSessionSvc passed in. Success needs
 * Status 0 and IsVerify 1. Every other case reports failure with the server message, or a fixed
 * text when there is none, tagged with the API name and code -3 for Status 9 or -2 otherwise. The
 * extraParams given at construction are handed back on every outcome.
 */
package com.api.library.webservices.guestsession;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class GuestSessionCallBack extends BaseCallBack<GuestSessionResParser> {

    private final Object extraParams;
    private IGuestSessionSvc svc;

    /**
     * T is only inferred at the call site; the value is kept as an Object and returned unchanged
     * to each callback.
     */
    public <T> GuestSessionCallBack(IGuestSessionSvc svc, T extraParams) {
        this.extraParams = extraParams;
        this.svc= svc;
    }

    private String getApiName() {
        return "GuestLoginCheck";
    }

    /**
     * Transport failures turn the throwable into a message through ErrorMessages and report code
     * -2.
     */
    @Override
    public void onAPIFailure(Throwable t) {
        svc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(GuestSessionResParser result, final Response response) {

        // A null result or body fails with the fixed message below.
        if (result != null && result.getBody() != null) {

            long status = result.getBody().getStatus();

            // Status 0 alone is not enough here; IsVerify must also be 1, so Status 0 with
            // IsVerify 0 ends as a -2 failure carrying the server message.
            if (status==0) {

                //verification success.procced normal flow
                if (result.getBody().getIsVerify()==1)
                    svc.guestSessionSuccess(result,extraParams);
                else
                    svc.failure(result.getBody().getMessage(), -2,getApiName(),extraParams);

            } else if (result.getBody().getStatus()==1) {

                svc.failure(result.getBody().getMessage(), -2,getApiName(),extraParams);

            }else if(result.getBody().getStatus()==9)
                svc.failure(result.getBody().getMessage(),-3,getApiName(),extraParams);
            else
                svc.failure(result.getBody().getMessage(), -2,getApiName(),extraParams);

        } else {
            svc.failure("Unable to process your request. Kindly try after sometime.", -2,getApiName(),extraParams);

        }

    }

}

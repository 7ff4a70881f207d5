/*
 * Reports the result of the "v2/verify-login" call to an IVerifyLoginSvc listener. The decision
 * walks down the parsed response: first the whole object, then its body, then body.Status. Each
 * failure uses code -2 and passes back the extraParams from the constructor.
 */
package com.api.library.webservices.verifylogin;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class VerifyLoginCallBack extends BaseCallBack<VerifyLoginResParser> {

    private IVerifyLoginSvc iVerifyLoginSvc;
    private Object extraParams;
    public VerifyLoginCallBack(IVerifyLoginSvc iVerifyLoginSvc, Object _extraParams) {
        this.iVerifyLoginSvc = iVerifyLoginSvc;
        this.extraParams = _extraParams;
    }

    private String getApiName() {
        return "v2/verify-login";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iVerifyLoginSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(VerifyLoginResParser verifyLoginResParser, Response<VerifyLoginResParser> response) {
        if (verifyLoginResParser != null) {
            if (verifyLoginResParser.getBody() != null) {
                // Status is a string, so success requires exactly "0". Calling equals on the
                // literal means a null status fails instead of throwing.
                if ("0".equals(verifyLoginResParser.getBody().getStatus())) {
                    this.iVerifyLoginSvc.getVerifyLoginSuccess(verifyLoginResParser, extraParams);
                } else {
                    // A non-"0" status reports the message the server put in the body.
                    this.iVerifyLoginSvc.failure(verifyLoginResParser.getBody().getMessage(), -2, getApiName(), extraParams);
                }
            } else {
                // When body is absent, the failure text comes from head's statusdescription.
                this.iVerifyLoginSvc.failure(verifyLoginResParser.getHead().getStatusdescription(), -2, getApiName(), extraParams);
            }
        } else {
            // A null parsed response gets a fixed generic message.
            this.iVerifyLoginSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}

/*
 * Routes a parsed login-request reply by its body status. Every failure, whether transport, HTTP
 * or a rejected status, reaches the listener with code -2, the API name and the extraParams given
 * at construction.
 */
package com.api.library.webservices.loginrequest;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

/**
 * Body status "0" goes to getLoginRequestSuccess; anything else to failure under "login-request".
 */
public class LoginRequestCallBack extends BaseCallBack<LoginRequestResParser> {

    private final ILoginRequestSvc iSvc;
    /**
     * Held as Object, so the generic type given to the constructor is not kept.
     */
    private final Object extraParams;

    public <T> LoginRequestCallBack(ILoginRequestSvc iSvc, T extraParams) {
        this.iSvc = iSvc;
        this.extraParams = extraParams;
    }

    private String getApiName() {
        return "login-request";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(LoginRequestResParser res, Response<LoginRequestResParser> response) {
        // Example: a body with Status "1" and Message "Invalid" goes to failure with "Invalid"; a
        // null reply or a reply without a body gets the generic retry text instead.
        if (res != null && res.getBody() != null && "0".equals(res.getBody().getStatus())) {
            iSvc.getLoginRequestSuccess(res, extraParams);
        } else if (res != null && res.getBody() != null) {
            iSvc.failure(res.getBody().getMessage(), -2, getApiName(), extraParams);
        } else {
            iSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}

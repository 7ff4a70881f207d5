/*
 * Maps the login reply onto an ILoginSvc. Status 0 calls loginSuccess, Status 9 reports failure
 * with code -3, and any other status, or a missing result or body, reports failure with code -2.
 * Each callback carries the API name and the extraParams object stored at construction.
 */
package com.api.library.webservices.login;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class LoginCallBack extends BaseCallBack<LoginResParser> {

    private final Object extraParams;
    private ILoginSvc iLoginSvc;

    /**
     * T is only inferred at the call site; the value is kept as an Object and returned unchanged
     * to each callback.
     */
    public <T> LoginCallBack(ILoginSvc iLoginSvc, T extraParams) {
        this.extraParams = extraParams;
        this.iLoginSvc = iLoginSvc;
    }

    private String getApiName() {
        return "V5/LoginRequestMobileNewbyEmail";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        // Transport failures are turned into a message through ErrorMessages and always reported
        // with code -2.
        iLoginSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(LoginResParser result, final Response response) {

        if (result != null && result.getBody() != null) {
            // Unlike the guest check, there is no IsVerify test; Status 0 alone counts as success.
            if (result.getBody().getStatus() == 0) {

                //verification success.procced normal flow
                iLoginSvc.loginSuccess(result, extraParams);

            } else if (result.getBody().getStatus() == 1) {

                iLoginSvc.failure(result.getBody().getMessage(), -2, getApiName(), extraParams);

            } else if (result.getBody().getStatus() == 9) {
                // 9 is the only status given -3; for example, Status 9 with Message m yields
                // failure(m, -3, the API name, extraParams).
                iLoginSvc.failure(result.getBody().getMessage(), -3, getApiName(), extraParams);
            } else {
                iLoginSvc.failure(result.getBody().getMessage(), -2, getApiName(), extraParams);
            }
        } else {
            iLoginSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }

    }
}

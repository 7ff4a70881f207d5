/*
 * Reports the ForgotPassword_ChangePassword result to an IForgotPwdChangePwdSvc listener, together
 * with the caller's extraParams. Transport errors and a null response become failures with code
 * -2.
 */
package com.api.library.webservices.enternewpassword;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class ForgotPwdChangepwdCallBack extends BaseCallBack<ForgotPwdChangePwdResParser> {
    private IForgotPwdChangePwdSvc iSvc;
    private final Object extraParams;

    public <T> ForgotPwdChangepwdCallBack(IForgotPwdChangePwdSvc iSvc, T extraParams) {
        this.extraParams = extraParams;
        this.iSvc = iSvc;
    }

    private String getApiName() {
        return "ForgotPassword_ChangePassword";
    }

    @Override
    public void onAPIFailure(Throwable e) {
        iSvc.failure(ErrorMessages.fromThrowable(e), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(ForgotPwdChangePwdResParser mResponse, Response<ForgotPwdChangePwdResParser> response) {
        if (mResponse != null) {
            // Only Status 0 is success. Any other value, such as 1, passes the server's Message to
            // failure with code -2.
            if (mResponse.getStatus() == 0) {
                iSvc.onChangePasswordSuccess(mResponse, extraParams);
            } else {
                iSvc.failure(mResponse.getMessage(), -2, getApiName(), extraParams);

            }
        } else {
            iSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}

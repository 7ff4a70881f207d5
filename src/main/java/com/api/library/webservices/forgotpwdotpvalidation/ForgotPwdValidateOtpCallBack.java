/*
 * Routes the reply of the forgot-password OTP validation request to an IForgotPwdValidateOtpSvc. A
 * body with status 0 reaches onOtpValidationSuccess. A non-zero status sends the server message to
 * failure, a null body sends a fixed message, and a thrown error sends the
 * ErrorMessages.fromThrowable text, each with code -2 and the name
 * ForgotPassword_OTPAuthentication.
 */
package com.api.library.webservices.forgotpwdotpvalidation;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class ForgotPwdValidateOtpCallBack extends BaseCallBack<ForgotPwdOtpValidationResParser> {

    private IForgotPwdValidateOtpSvc iSvc;
    private final Object extraParams;

    public <T> ForgotPwdValidateOtpCallBack(IForgotPwdValidateOtpSvc iSvc, T extraParams) {
        this.extraParams = extraParams;
        this.iSvc = iSvc;
    }

    private String getApiName() {
        return "ForgotPassword_OTPAuthentication";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }


    @Override
    public void onSuccess(ForgotPwdOtpValidationResParser resParser, Response<ForgotPwdOtpValidationResParser> response) {
        if (resParser != null) {
            ForgotPwdOtpValidationResParser respObj = resParser;
            // Only 0 counts as success here, unlike the email OTP callback, which accepts 1.
            if (respObj.getStatus() == 0) {
                iSvc.onOtpValidationSuccess(respObj, extraParams);
            } else {
                iSvc.failure(respObj.getMessage(), -2, getApiName(), extraParams);
            }
        } else {
            iSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }



}

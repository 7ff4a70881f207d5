/*
 * Routes the reply of the forgot-password OTP generation request to an IForgotPwdGenerateOtpSvc. A
 * body with status 0 reaches onOtpGenerateSuccess. A non-zero status sends the server message to
 * failure, a null body sends a fixed message, and a thrown error sends the
 * ErrorMessages.fromThrowable text, each with code -2 and the name ForgotPassword_OTPGeneration.
 */
package com.api.library.webservices.forgotpwdotpgeneration;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class ForgotPwdGenerateOtpCallBack extends BaseCallBack<ForgotPwdGenerateOtpResParser> {

    private IForgotPwdGenerateOtpSvc iSvc;
    /**
     * Held as Object so any caller type fits, and handed back untouched on every path.
     */
    private final Object extraParams;

    public <T> ForgotPwdGenerateOtpCallBack(IForgotPwdGenerateOtpSvc iSvc, T extraParams) {
        this.extraParams = extraParams;
        this.iSvc = iSvc;
    }

    private String getApiName() {
        return "ForgotPassword_OTPGeneration";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }


    @Override
    public void onSuccess(ForgotPwdGenerateOtpResParser resParser, Response<ForgotPwdGenerateOtpResParser> response) {
        if (resParser != null) {

            ForgotPwdGenerateOtpResParser respObj = resParser;
            if (respObj.getStatus() == 0) {
                iSvc.onOtpGenerateSuccess(respObj, extraParams);
            } else {
                iSvc.failure(respObj.getMessage(), -2, getApiName(), extraParams);
            }
        } else {
            iSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}

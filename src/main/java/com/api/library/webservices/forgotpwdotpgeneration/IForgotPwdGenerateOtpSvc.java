/*
 * Receives OTP generation results; errors and rejections arrive through the inherited APIFailure
 * methods.
 */
package com.api.library.webservices.forgotpwdotpgeneration;

import com.api.library.webservices.api.APIFailure;

public interface IForgotPwdGenerateOtpSvc extends APIFailure {

    <T> void onOtpGenerateSuccess(ForgotPwdGenerateOtpResParser resParser, T params);


}

/*
 * Receives OTP validation results; errors and rejections arrive through the inherited APIFailure
 * methods.
 */
package com.api.library.webservices.forgotpwdotpvalidation;

import com.api.library.webservices.api.APIFailure;

public interface IForgotPwdValidateOtpSvc extends APIFailure {

    <T> void onOtpValidationSuccess(ForgotPwdOtpValidationResParser resParser, T params);

}

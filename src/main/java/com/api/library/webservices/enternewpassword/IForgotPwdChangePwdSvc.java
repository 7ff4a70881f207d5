/*
 * Listener for the new-password call: Status 0 responses reach onChangePasswordSuccess, and
 * everything else arrives through the inherited failure.
 */
package com.api.library.webservices.enternewpassword;

import com.api.library.webservices.api.APIFailure;

public interface IForgotPwdChangePwdSvc extends APIFailure {
    <T> void onChangePasswordSuccess(ForgotPwdChangePwdResParser mResponse, T extraParams);
}

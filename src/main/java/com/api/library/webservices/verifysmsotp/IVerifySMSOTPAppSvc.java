/*
 * Listener for SMS OTP verification: a success method with the parsed reply and extra value, plus
 * the inherited failure method.
 */
package com.api.library.webservices.verifysmsotp;

import com.api.library.webservices.api.APIFailure;

public interface IVerifySMSOTPAppSvc extends APIFailure
{
    public <T> void getVerifyOTPSuccess(VerifySMSOTPResParser verifySMSOTPResParser, T extraParams);
}

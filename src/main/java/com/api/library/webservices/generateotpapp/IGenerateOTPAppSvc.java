/*
 * Listener for the SMS OTP call; it receives failures through the inherited APIFailure methods.
 */
package com.api.library.webservices.generateotpapp;

import com.api.library.webservices.api.APIFailure;

public interface IGenerateOTPAppSvc extends APIFailure {
    public<T> void getGenerateOTPSuccess(GenerateSMSOTPResParser generateOTPResParser, T extraparam);
}

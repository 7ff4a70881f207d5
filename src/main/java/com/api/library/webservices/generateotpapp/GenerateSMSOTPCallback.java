/*
 * Turns the result of the SMS OTP call into calls on an IGenerateOTPAppSvc listener. A parsed
 * response with status code "1" goes to getGenerateOTPSuccess. Any other response, a null response
 * or a transport failure goes to failure with code -2 and the name "GenerateSmsOtp_App". The
 * caller's extra parameters are passed back unchanged in every case.
 */
package com.api.library.webservices.generateotpapp;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class GenerateSMSOTPCallback extends BaseCallBack<GenerateSMSOTPResParser> {
    private IGenerateOTPAppSvc iGenerateOTPAppSvc;
    private final Object extraParams;

    /**
     * The type parameter only lets a value of any type be passed in; it is stored as a plain
     * Object.
     */
    public<T> GenerateSMSOTPCallback(IGenerateOTPAppSvc iGenerateOTPAppSvc,T params) {
        this.iGenerateOTPAppSvc = iGenerateOTPAppSvc;
        this.extraParams = params;
    }

    @Override
    public void onSuccess(GenerateSMSOTPResParser generateOTPResParser, Response response) {
        if (generateOTPResParser != null) {
            // Only status code "1" counts as success. A null status code is reported as a failure.
            if ("1".equals(generateOTPResParser.getStatusCode())) {
                iGenerateOTPAppSvc.getGenerateOTPSuccess(generateOTPResParser, extraParams);
            } else {
                iGenerateOTPAppSvc.failure(generateOTPResParser.getMessage(), -2, "GenerateSmsOtp_App", extraParams);
            }
        } else {
            iGenerateOTPAppSvc.failure("Unable to process your request. Kindly try after sometime.", -2,
                    "GenerateSmsOtp_App", extraParams);
        }
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iGenerateOTPAppSvc.failure(ErrorMessages.fromThrowable(t), -2, "GenerateSmsOtp_App", extraParams);
    }
}

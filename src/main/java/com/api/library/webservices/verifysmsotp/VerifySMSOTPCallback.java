/*
 * Routes the result of an SMS OTP verification call to the listener given at construction. Network
 * errors, a null body and any StatusCode other than "1" reach failure with code -2 and the label
 * "VerifySmsOtp_App". Otherwise getVerifyOTPSuccess receives the reply. The extra value is
 * returned unchanged in each case.
 */
package com.api.library.webservices.verifysmsotp;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class VerifySMSOTPCallback extends BaseCallBack<VerifySMSOTPResParser> {

    private final Object extraParams;
    private IVerifySMSOTPAppSvc iVerifySMSOTPAppSvc;

    public <T> VerifySMSOTPCallback(IVerifySMSOTPAppSvc iVerifySMSOTPAppSvc , T extraParams)
    {
        this.iVerifySMSOTPAppSvc = iVerifySMSOTPAppSvc;
        this.extraParams = extraParams;
    }

    @Override
    public void onAPIFailure(Throwable t)
    {
        iVerifySMSOTPAppSvc.failure(ErrorMessages.fromThrowable(t), -2, "VerifySmsOtp_App", extraParams);
    }

    @Override
    public void onSuccess(VerifySMSOTPResParser verifySMSOTPResParser, Response response)
    {
        if (verifySMSOTPResParser != null) {
            // Only the exact string "1" counts as success; a null StatusCode is a failure.
            if("1".equals(verifySMSOTPResParser.getStatusCode()))
            {
                // Unlike the referral check, no number parsing happens here, so "01" or " 1" count
                // as failure.
                iVerifySMSOTPAppSvc.getVerifyOTPSuccess(verifySMSOTPResParser, extraParams);
            }
            else
            {
                iVerifySMSOTPAppSvc.failure(verifySMSOTPResParser.getMessage(), -2, "VerifySmsOtp_App", extraParams);
            }
        } else {
            iVerifySMSOTPAppSvc.failure("Unable to process your request. Kindly try after sometime.", -2, "VerifySmsOtp_App", extraParams);
        }
    }
}

/*
 * Turns the outcome of a referral-code verification call into a call on the listener given at
 * construction. A StatusCode that parses to 0 goes to verifyReferralCodeSuccess. Transport errors,
 * other codes and a null body go to failure with code -2. The constructor's extra object is handed
 * back unchanged on every path.
 */
package com.api.library.webservices.verifyreferralcode;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class VerifyReferralCodeCallback extends BaseCallBack<VerifyReferralCodeResParser> {

    private IVerifyReferralCodeSVC iVerifyReferralCodeSVC;
    private final Object extraParams;

    public <T> VerifyReferralCodeCallback(IVerifyReferralCodeSVC iVerifyReferralCodeSVC, Object extraParams)
    {
        this.iVerifyReferralCodeSVC = iVerifyReferralCodeSVC;
        this.extraParams = extraParams;
    }

    @Override
    public void onAPIFailure(Throwable t)
    {
        iVerifyReferralCodeSVC.failure(ErrorMessages.fromThrowable(t), -2, "ReferralCode/VerifyReferralCode",extraParams);
    }

    @Override
    public void onSuccess(VerifyReferralCodeResParser verifyReferralCodeResParser, Response response)
    {
        if (verifyReferralCodeResParser != null)
        {
            // StatusCode is parsed as an integer, so "0" and "00" both succeed while "1" fails. A
            // null or non-numeric value makes parseInt throw NumberFormatException before either
            // listener method runs.
            if(Integer.parseInt(verifyReferralCodeResParser.getStatusCode()) == 0)
            {
                iVerifyReferralCodeSVC.verifyReferralCodeSuccess(verifyReferralCodeResParser, extraParams);
            }
            else
            {
                iVerifyReferralCodeSVC.failure(verifyReferralCodeResParser.getMessage(), -2, "/ReferralCode/RetrieveReferralCode",extraParams);
            }
        }
        else
        {
            iVerifyReferralCodeSVC.failure("Unable to process your request. Kindly try after sometime.", -2, "ReferralCode/VerifyReferralCode", extraParams);
        }
    }
}

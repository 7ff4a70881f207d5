/*
 * Listener for the referral-code check: a success method with the parsed reply, plus the inherited
 * failure method.
 */
package com.api.library.webservices.verifyreferralcode;

import com.api.library.webservices.api.APIFailure;

public interface IVerifyReferralCodeSVC extends APIFailure
{
    public <T> void verifyReferralCodeSuccess(VerifyReferralCodeResParser verifyReferralCodeResParser, T object);
}

/*
 * Receives the OTP store outcome: the first parsed element and extra value on success, failure
 * otherwise.
 */
package com.api.library.webservices.storeIiflOtp;

import com.api.library.webservices.api.APIFailure;

public interface IStoreIIFLOTPSvc extends APIFailure {

    public <T> void storeOTPSuccess(StoreIIFLOTPResParser responseParser, T extraParams);

}

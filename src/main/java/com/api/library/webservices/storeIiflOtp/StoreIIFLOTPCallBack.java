/*
 * Turns the Retrofit result of the OTP store call, whose body is a JSON array, into calls on an
 * IStoreIIFLOTPSvc. Only the first element is examined. Status 1 sends that element to
 * storeOTPSuccess, and any other Status sends its Msg to failure. A null or empty list and a
 * transport error also fail, each with code -2 and tag "StoreIIFLOTP_V2".
 */
package com.api.library.webservices.storeIiflOtp;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

import java.util.List;

public class StoreIIFLOTPCallBack extends BaseCallBack<List<StoreIIFLOTPResParser>> {

    private IStoreIIFLOTPSvc iSvc;
    private final Object extraParams;

    public StoreIIFLOTPCallBack(IStoreIIFLOTPSvc iSvc, Object extraParams) {
        this.iSvc = iSvc;
        this.extraParams = extraParams;
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iSvc.failure(ErrorMessages.fromThrowable(t), -2, "StoreIIFLOTP_V2", extraParams);
    }

    @Override
    public void onSuccess(List<StoreIIFLOTPResParser> responseParser, Response<List<StoreIIFLOTPResParser>> response) {
        // The isEmpty check keeps get(0) from throwing IndexOutOfBoundsException on an empty
        // array.
        if (responseParser != null && !responseParser.isEmpty()) {

            // The Integer is unboxed, so a missing Status throws instead of failing.
            if (responseParser.get(0).getStatus() == 1) {
                iSvc.storeOTPSuccess(responseParser.get(0), extraParams);
            } else {
                iSvc.failure(responseParser.get(0).getMsg(), -2, "StoreIIFLOTP_V2", extraParams);
            }
        } else {
            iSvc.failure("Unable to process your request. Kindly try after sometime.", -2, "StoreIIFLOTP_V2",
                    extraParams);
        }
    }

}

/*
 * Maps the OTP verification response, which arrives as a JSON array, onto an IVerifyEmailOtpSvc
 * listener. The first element of the array decides the outcome. On success the listener receives
 * the whole list. Each path returns the extraParams given to the constructor and the "VerifyOTP"
 * name.
 */
package com.api.library.webservices.verifyemailotp;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

import java.util.List;

public class VerifyEmailOtpCallback extends BaseCallBack<List<VerifyEmailOtpResParser>> {

    private IVerifyEmailOtpSvc iVerifyEmailOtpSvc;
    private final Object extraParams;

    public <T> VerifyEmailOtpCallback(IVerifyEmailOtpSvc iVerifyEmailOtpSvc, T extraParams) {
        this.iVerifyEmailOtpSvc = iVerifyEmailOtpSvc;
        this.extraParams = extraParams;
    }

    private String getApiName() {
        return "VerifyOTP";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iVerifyEmailOtpSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(List<VerifyEmailOtpResParser> response, Response<List<VerifyEmailOtpResParser>> res) {
        // A null list and an empty list are both reported as noData rather than as failure, so
        // get(0) below always has an element.
        if (response != null && response.size() > 0) {
            // Only status 1 counts as success. A missing Status stays at the int default of 0 and
            // goes to failure with that element's Msg.
            if (response.get(0).getStatus() == 1) {
                iVerifyEmailOtpSvc.verifyEmailOtpSuccess(response,extraParams);
            } else {
                iVerifyEmailOtpSvc.failure(response.get(0).getMsg(), -2, getApiName(), extraParams);
            }
        } else {
            iVerifyEmailOtpSvc.noData(getApiName(), extraParams);
        }
    }
}

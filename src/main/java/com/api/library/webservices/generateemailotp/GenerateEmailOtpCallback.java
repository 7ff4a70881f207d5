/*
 * Handles the reply of the ResendEmailOTP request, whose body is a JSON array parsed into a list,
 * and reports the outcome to an IGenerateEmailOtpSvc. Only the first element decides the outcome:
 * status 1 passes the whole list to generateEmailOtpSuccess, and any other status sends that
 * element's Msg to failure with code -2.
 */
package com.api.library.webservices.generateemailotp;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

import java.util.List;

public class GenerateEmailOtpCallback extends BaseCallBack<List<GenerateEmailOtpResParser>> {


    private IGenerateEmailOtpSvc iGenerateEmailOtpSvc;
    private final Object extraParams;

    public <T> GenerateEmailOtpCallback(IGenerateEmailOtpSvc iLoginSvs, T extraParams) {
        iGenerateEmailOtpSvc = iLoginSvs;
        this.extraParams = extraParams;
    }


    private String getApiName() {
        return "ResendEmailOTP";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iGenerateEmailOtpSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(List<GenerateEmailOtpResParser> generateEmailOtpResParser1, Response<List<GenerateEmailOtpResParser>> response) {
         // A null or empty list goes to noData rather than to failure, so no message text is
         // passed; for example, an empty array [] ends up here.
         if (generateEmailOtpResParser1 != null && generateEmailOtpResParser1.size() > 0) {

            // a status of 1 is treated as success
            if (generateEmailOtpResParser1.get(0).getStatus() == 1) {
                iGenerateEmailOtpSvc.generateEmailOtpSuccess(generateEmailOtpResParser1, extraParams);
            } else {
                iGenerateEmailOtpSvc.failure(generateEmailOtpResParser1.get(0).getMsg(), -2, getApiName(), extraParams);
            }
        } else {
            iGenerateEmailOtpSvc.noData(getApiName(), extraParams);
        }

    }

}

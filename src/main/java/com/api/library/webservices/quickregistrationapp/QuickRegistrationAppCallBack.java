/*
 * Routes the quick registration result to IQuickRegistrationAppSvc, passing the caller's extra
 * parameter and the "QuickRegistration_App" tag with each failure. Transport errors always map to
 * code -2, unlike the partner callback, which separates out "401". A parsed response succeeds only
 * on status "1".
 */
package com.api.library.webservices.quickregistrationapp;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class QuickRegistrationAppCallBack extends BaseCallBack<QuickRegistrationAppResParser> {

    private IQuickRegistrationAppSvc iQuickRegistrationAppSvc;
    private final Object extraParams;


    public QuickRegistrationAppCallBack(IQuickRegistrationAppSvc iQuickRegistrationAppSvc, final Object extraParams) {
        this.iQuickRegistrationAppSvc = iQuickRegistrationAppSvc;
        this.extraParams = extraParams;

    }

    @Override
    public void onAPIFailure(Throwable throwable) {
        iQuickRegistrationAppSvc.failure(ErrorMessages.fromThrowable(throwable), -2, "QuickRegistration_App", extraParams);
    }

    @Override
    public void onSuccess(QuickRegistrationAppResParser quickRegistrationAppResParser, Response response) {
        if (quickRegistrationAppResParser != null) {
            // Only the exact text "1" counts as success; a null status code is a failure.
            if ("1".equals(quickRegistrationAppResParser.getStatusCode())) {
                iQuickRegistrationAppSvc.getQuickRegistrationAppSuccess(quickRegistrationAppResParser, extraParams);
            } else {
                // The server's Message is forwarded as is, so the failure text can be null when
                // the response lacks that key.
                iQuickRegistrationAppSvc.failure(quickRegistrationAppResParser.getMessage(), -2, "QuickRegistration_App", extraParams);
            }
        } else {
            // A null parsed response falls back to the default text with -2.
            iQuickRegistrationAppSvc.failure("Unable to process your request. Kindly try after sometime.", -2, "QuickRegistration_App", extraParams);
        }
    }
}

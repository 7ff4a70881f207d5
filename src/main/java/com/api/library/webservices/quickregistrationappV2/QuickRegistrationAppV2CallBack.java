/*
 * Turns the Retrofit outcome of the quick registration V2 call into calls on an
 * IQuickRegistrationAppV2Svc, handing back the extra object given at construction. A transport
 * error, a null body or any StatusCode other than "1" becomes a failure call with code -2 and tag
 * "QuickRegistrationV2_App". Only StatusCode "1" reaches getQuickRegistrationAppV2Success.
 */
package com.api.library.webservices.quickregistrationappV2;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class QuickRegistrationAppV2CallBack extends BaseCallBack<QuickRegistrationAppV2ResParser> {

    private IQuickRegistrationAppV2Svc iQuickRegistrationAppSvc;
    private final Object extraParams;

    public QuickRegistrationAppV2CallBack(IQuickRegistrationAppV2Svc iQuickRegistrationSvc, Object extra) {
        iQuickRegistrationAppSvc = iQuickRegistrationSvc;
        this.extraParams = extra;
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iQuickRegistrationAppSvc.failure(ErrorMessages.fromThrowable(t), -2, "QuickRegistrationV2_App", extraParams);
    }

    @Override
    public void onSuccess(QuickRegistrationAppV2ResParser responseParser, Response<QuickRegistrationAppV2ResParser> response) {
        if (responseParser != null) {
            // A response with no StatusCode is a failure.
            if ("1".equals(responseParser.getStatusCode())) {
                iQuickRegistrationAppSvc.getQuickRegistrationAppV2Success(responseParser, extraParams);
            } else {
                // The server's own Message text becomes the failure text; for example, a
                // StatusCode of "0" forwards whatever Message came with it.
                iQuickRegistrationAppSvc.failure(responseParser.getMessage(), -2, "QuickRegistrationV2_App", extraParams);
            }
        } else {
            // A null body has no server Message to show, so a fixed text is sent instead.
            iQuickRegistrationAppSvc.failure("Unable to process your request. Kindly try after sometime.", -2,
                    "QuickRegistrationV2_App", extraParams);
        }
    }
}

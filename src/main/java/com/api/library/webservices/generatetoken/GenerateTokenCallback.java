/*
 * Routes the result of the token call to an IGenerateTokenSvc listener. A body status of "1" goes
 * to GenerateTokenSuccess. Any other status goes to failure with the body's message and code -2. A
 * null response or a null body goes to noData, and a transport error goes to failure with code -2.
 * Every path reports "IntegrationAPI/GenerateToken" and hands back the stored extra parameters.
 */
package com.api.library.webservices.generatetoken;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class GenerateTokenCallback extends BaseCallBack<GenerateTokenResParser> {
    private IGenerateTokenSvc iGenerateTokenSvc;
    private Object extraParams;

    public GenerateTokenCallback(IGenerateTokenSvc iGenerateTokenSvc, Object extraParams) {
        this.iGenerateTokenSvc = iGenerateTokenSvc;
        this.extraParams = extraParams;
    }

    @Override

    public void onSuccess(GenerateTokenResParser callbackResParser, Response<GenerateTokenResParser> response) {
        // The response is checked first, so getBody is never called on null.
        if (callbackResParser != null && callbackResParser.getBody() != null) {
            // Success means a status equal to the string "1".
            if ("1".equals(callbackResParser.getBody().getStatus())) {
                iGenerateTokenSvc.GenerateTokenSuccess(callbackResParser, extraParams);

            } else {
                iGenerateTokenSvc.failure(callbackResParser.getBody().getMessage(), -2, "IntegrationAPI/GenerateToken", extraParams);

            }
        } else {
            iGenerateTokenSvc.noData("IntegrationAPI/GenerateToken", extraParams);
        }
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iGenerateTokenSvc.failure(ErrorMessages.fromThrowable(t), -2, "IntegrationAPI/GenerateToken", extraParams);

    }
}

/*
 * Routes the result of the client-token call to an IGetClientTokenSvc listener under the API name
 * "GetClientToken". GenerateTokenCallback wants "1", but here body status 0 means success. Status
 * 9 fails with code -3, and any other status fails with code -2 and the body's message. A null
 * response, a null body or a transport error also fails with code -2. The extra parameters given
 * at construction are returned on every path.
 */
package com.api.library.webservices.getclienttoken;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class GetClientTokenCallBack extends BaseCallBack<GetCLientTokenResParser> {
    private IGetClientTokenSvc iGetClientTokenSvc;
    private Object extraParams;


    public GetClientTokenCallBack(IGetClientTokenSvc iGetClientTokenSvc,
                                  Object extraParams) {
        this.iGetClientTokenSvc = iGetClientTokenSvc;
        this.extraParams = extraParams;
    }
    /**
     * The one source of the API name, so every failure path reports the same name.
     */
    private String getApiName(){
        return "GetClientToken";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iGetClientTokenSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);

    }

    @Override
    public void onSuccess(GetCLientTokenResParser getCLientTokenResParser, Response response) {
        if (getCLientTokenResParser != null) {
            // A non-null response with a null body fails with the general code -2.
            if (getCLientTokenResParser.getBody() != null) {
                if (getCLientTokenResParser.getBody().getStatus() == 0) {
                    iGetClientTokenSvc.getClientTokenSuccess(getCLientTokenResParser, extraParams);
                } else {
                    // Status 9 gets its own code so the listener can tell it apart from other
                    // failures. For example, status 9 gives failure(message, -3, "GetClientToken",
                    // extraParams), while status 4 gives failure(message, -2, "GetClientToken",
                    // extraParams).
                    if (getCLientTokenResParser.getBody().getStatus() == 9) {
                        iGetClientTokenSvc.failure(getCLientTokenResParser.getBody().getMessage(),
                                -3,
                                getApiName(),
                                extraParams);
                    } else {
                        iGetClientTokenSvc.failure(getCLientTokenResParser.getBody().getMessage(),
                                -2,
                                getApiName(),
                                extraParams);
                    }

                }
            } else {
                iGetClientTokenSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
            }

        } else {
            iGetClientTokenSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}

/*
 * Passes the result of the CheckClientStatus call to an IClientExistSvc listener. A transport
 * error becomes a failure with code -2 and text from ErrorMessages. A parsed response goes to
 * clientExistSuccess without any check of its Status, and a null one becomes a -2 failure.
 */
package com.api.library.webservices.clientexist;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class ClientExistCallBack extends BaseCallBack<ClientExistResParser> {
    private IClientExistSvc iClientExistSvc;
    /**
     * Handed back unchanged with every callback, so the caller can match a result to its own
     * request context.
     */
    private final Object extraParams;

    public <T> ClientExistCallBack(IClientExistSvc iClientExistSvc, T extraParams) {
        this.extraParams = extraParams;
        this.iClientExistSvc = iClientExistSvc;
    }

    private String getApiName() {
        return "CheckClientStatus";
    }

    @Override
    public void onAPIFailure(Throwable e) {
        iClientExistSvc.failure(ErrorMessages.fromThrowable(e), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(ClientExistResParser mResponse, Response response) {
        if (mResponse != null) {
            iClientExistSvc.clientExistSuccess(mResponse, extraParams);
        } else {
            iClientExistSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}

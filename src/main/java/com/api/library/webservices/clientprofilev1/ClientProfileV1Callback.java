/*
 * Passes the V2/ClientProfile result to an IClientProfileV1SVC listener, returning the caller's
 * extraParams each time. Transport errors and a missing response or body become failures with code
 * -2. For a body that is present, its Status picks between success and the two failure codes.
 */
package com.api.library.webservices.clientprofilev1;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class ClientProfileV1Callback extends BaseCallBack<ClientProfileV1ResParser> {
    private IClientProfileV1SVC iClientProfileV1SVC;
    private Object extraParams;

    public <T> ClientProfileV1Callback(IClientProfileV1SVC iClientProfileV1SVC, T extraParams) {
        this.iClientProfileV1SVC = iClientProfileV1SVC;
        this.extraParams = extraParams;
    }

    private String getApiName() {
        return "V2/ClientProfile";
    }

    @Override
    public void onAPIFailure(Throwable e) {
        // ErrorMessages turns the throwable into user text, and the API name goes with it to
        // identify which call failed.
        iClientProfileV1SVC.failure(ErrorMessages.fromThrowable(e), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(ClientProfileV1ResParser mResponse, Response response) {
        // A missing response or body is reported as a failure.
        if (mResponse != null && mResponse.getBody() != null) {
            // Only Status 0 counts as success. For example, Status 1 or 5 reports the server's
            // Message with code -2, while 9 reports it with -3, which gives the listener a
            // distinct code for that case.
            if (mResponse.getBody().getStatus() == 0) {
                iClientProfileV1SVC.clientProfileV1Success(mResponse, extraParams);
            } else if (mResponse.getBody().getStatus() == 1) {
                iClientProfileV1SVC.failure(mResponse.getBody().getMessage(), -2, getApiName(), extraParams);
            } else if (mResponse.getBody().getStatus() == 9) {
                // status 9 is reported with its own error code
                iClientProfileV1SVC.failure(mResponse.getBody().getMessage(), -3, getApiName(), extraParams);
            } else {
                iClientProfileV1SVC.failure(mResponse.getBody().getMessage(), -2, getApiName(), extraParams);
            }

        } else {
            iClientProfileV1SVC.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }

}

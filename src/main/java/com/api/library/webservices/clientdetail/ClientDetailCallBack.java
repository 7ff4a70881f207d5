/*
 * Passes the result of the client-detail call to the IClientDetailSVC listener, with the caller's
 * extraParams handed back unchanged. A transport failure and a null parsed body both go to failure
 * with code -2 and this API's name, while a non-null list, even an empty one, goes to
 * clientDetailSuccess.
 */
package com.api.library.webservices.clientdetail;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

import java.util.List;

public class ClientDetailCallBack extends BaseCallBack<List<ClientDetailResParser>> {
    private IClientDetailSVC iClientDetailSVC;
    private final Object extraParams;

    /**
     * The type parameter only widens what callers may pass; the value is stored as Object and
     * returned as is on every outcome.
     */
    public <T> ClientDetailCallBack(IClientDetailSVC iClientDetailSVC, T extraParams) {
        this.iClientDetailSVC = iClientDetailSVC;
        this.extraParams = extraParams;
    }

    private String getApiName() {
        return "ClientDetailsV2_APP";
    }


    @Override
    public void onAPIFailure(Throwable error) {
        iClientDetailSVC.failure(ErrorMessages.fromThrowable(error), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(List<ClientDetailResParser> clientDetailResParsers, Response<List<ClientDetailResParser>> response) {
        if (clientDetailResParsers != null) {
            iClientDetailSVC.clientDetailSuccess(clientDetailResParsers, extraParams);
        } else {
            iClientDetailSVC.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}

/*
 * Turns the result of the force-update request into calls on an IForceUpdateSvc: a parsed body
 * with status 0 goes to onForceUpdateSuccess, while a non-zero status, a null body or a thrown
 * error goes to failure with code -2 and the route template as the API name. The extraParams given
 * at construction are passed back unchanged on every path.
 */
package com.api.library.webservices.forceupate;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class ForceUpdateCallBack extends BaseCallBack<ForceUpdateResponseParser> {

    IForceUpdateSvc iForceUpdateSvc;
    final Object extraParams;

    public <T> ForceUpdateCallBack(IForceUpdateSvc iSvc, T extraParams) {
        iForceUpdateSvc = iSvc;
        this.extraParams = extraParams;
    }

    private String getApiName() {
        return "/force-update/{os}/{appName}/{app_version}";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        iForceUpdateSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(ForceUpdateResponseParser resParser, Response<ForceUpdateResponseParser> response) {
        if (resParser != null) {
            if (resParser.getStatus()==0){
                iForceUpdateSvc.onForceUpdateSuccess(resParser, extraParams);
            }else {
                iForceUpdateSvc.failure(resParser.getMessage(), -2, getApiName(), extraParams);
            }
        } else {
            // A null body falls back to a fixed message, so failure always receives some text.
            iForceUpdateSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }

    }
}

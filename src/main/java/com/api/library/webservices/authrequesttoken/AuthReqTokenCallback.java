/*
 * Turns the outcome of the auth-request-token call into exactly one call on an IAuthReqTokenSvc
 * listener, through overrides of the BaseCallBack hooks onAPIFailure and onSuccess. Each path ends
 * in either authReqTokenSuccess or failure, with the API name "AuthRequestToken" and the
 * extraParams given at construction. The code passed to failure is -3 for a throwable whose
 * message is "401" and -2 for every other failure.
 */
package com.api.library.webservices.authrequesttoken;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class AuthReqTokenCallback extends BaseCallBack<AuthReqTokenResParser>
{


    /**
     * Opaque caller context that is never inspected here and is handed back unchanged on every
     * outcome, so the listener can match a result to its request.
     */
    private final Object extraParams;

    private IAuthReqTokenSvc iAuthReqTokenSvc;

    public AuthReqTokenCallback(IAuthReqTokenSvc iAuthReqTokenSvc, Object extraParams)
    {
        this.iAuthReqTokenSvc = iAuthReqTokenSvc;
        this.extraParams = extraParams;
    }

    private String getApiName()
    {
        return "AuthRequestToken";
    }

    /**
     * A throwable with a null message never matches "401", because equalsIgnoreCase(null) returns
     * false, so it takes the -2 branch.
     */
    @Override
    public void onAPIFailure(Throwable t)
    {
        // an unauthorized (401) failure is reported with its own code
        if ("401".equalsIgnoreCase(t.getMessage()))
            iAuthReqTokenSvc.failure(ErrorMessages.fromThrowable(t),-3,getApiName(),extraParams);
        else

            iAuthReqTokenSvc.failure(ErrorMessages.fromThrowable(t), -2,getApiName(), extraParams);

    }

    @Override
    public void onSuccess(AuthReqTokenResParser responseObject, Response<AuthReqTokenResParser> response) {

        // A null parsed object or a missing body falls through to the generic message rather than
        // throwing, so the listener still gets exactly one callback.
        if(responseObject !=null && responseObject.getBody() != null){
            // Status 0 is success and status 1 is a server-side failure with its own message; any
            // other status is reported as a general failure.
            if (responseObject.getBody().getStatus() == 0)
            {
                iAuthReqTokenSvc.authReqTokenSuccess(responseObject, extraParams);
            }else if (responseObject.getBody().getStatus() == 1){
                iAuthReqTokenSvc.failure(responseObject.getBody().getMessage(),-2,getApiName(),extraParams);

            }else {
                iAuthReqTokenSvc.failure("Unable to process your request. Kindly try after sometime.",-2,getApiName(),extraParams);
            }
        }
        else {
            iAuthReqTokenSvc.failure("Unable to process your request. Kindly try after sometime.",-2,getApiName(),extraParams);

        }
    }
}

/*
 * Routes the V1/CheckClientStatus result to ICheckClientStatusSvc, passing the caller's
 * extraParams back on every path. Transport failures, a null response and any status outside the
 * accepted set go to failure with code -2 and the literal API name "V1/CheckClientStatus".
 */
package com.api.library.webservices.checkclientstatusv1;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class CheckClientStatusCallBack extends BaseCallBack<CheckClientStatusResParser>
{
    final Object extraParams;
    private ICheckClientStatusSvc iCheckClientStatusSvc;


    public <T> CheckClientStatusCallBack(ICheckClientStatusSvc iCheckClientStatusSvc,
                                         T extraParams)
    {
        this.iCheckClientStatusSvc = iCheckClientStatusSvc;
        this.extraParams = extraParams;
    }


    @Override
    public void onAPIFailure(Throwable throwable)
    {
        iCheckClientStatusSvc.failure(ErrorMessages.fromThrowable(throwable), -2,
                "V1/CheckClientStatus", extraParams);

    }

    @Override
    public void onSuccess(CheckClientStatusResParser responseObject, Response response)
    {

        if (responseObject != null)
        {
            // Statuses 0, 1, 2 and 4 all count as success, so the listener has to tell them apart
            // itself through getStatus or getClientStatus. Status 3, negative values and anything
            // above 4 become failures that carry the server's Message; for example, Status 3 leads
            // to failure(message, -2, ...).
            if (responseObject.getStatus() == 0 || responseObject.getStatus() == 1 || responseObject.getStatus() == 2||responseObject.getStatus()==4)
            {
                iCheckClientStatusSvc.checkClientStatusSuccess(responseObject, extraParams);
            }
            else
            {
                iCheckClientStatusSvc.failure(responseObject.getMessage(), -2,
                        "V1/CheckClientStatus", extraParams);
            }
        }
        else
        {
            iCheckClientStatusSvc.failure("Unable to process your request. Kindly try after sometime.", -2,
                    "V1/CheckClientStatus", extraParams);

        }
    }
}

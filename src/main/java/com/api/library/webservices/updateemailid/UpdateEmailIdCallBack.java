/*
 * Forwards the outcome of the email ID update call to an IUpdateEmailIdSvc. onSuccess does not
 * inspect the response: whatever String arrives is handed to updateEmailIdSuccess, and noData is
 * never called.
 */
package com.api.library.webservices.updateemailid;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class UpdateEmailIdCallBack extends BaseCallBack<String> {
    private IUpdateEmailIdSvc iUpdateEmailIdSvc;
    private final Object extraParams;

    public <T> UpdateEmailIdCallBack(IUpdateEmailIdSvc iUpdateEmailIdSvc, T extraParams) {
        this.iUpdateEmailIdSvc = iUpdateEmailIdSvc;
        this.extraParams = extraParams;
    }

    private String getApiName() {
        return "UpdateNewEmailMobile";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        // Uses the same -2 code as UpdateEmailMobileNewCallback.
        iUpdateEmailIdSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(String updateEmailIdParser, Response response) {
        // Even an empty string goes to the success hook.
        iUpdateEmailIdSvc.updateEmailIdSuccess(updateEmailIdParser, extraParams);
    }
}

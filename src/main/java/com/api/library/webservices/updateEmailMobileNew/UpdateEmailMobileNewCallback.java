/*
 * Turns the outcome of the new email/mobile update call into calls on an IUpdateEmailMobileNewSvc.
 * A transport error becomes failure, a body with status "1" becomes updateEmailMobileNewSuccess,
 * and status "0" becomes failure with the server's Message. Anything else becomes noData. The
 * stored extraParams go back as the same reference on every path.
 */
package com.api.library.webservices.updateEmailMobileNew;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class UpdateEmailMobileNewCallback extends BaseCallBack<UpdateEmailMobileNewResParser> {
    private final Object extraParams;
    private IUpdateEmailMobileNewSvc iSvc;

    public <T> UpdateEmailMobileNewCallback(IUpdateEmailMobileNewSvc iSvc, T extraParams) {
        this.iSvc = iSvc;
        this.extraParams = extraParams;
    }

    private String getApiName() {
        return "UpdateNewEmailMobile_V2";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        // ErrorMessages turns the throwable into text; the same -2 code is passed here and for
        // status "0".
        iSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(UpdateEmailMobileNewResParser updateEmailMobileNewParser, Response<UpdateEmailMobileNewResParser> response) {
        if (updateEmailMobileNewParser != null && updateEmailMobileNewParser.getBody() != null) {
            // Only status "1" counts as success; the comparison ignores case.
            if ("1".equalsIgnoreCase(updateEmailMobileNewParser.getBody().getStatusCode())) {
                iSvc.updateEmailMobileNewSuccess(updateEmailMobileNewParser, extraParams);
                return;
            }
            // A null StatusCode fails both checks, because the literal is the receiver of equals,
            // and falls through to noData.
            if ("0".equals(updateEmailMobileNewParser.getBody().getStatusCode())) {
                iSvc.failure(updateEmailMobileNewParser.getBody().getMessage(), -2, getApiName(), extraParams);
                return;
            }
        }
        // no parser or body, or a status other than "1"/"0"
        iSvc.noData(getApiName(), extraParams);
    }
}

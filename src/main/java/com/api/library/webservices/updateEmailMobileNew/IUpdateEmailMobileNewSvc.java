/*
 * Receives a parsed update response on success; failure and no-data hooks come from APIFailure.
 */
package com.api.library.webservices.updateEmailMobileNew;

import com.api.library.webservices.api.APIFailure;

public interface IUpdateEmailMobileNewSvc extends APIFailure {
    public <T> void updateEmailMobileNewSuccess(UpdateEmailMobileNewResParser UpdateEmailMobileNewParser, T extraParams);

}

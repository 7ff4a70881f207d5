package com.api.library.webservices.updateemailid;

import com.api.library.webservices.api.APIFailure;

/**
 * Callback contract for the UpdateNewEmailMobile call, whose success payload is the raw response
 * string.
 */
public interface IUpdateEmailIdSvc extends APIFailure {
    public <T> void updateEmailIdSuccess(String updateEmailIdParser, T extraParams);
}

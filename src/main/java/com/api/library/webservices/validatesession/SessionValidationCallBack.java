/*
 * Turns a parsed session-check response into one call on an ISessionValidateSvc listener. The
 * constructor stores the listener and an opaque extraParams object, and every outcome passes that
 * object back unchanged. A transport error and any unexpected status are both reported through
 * failure with code -2, tagged with the "CheckSessionValidate" name.
 */
package com.api.library.webservices.validatesession;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class SessionValidationCallBack extends BaseCallBack<SessionValidateResParser> {

    private ISessionValidateSvc iSessionValidateSvc;
    final Object extraParams;

    public <T> SessionValidationCallBack(ISessionValidateSvc iSessionValidateSvc, T _extraParams) {
        this.iSessionValidateSvc = iSessionValidateSvc;
        this.extraParams = _extraParams;
    }

    private String getApiName() {
        return "CheckSessionValidate";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        // The throwable is converted to a message by ErrorMessages.fromThrowable.
        iSessionValidateSvc.failure(ErrorMessages.fromThrowable(t), -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(SessionValidateResParser sessionValidateResParser, Response response) {
        if (sessionValidateResParser != null) {
            // Status 0 means the session is valid. Status 9 means the session is invalid, so the
            // listener can tell an expired session apart from an error.
            if (sessionValidateResParser.getStatus() == 0) {
                iSessionValidateSvc.onSessionValid(extraParams);
            } else if (sessionValidateResParser.getStatus() == 9) {
                iSessionValidateSvc.onSessionInvalid(extraParams);
            } else {
                iSessionValidateSvc.failure(sessionValidateResParser.getMessage(), -2, getApiName(), extraParams);
            }
        } else {
            // A null parsed body gets a fixed, generic message instead of a server message.
            iSessionValidateSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}

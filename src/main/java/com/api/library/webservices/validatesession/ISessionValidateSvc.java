/*
 * Declares the callbacks for a session check: one for a valid session, one for an invalid session,
 * plus the failure handling inherited from APIFailure.
 */
package com.api.library.webservices.validatesession;

import com.api.library.webservices.api.APIFailure;

public interface ISessionValidateSvc extends APIFailure {
    <T> void onSessionValid(T extraParams);
    <T> void onSessionInvalid(T extraParams);
}

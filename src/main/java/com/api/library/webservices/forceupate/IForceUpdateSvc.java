/*
 * Receives force-update results; failures arrive through the inherited APIFailure methods.
 */
package com.api.library.webservices.forceupate;

import com.api.library.webservices.api.APIFailure;

public interface IForceUpdateSvc extends APIFailure {

    <T> void onForceUpdateSuccess(ForceUpdateResponseParser responseParser, T params);
}

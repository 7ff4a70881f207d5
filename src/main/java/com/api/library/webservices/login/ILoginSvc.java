package com.api.library.webservices.login;

import com.api.library.webservices.api.APIFailure;

/**
 * Receives login results; failures arrive through the inherited failure method with codes -2 or
 * -3.
 */
public interface ILoginSvc extends APIFailure {

    /**
     * Called if API Request is success.
     *
     * @param result the parsed response
     */
    <T> void loginSuccess(LoginResParser result, T extraParams);

}

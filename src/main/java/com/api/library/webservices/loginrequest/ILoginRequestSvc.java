package com.api.library.webservices.loginrequest;

import com.api.library.webservices.api.APIFailure;

/**
 * Success callback of the login-request step; errors go through failure.
 */
public interface ILoginRequestSvc extends APIFailure {
    <T> void getLoginRequestSuccess(LoginRequestResParser res, T extraParams);
}

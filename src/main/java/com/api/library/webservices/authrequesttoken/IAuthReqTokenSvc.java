/*
 * Listener for AuthReqTokenCallback that gets the parsed response and the caller's extraParams on
 * success, and the inherited APIFailure method otherwise.
 */
package com.api.library.webservices.authrequesttoken;

import com.api.library.webservices.api.APIFailure;

public interface IAuthReqTokenSvc extends APIFailure
{
    <T> void authReqTokenSuccess(AuthReqTokenResParser authReqTokenResParser, T extraParams);
}

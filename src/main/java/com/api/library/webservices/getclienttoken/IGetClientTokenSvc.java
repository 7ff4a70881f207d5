/*
 * Listener for the client-token call; its success method is called only when the body status is 0.
 */
package com.api.library.webservices.getclienttoken;

import com.api.library.webservices.api.APIFailure;

public interface IGetClientTokenSvc extends APIFailure {
     <T> void getClientTokenSuccess(GetCLientTokenResParser getCLientTokenResParser, T extraparam);
}

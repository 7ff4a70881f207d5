/*
 * Listener for the client status check: results arrive through clientExistSuccess, and errors
 * through the inherited failure.
 */
package com.api.library.webservices.clientexist;

import com.api.library.webservices.api.APIFailure;

public interface IClientExistSvc extends APIFailure {
    <T> void clientExistSuccess(ClientExistResParser mClientExistResParser, T extraParams);
}

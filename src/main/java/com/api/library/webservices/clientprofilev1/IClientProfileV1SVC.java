/*
 * Listener for the client profile call: clientProfileV1Success receives Status 0 responses, and
 * every other outcome arrives through the inherited failure.
 */
package com.api.library.webservices.clientprofilev1;

import com.api.library.webservices.api.APIFailure;

public interface IClientProfileV1SVC extends APIFailure {
    <T> void clientProfileV1Success(ClientProfileV1ResParser mClientProfileV1ResParser, T extraParams);
}

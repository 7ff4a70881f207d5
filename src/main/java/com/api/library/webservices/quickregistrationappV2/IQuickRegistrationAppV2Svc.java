/*
 * Receives quick registration V2 results: the parsed response and the caller's extra value on
 * success, and the inherited failure otherwise.
 */
package com.api.library.webservices.quickregistrationappV2;

import com.api.library.webservices.api.APIFailure;

public interface IQuickRegistrationAppV2Svc extends APIFailure {

    public <T> void getQuickRegistrationAppV2Success(QuickRegistrationAppV2ResParser responseParser, T extra);

}

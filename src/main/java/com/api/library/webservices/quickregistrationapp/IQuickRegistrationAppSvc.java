/*
 * Success hook for quick app registration; failures arrive through the inherited APIFailure
 * contract.
 */
package com.api.library.webservices.quickregistrationapp;

import com.api.library.webservices.api.APIFailure;

public interface IQuickRegistrationAppSvc extends APIFailure{
    public <T> void getQuickRegistrationAppSuccess( QuickRegistrationAppResParser resParser, T extraParam);
}

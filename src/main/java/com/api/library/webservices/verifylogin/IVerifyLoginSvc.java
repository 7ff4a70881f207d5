/*
 * Declares the success callback for a login verification, alongside the inherited failure
 * handling.
 */
package com.api.library.webservices.verifylogin;

import com.api.library.webservices.api.APIFailure;

public interface IVerifyLoginSvc extends APIFailure {
    <T> void getVerifyLoginSuccess(VerifyLoginResParser verifyLoginResParser, T extraParams);
}

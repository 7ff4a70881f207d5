/*
 * Listener for the token call; failure and noData come from APIFailure.
 */
package com.api.library.webservices.generatetoken;

import com.api.library.webservices.api.APIFailure;

public interface IGenerateTokenSvc extends APIFailure {
    public<T> void GenerateTokenSuccess(GenerateTokenResParser generateTokenResParser,T extraParams);
}

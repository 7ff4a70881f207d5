/*
 * Receives the full ResendEmailOTP list on success; failures and empty replies arrive through the
 * inherited APIFailure methods.
 */
package com.api.library.webservices.generateemailotp;

import com.api.library.webservices.api.APIFailure;

import java.util.List;

public interface IGenerateEmailOtpSvc extends APIFailure {

    <T> void generateEmailOtpSuccess(List<GenerateEmailOtpResParser> generateEmailOtpResParser1, T extraParams);
}

package com.api.library.webservices.verifyemailotp;

import com.api.library.webservices.api.APIFailure;

import java.util.List;

/**
 * Success receives the whole reply list, not just the first entry.
 */
public interface IVerifyEmailOtpSvc extends APIFailure {
    <T> void verifyEmailOtpSuccess(List<VerifyEmailOtpResParser> verifyEmailOtpResParser, T extraParams);
}

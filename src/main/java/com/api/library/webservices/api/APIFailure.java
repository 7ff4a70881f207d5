package com.api.library.webservices.api;

/**
 * Failure half of every I…Svc listener: code -1 offline, -2 ordinary failure, -3 session/auth failure.
 */
public interface APIFailure {
    <T> void failure(String message, int errorCode, String apiName, T extraParams);

    <T> void noData(String apiName, T extraParams);
}

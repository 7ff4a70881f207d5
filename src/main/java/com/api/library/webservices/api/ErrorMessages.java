package com.api.library.webservices.api;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Turns a request failure into the text handed to the listeners: the HTTP status code of a refused
 * request unchanged (e.g. "401"), a readable text for transport and parse errors; never null.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String fromThrowable(Throwable t) {
        // Looks one level down, to reach the original error wrapped by BaseCallBack.
        Throwable cause = t.getCause() != null ? t.getCause() : t;
        // SocketTimeoutException and JsonProcessingException are both IOExceptions, so they must
        // be tested before the IOException check.
        if (cause instanceof SocketTimeoutException) {
            return "The server took too long to respond. Kindly try after sometime.";
        }
        if (cause instanceof JsonProcessingException) {
            return "Unable to process your request. Kindly try after sometime.";
        }
        if (cause instanceof IOException) {
            return "Unable to reach the server. Please check your internet connection.";
        }
        // HTTP refusals have no cause, so their status-code text is returned as it is.
        return t.getMessage() != null ? t.getMessage() : "Unable to process your request. Kindly try after sometime.";
    }
}

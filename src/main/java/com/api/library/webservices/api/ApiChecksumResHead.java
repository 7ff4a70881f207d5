package com.api.library.webservices.api;

/**
 * Response head of the checksum-signed calls; it has the shape of ApiResHead.
 */
public class ApiChecksumResHead extends ApiResHead {
}

/*
 * Callback for client-detail results: clientDetailSuccess receives the parsed list plus a
 * caller-chosen value of type T, and the APIFailure methods are inherited.
 */
package com.api.library.webservices.clientdetail;

import com.api.library.webservices.api.APIFailure;

import java.util.List;

public interface IClientDetailSVC extends APIFailure {
    <T> void clientDetailSuccess(List<ClientDetailResParser> clientDetailResParserList, T t);
}

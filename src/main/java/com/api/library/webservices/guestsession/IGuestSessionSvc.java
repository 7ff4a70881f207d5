package com.api.library.webservices.guestsession;

import com.api.library.webservices.api.APIFailure;

/**
 * Interface for sending the guest session Success.
 */
public interface IGuestSessionSvc extends APIFailure {

    /**
     * Called if API Request is success.
     *
     * @param result the parsed response
     */
    <T> void guestSessionSuccess(GuestSessionResParser result, T extraParams);


}

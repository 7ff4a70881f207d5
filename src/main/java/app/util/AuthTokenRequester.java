/*
 * Sends an auth-token request through the shared service, with this object as the callback. The
 * request carries the client code read from the preferences at call time, the product given at
 * construction and the caller's redirect URL. Each callback forwards to the listener when one is
 * set and drops the result otherwise.
 */
package app.util;

import android.content.Context;

import com.api.library.webservices.api.ApiReqHead;
import com.api.library.webservices.authrequesttoken.AuthReqTokenReqParser;
import com.api.library.webservices.authrequesttoken.AuthReqTokenResParser;
import com.api.library.webservices.authrequesttoken.IAuthReqTokenSvc;

/**
 * Asks the partner server for a one-time sign-in of the stored client into the partner portal and
 * hands the portal URL it returns to the listener; "401" as the failure text means "log in again".
 */
public class AuthTokenRequester implements IAuthReqTokenSvc {

    public interface AuthTokenListener {
        void onAuthSuccess(String url);

        void onAuthFailed(String message);
    }

    private final String product;
    private final Context context;
    /**
     * Set after construction; a reply that arrives before setListener is called is dropped.
     */
    private AuthTokenListener listener;

    public AuthTokenRequester(String product, Context context) {
        this.product = product;
        this.context = context;
    }

    public void setListener(AuthTokenListener listener) {
        this.listener = listener;
    }

    public void requestAuthToken(String redirectUrl) {
        String clientCode = FivePaisaPreferences.getInstance(context).getClientCode();
        ApiReqHead head = new ApiReqHead("5PTRADE", "1.5", Constants.getAppKey(), "Android", "AuthRequestToken");
        AuthReqTokenReqParser request = new AuthReqTokenReqParser(head,
                new AuthReqTokenReqParser.Body(clientCode, product, redirectUrl));
        // Sends null as the extra params; the callbacks here ignore whatever they get back.
        AppUtils.getAnalytics().requestAuthToken(this, request, null);
    }

    @Override
    public <T> void authReqTokenSuccess(AuthReqTokenResParser res, T extraParams) {
        if (listener != null) listener.onAuthSuccess(res.getBody().getToken());
    }

    @Override
    public <T> void failure(String message, int errorCode, String apiName, T extraParams) {
        // Error code -3 is passed on as the text "401"; any other code forwards the message
        // unchanged.
        if (listener != null) listener.onAuthFailed(errorCode == -3 ? "401" : message);
    }

    @Override
    public <T> void noData(String apiName, T extraParams) {
        // An empty reply reaches the listener as a failure with a fixed text.
        if (listener != null) listener.onAuthFailed("Unable to process your request. Kindly try after sometime.");
    }
}

/*
 * Adapts the analytics layer's session-validation callbacks to the screen-facing SessionListener.
 * validateSession hands this object and the stored tag to AppUtils.getAnalytics().validateSession,
 * and each callback passes its extraParams straight on to the listener.
 */
package app.util;

import android.content.Context;

import com.api.library.webservices.validatesession.ISessionValidateSvc;

/**
 * Asks the partner server whether the stored session (cookie) is still live and reports valid,
 * invalid, or an error to the listener, with the caller's tag.
 */
public class SessionValidator implements ISessionValidateSvc {

    public interface SessionListener {
        <T> void onSessionValid(T tag);

        <T> void onSessionInvalid(T tag);

        <T> void onSessionError(String message, T tag);
    }

    private final Context context;
    private final SessionListener listener;
    /**
     * Opaque to this class: it is sent with the request and comes back as extraParams in the
     * callbacks.
     */
    private final Object tag;

    public SessionValidator(Context context, SessionListener listener, Object tag) {
        this.context = context;
        this.listener = listener;
        this.tag = tag;
    }

    public void validateSession() {
        AppUtils.getAnalytics().validateSession(this, tag);
    }

    @Override
    public <T> void onSessionValid(T extraParams) {
        listener.onSessionValid(extraParams);
    }

    @Override
    public <T> void onSessionInvalid(T extraParams) {
        listener.onSessionInvalid(extraParams);
    }

    /**
     * The error code and API name are dropped; the listener sees only the message.
     */
    @Override
    public <T> void failure(String message, int errorCode, String apiName, T extraParams) {
        listener.onSessionError(message, extraParams);
    }

    /**
     * A reply with no data counts as an error with a null message, so onSessionError must accept
     * null.
     */
    @Override
    public <T> void noData(String apiName, T extraParams) {
        listener.onSessionError(null, extraParams);
    }
}

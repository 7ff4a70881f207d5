package app.util;

/**
 * Marker of the screens that handle session and auth-token errors (SessionValidator.SessionListener,
 * AuthTokenRequester.AuthTokenListener).
 */
public interface ErrorListener {
}

// Stand-in for the help desk's sign-in library (com.zoho.accounts.clientframework): keeps the signed-in
// user's OAuth token. signIn trades the host app's user token for an OAuth token at the help-desk
// server's accounts endpoint ({accountsUrl}accounts/oauth/token), so the server accepts the tokens it hands out.
package com.zoho.accounts.clientframework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IAMOAuth2SDK {
    private static IAMOAuth2SDK instance;

    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IAMOAuth2SDK(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("iam_oauth2", Context.MODE_PRIVATE);
    }

    public static synchronized IAMOAuth2SDK getInstance(Context context) {
        if (instance == null) {
            instance = new IAMOAuth2SDK(context);
        }
        return instance;
    }

    /** The portal's client (its id goes with each sign-in). */
    public void init(String accountsUrl, String clientId, String clientSecret, String portalId) {
        preferences.edit().putString("clientId", clientId).apply();
    }

    public boolean isUserSignedIn() {
        return preferences.getString("token", null) != null;
    }

    /** Trades the user token for an OAuth token on a worker thread; the callback runs on the main thread. */
    public void signIn(final String accountsUrl, final String userToken, final IAMTokenCallback callback) {
        callback.onTokenFetchInitiated();
        new Thread(new Runnable() {
            @Override
            public void run() {
                IAMToken token = null;
                IAMErrorCodes error = IAMErrorCodes.network_error;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(accountsUrl + "accounts/oauth/token").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    JSONObject body = new JSONObject().put("userToken", userToken)
                            .put("clientId", preferences.getString("clientId", ""));
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    if (connection.getResponseCode() == 200) {
                        String accessToken = new JSONObject(read(connection.getInputStream())).getString("access_token");
                        preferences.edit().putString("token", accessToken).apply();
                        token = new IAMToken(accessToken);
                    } else {
                        error = IAMErrorCodes.invalid_user_token;
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    error = IAMErrorCodes.network_error;
                }
                final IAMToken result = token;
                final IAMErrorCodes failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onTokenFetchComplete(result);
                        } else {
                            callback.onTokenFetchFailed(failure);
                        }
                    }
                });
            }
        }).start();
    }

    /** The signed-in user's token (the stand-in's tokens do not expire). */
    public void getToken(IAMTokenCallback callback) {
        callback.onTokenFetchInitiated();
        String token = preferences.getString("token", null);
        if (token != null) {
            callback.onTokenFetchComplete(new IAMToken(token));
        } else {
            callback.onTokenFetchFailed(IAMErrorCodes.no_user);
        }
    }

    public void signOut() {
        preferences.edit().remove("token").apply();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}

package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util.AppPreferences;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stores Set-Cookie values from every response in shared preferences under "session_cookie" as
 * name=value strings, merged with what was already stored.
 */
public class CookieInterceptor implements Interceptor {
    private Context context;

    CookieInterceptor(Context context) {
        this.context = context;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Cookies are read only from the response; this interceptor never adds them to the
        // outgoing request.
        Response originalResponse = chain.proceed(request);
        Map<String, String> cookieMap = loadCookies();

        if (!originalResponse.headers("Set-Cookie").isEmpty()) {

            for (String header : originalResponse.headers("Set-Cookie")) {
                String cookieValue = header;
                int index = header.indexOf(";");
                if (index > -1) {
                    // the stored value keeps its trailing ';'
                    cookieValue = cookieValue.substring(0, index + 1);
                }
                // A value that itself holds '=' splits into more than two parts and is dropped, as
                // is one with no '='. For "a=b; Path=/" the stored entry is a -> "b;".
                String[] items = cookieValue.split("=");
                if (items.length == 2) {
                    cookieMap.put(items[0], items[1]);
                }
            }


            // Written only when the response carried a Set-Cookie header; apply() saves in the
            // background.
            saveCookies(cookieMap);
        }

        return originalResponse;


    }

    private void saveCookies(Map<String, String> map) {

        Set<String> setCookies = new HashSet<>();

        for (String key : map.keySet()) {

            String cookie = key + "=" + map.get(key);

            setCookies.add(cookie);
        }

        SharedPreferences sharedPreferences = AppPreferences.getInstance(context).getSharedPrefs();

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putStringSet("session_cookie", setCookies);

        editor.apply();


    }

    public Map<String, String> loadCookies() {

        AppPreferences preferences = AppPreferences.getInstance(context);

        Set<String> cookies = preferences.getStringSet("session_cookie");

        Map<String, String> map = new HashMap<>();

        // Each stored entry must hold an '='; an entry without one throws
        // ArrayIndexOutOfBoundsException here.
        for (String cookie : cookies) {

            String[] item = cookie.split("=");

            map.put(item[0], item[1]);
        }


        return map;
    }
}

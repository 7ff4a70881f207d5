/*
 * Runs as an OkHttp interceptor that keeps a session cookie jar in app preferences. intercept
 * loads the stored pairs, joins them into one Cookie header and proceeds. If the response sets
 * cookies, it reloads the store under a class-wide lock, merges the new pairs and writes the set
 * back. loadCookies and saveCookies convert between stored name=value strings and a map, so a
 * later response replaces earlier values for the same name.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util.FivePaisaPreferences;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stores Set-Cookie values from every response in shared preferences under "session_cookie" as
 * name=value strings, merged with what was already stored, and sends the stored cookies back on
 * every request.
 */
public class CookieInterceptor implements Interceptor {
    private Context context;

    CookieInterceptor(Context context) {
        this.context = context;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> cookieMap = loadCookies();
        // With no stored cookies the request goes out untouched, keeping any Cookie header it
        // already had.
        if (!cookieMap.isEmpty()) {
            StringBuilder cookieHeader = new StringBuilder();
            for (Map.Entry<String, String> cookie : cookieMap.entrySet()) {
                // Example: the map {a=1, b=2} gives "a=1; b=2", though HashMap order may put b
                // first.
                if (cookieHeader.length() > 0) cookieHeader.append("; ");
                cookieHeader.append(cookie.getKey()).append('=').append(cookie.getValue());
            }
            // header() replaces any Cookie header the caller set rather than adding a second one.
            request = request.newBuilder().header("Cookie", cookieHeader.toString()).build();
        }
        Response originalResponse = chain.proceed(request);

        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
          // The lock spans every instance. Reloading inside it merges with cookies saved by a
          // concurrent request, instead of overwriting them with this request's earlier snapshot.
          synchronized (CookieInterceptor.class) {
            cookieMap = loadCookies();

            for (String header : originalResponse.headers("Set-Cookie")) {
                String cookieValue = header;
                int index = header.indexOf(";");
                if (index > -1) {
                    cookieValue = cookieValue.substring(0, index);
                }
                // One with no '=' is dropped. For "a=b; Path=/" the stored entry is a -> "b".
                String[] items = cookieValue.split("=", 2);
                if (items.length == 2) {
                    cookieMap.put(items[0], items[1]);
                }
            }


            saveCookies(cookieMap);
          }
        }

        return originalResponse;


    }

    private void saveCookies(Map<String, String> map) {

        Set<String> setCookies = new HashSet<>();

        for (String key : map.keySet()) {

            String cookie = key + "=" + map.get(key);

            setCookies.add(cookie);
        }

        SharedPreferences sharedPreferences = FivePaisaPreferences.getInstance(context).getSharedPrefs();

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Writes the whole set, so the stored set becomes exactly the map's entries.
        editor.putStringSet("session_cookie", setCookies);

        // apply() writes to disk asynchronously, while the in-memory preferences see the new set
        // at once.
        editor.apply();


    }

    public Map<String, String> loadCookies() {

        FivePaisaPreferences preferences = FivePaisaPreferences.getInstance(context);

        Set<String> cookies = preferences.getStringSet("session_cookie");

        Map<String, String> map = new HashMap<>();

        for (String cookie : cookies) {

            // A limit of 2 splits only at the first '=', so "tok=x=y" loads as tok -> "x=y".
            String[] item = cookie.split("=", 2);

            map.put(item[0], item[1]);
        }


        return map;
    }
}

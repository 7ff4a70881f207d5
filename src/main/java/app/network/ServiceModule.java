package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brameto.partner.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.network.api.OnlineDataApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the partner-server API (Retrofit over OkHttp with the session-cookie interceptor; String
 * bodies as plain text, everything else as JSON through Jackson, unknown keys ignored). Every service
 * group shares one instance on one base URL: the resource partner_server_url, or the system
 * property "partner.server.url" when set. Replies are handed to the callbacks on the main thread.
 */
public class ServiceModule {

    public static final String BASE_URL_PROPERTY = "partner.server.url";

    private final Context context;
    private OnlineDataApi api;

    public ServiceModule(Context context) {
        // Keeps the application context when there is one, so the cached API holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized OnlineDataApi provideApi() {
        // Built once and cached. The method is synchronized so that concurrent first calls share
        // one instance.
        if (api == null) {
            ObjectMapper mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CookieInterceptor(context))
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, context.getString(R.string.partner_server_url)))
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create(mapper))
                    .build()
                    .create(OnlineDataApi.class);
        }
        return api;
    }

    public OnlineDataApi provideProfileApi() {
        // The profile and settings services share the single cached API.
        return provideApi();
    }

    public OnlineDataApi provideSettingsApi() {
        return provideApi();
    }
}

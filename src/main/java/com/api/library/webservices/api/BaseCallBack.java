package com.api.library.webservices.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of every request: a 2xx reply goes to onSuccess with its parsed body (null when
 * empty); any other reply goes to onAPIFailure with the HTTP status code as the message ("401").
 * Transport errors go to onAPIFailure too, always with a non-null message.
 */
public abstract class BaseCallBack<T> implements Callback<T> {

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Only 200–299 counts as success. The body may still be null, for example with 204.
        if (response.isSuccessful()) {
            onSuccess(response.body(), response);
        } else {
            // The error body is not read. Only the status code, such as "401", reaches the
            // listener.
            onAPIFailure(new Throwable(String.valueOf(response.code())));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // Wraps a throwable that has no message while keeping it as the cause, so ErrorMessages
        // can still classify it by type.
        onAPIFailure(t.getMessage() == null ? new Throwable(t.getClass().getSimpleName(), t) : t);
    }

    public abstract void onSuccess(T result, Response<T> response);

    public abstract void onAPIFailure(Throwable t);
}

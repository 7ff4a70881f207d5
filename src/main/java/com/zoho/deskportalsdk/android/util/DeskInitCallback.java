/*
 * Handles the result of the init config request through Retrofit. A response with a body is stored
 * through DeskFileHandler.setDeskKey and reported through onInitSuccess. An error response or a
 * transport failure is logged and reported through onInitFailure. Both hooks are empty here for a
 * subclass to override, and they run only after the storing or clearing step.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.Context;

import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeskInitCallback implements Callback<DeskConfigResponse> {

    private DeskFileHandler fileHandler;
    private DeskBaseRepository baseRepository;

    /**
     * Obtains both helpers from getInstance with the given context, before any callback can run.
     */
    public DeskInitCallback(Context context) {
        fileHandler =  DeskFileHandler.getInstance(context);
        baseRepository =  DeskBaseRepository.getInstance(context);
    }

    @Override
    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
        // Runs before onInitFailure, so the hook sees the state after clearDataOnInitError.
        baseRepository.clearDataOnInitError();
        t.printStackTrace();
        DeskUtil.checkAndLogMessage(t.getMessage());
        onInitFailure();
    }

    @Override
    public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {

        // Retrofit returns a null body for non-2xx statuses and also for a success with no
        // content, so both cases take the error branch.
        if (response.body() != null) {
            fileHandler.setDeskKey(response.body());
            onInitSuccess();
        } else {
            baseRepository.checkAndLogInitAPIErrorMessage(response.errorBody());
            onInitFailure();
        }
    }

    /**
     * Empty hook called at the end of both failure paths; override it to react.
     */
    public void onInitFailure() {

    }

    public void onInitSuccess() {

    }
}

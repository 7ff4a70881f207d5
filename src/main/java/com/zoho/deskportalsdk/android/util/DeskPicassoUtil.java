/*
 * Lazily creates one Picasso instance on the application context, so the shared object holds no
 * Activity; later calls reuse it and ignore the context they pass.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The one Picasso instance the SDK's lists load avatars and logos with.
 */
public class DeskPicassoUtil {
    private static DeskPicassoUtil instance;
    private final Picasso picasso;

    private DeskPicassoUtil(Context context) {
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    public static synchronized DeskPicassoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeskPicassoUtil(context);
        }
        return instance;
    }

    public Picasso getPicassoBuilder() {
        return picasso;
    }
}

/*
 * Provides a shared base activity for the partner screens. onCreate stores the preferences
 * singleton in a public field, and onStart and onStop switch a flag that is true only while the
 * activity is visible. It also holds a fixed list of twelve month labels and small helpers for
 * tinting, toasts and checking whether a package is installed. Subclasses must call super.onCreate
 * first, or getPreference returns null.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.FivePaisaPreferences;

public class BaseActivity extends AppCompatActivity {

    public FivePaisaPreferences preference;
    /**
     * Matches the length of monthLabels, so index 0 to 11 of that array is always valid for a
     * count taken from here.
     */
    private final int monthCount = 12;
    /**
     * getMonthLabels hands out this same array, so a caller that writes into it changes the labels
     * seen by every later caller on this activity.
     */
    private final String[] monthLabels = new String[]{"1M", "2M", "3M", "4M", "5M", "6M", "7M", "8M", "9M", "10M", "11M", "12M"};
    private boolean started;


    public final void tintDrawables(TextView textView, int color){
        // getCompoundDrawables returns four slots (start/left, top, end/right, bottom), and any
        // side without an icon is null, which is why nulls are skipped. SRC_IN keeps each icon's
        // shape and alpha but replaces its colour.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (null == drawable)
                continue;
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public final void setPreference(FivePaisaPreferences preference) {
        this.preference = preference;
    }

    public final int getMonthCount() {
        return monthCount;
    }

    public final String[] getMonthLabels() {
        return monthLabels;
    }

    public final FivePaisaPreferences getPreference() {
        return preference;
    }

    public final void showToast(String message){
        // TextUtils.isEmpty is true for both null and "", so nothing is shown in either case.
        if(!TextUtils.isEmpty(message)){
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public final boolean isStarted() {
        return started;
    }

    /**
     * Check whether Youtube App is installed on the device
     * @return true if Youtube App is installed else false
     */
    public boolean isYoutubeInstalled() {
        PackageManager packageManager = getPackageManager();
        // This returns null when the package has no launchable activity, so only a launchable
        // install counts as present.
        Intent intent = packageManager.getLaunchIntentForPackage("com.google.android.youtube");
        if (intent != null) {
            return true;
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses can use preference once their own
        // super.onCreate call returns.
        preference = FivePaisaPreferences.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }
}

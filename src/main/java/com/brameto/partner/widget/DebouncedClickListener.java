package com.brameto.partner.widget;

import android.os.SystemClock;
import android.view.View;

// Ignores clicks that arrive within one second of the last accepted click
public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes, because elapsedRealtime is far above 1000
     * after boot.
     */
    private long lastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or release clicks.
        // Rejected clicks do not restart the window.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) return;

        lastClickTime = SystemClock.elapsedRealtime();
        onSingleClick(v);
    }
}

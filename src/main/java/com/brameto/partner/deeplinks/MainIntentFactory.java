/*
 * Builds an intent that opens the Main activity, clearing any activities above an existing
 * instance in the task.
 */
package com.brameto.partner.deeplinks;

import android.content.Context;
import android.content.Intent;

import com.brameto.partner.activities.Main;

public final class MainIntentFactory {
    public final Intent createMainIntent(Context context) {
        Intent intent = new Intent(context, Main.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}

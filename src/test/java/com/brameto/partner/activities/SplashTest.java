/*
 * Finds the launcher activity the way the system does, by resolving a MAIN/LAUNCHER intent for the
 * app's package. It then builds that activity and follows its timers to the next screen. Real
 * sleeps are needed because the tutorial is started from a timer thread, not from the main looper.
 */
package com.brameto.partner.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher the manifest names starts, and a fresh install goes on to the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    @SuppressWarnings("unchecked")
    public void freshInstallShowsSplashThenTutorial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first resolved activity; an empty result would throw here.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
        assertEquals(Splash.class, splash.getClass());

        // 2 s on the splash handler, then the tutorial is opened from a 3 s timer thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = null;
        // Polls up to 100 times at 100 ms, about 10 s, to cover the 3 s timer running in real
        // time.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // Setting up the tutorial with the received intent checks that it starts.
        Robolectric.buildActivity(TutorialActivity.class, next).setup();
    }
}

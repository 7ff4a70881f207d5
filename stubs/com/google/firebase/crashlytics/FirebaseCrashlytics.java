// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not
// available here: the app only obtains the instance at start-up. Nothing is reported.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}

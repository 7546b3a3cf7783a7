package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (firebase-crashlytics is not served, and crash reports cannot
 * be sent from here): the breadcrumb messages the app logs go to the Android log under the tag
 * "Crashlytics"; nothing is collected or uploaded.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a breadcrumb that a crash report would carry. */
    public void log(String message) {
        Log.i("Crashlytics", message);
    }

}

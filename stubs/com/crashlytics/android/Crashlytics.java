// Stand-in for Crashlytics (com.crashlytics.android), a Fabric kit: a remote crash-report service
// that is not served by any registry here. Reported exceptions are kept in memory and logged.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Crash reporting; works once Fabric.with has been given a Crashlytics instance. */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    private final List<Throwable> loggedExceptions = new ArrayList<Throwable>();

    public Crashlytics() {
    }

    /** Keeps and logs a caught exception; dropped with a warning before Crashlytics is set up. */
    public static void logException(Throwable throwable) {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics == null) {
            Log.w(TAG, "Crashlytics must be initialized by calling Fabric.with(Context) prior to logging exceptions.");
            return;
        }
        synchronized (crashlytics.loggedExceptions) {
            crashlytics.loggedExceptions.add(throwable);
        }
        Log.e(TAG, "logException", throwable);
    }

    /** Exceptions reported to this kit so far, oldest first. */
    public List<Throwable> getLoggedExceptions() {
        synchronized (loggedExceptions) {
            return Collections.unmodifiableList(new ArrayList<Throwable>(loggedExceptions));
        }
    }
}

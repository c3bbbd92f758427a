// Stand-in for Firebase Analytics: a remote analytics service that can't be reached here.
// Events are kept in memory and written to the log instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One analytics recorder per process. */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<String> eventNames = new ArrayList<String>();
    private final List<Bundle> eventParams = new ArrayList<Bundle>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params == null ? new Bundle() : new Bundle(params));
        Log.d(TAG, "logEvent " + name + " " + params);
    }

    /** Names of the events logged so far, oldest first. */
    public synchronized List<String> getEventNames() {
        return Collections.unmodifiableList(new ArrayList<String>(eventNames));
    }

    /** Parameters of the events logged so far, in the same order as {@link #getEventNames()}. */
    public synchronized List<Bundle> getEventParams() {
        return Collections.unmodifiableList(new ArrayList<Bundle>(eventParams));
    }
}

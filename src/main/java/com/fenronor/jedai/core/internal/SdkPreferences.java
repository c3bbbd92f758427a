/*
 * Writes values under fixed keys into one private SharedPreferences file. The two methods that
 * take a Context reopen the file and cache it in a static field. saveTrackingSentinel reuses that
 * cached handle, so it has an effect only after one of those two methods has run. All writes use
 * apply, which updates the in-memory values at once and writes to disk in the background.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the SDK's identifiers and sentinel flags in its shared preferences.
 */
public final class SdkPreferences {
    static final String PREFERENCES_NAME = "jedai_sdk";
    static final String REPORT_ID = "report_id";
    static final String APP_KEY = "app_key";
    static final String LICENSE = "license";
    static final String TRACKING_SENTINEL = "tracking_sentinel";
    static final String SENTINEL_READY = "sentinel_ready";

    private static SharedPreferences preferences;

    private SdkPreferences() {
    }

    private static SharedPreferences open(Context context) {
        // getApplicationContext keeps the cached handle from depending on a shorter-lived context
        // such as an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences;
    }

    public static void saveIdentifiers(Context context, String reportId, String appKey, String license) {
        // The three identifiers go in one edit, so they change together. A null value removes that
        // key instead of storing it.
        open(context).edit().putString(REPORT_ID, reportId).putString(APP_KEY, appKey).putString(LICENSE, license).apply();
    }

    public static void saveSentinelReady(Context context, boolean ready) {
        open(context).edit().putBoolean(SENTINEL_READY, ready).apply();
    }

    /** Kept once the preferences were opened by one of the calls with a Context. */
    public static void saveTrackingSentinel(boolean tracking) {
        // Without a prior call that passed a Context, the flag is dropped, not kept for later.
        if (preferences != null) {
            preferences.edit().putBoolean(TRACKING_SENTINEL, tracking).apply();
        }
    }
}

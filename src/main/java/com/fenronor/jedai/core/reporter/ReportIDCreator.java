package com.fenronor.jedai.core.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.core.internal.KeyValueStore;
import com.fenronor.jedai.core.internal.PreferencesFactory;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The ids that reports carry. The unique user id is a random UUID made once and kept in the
 * preferences; the ids derived from it are name-based UUIDs, so they stay the same for one user
 * and one name and cannot be traced back to the user id.
 */
public class ReportIDCreator {
    private static final String PREFERENCES_NAME = "jedai_report_ids";
    private static final String KEY_UNIQUE_USER_ID = "unique_user_id";

    private final Context context;
    private final PreferencesFactory preferencesFactory;
    private final KeyValueStore userIdStore;

    public ReportIDCreator(Context context, PreferencesFactory preferencesFactory, KeyValueStore userIdStore) {
        this.context = context;
        this.preferencesFactory = preferencesFactory;
        this.userIdStore = userIdStore;
    }

    public synchronized String getUniqueUserId() {
        SharedPreferences preferences = preferencesFactory.getSharedPreferences(context, PREFERENCES_NAME);
        String id = preferences.getString(KEY_UNIQUE_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UNIQUE_USER_ID, id).apply();
        }
        return id;
    }

    /**
     * @return the id of this user in the reports of the given name
     */
    public String createReportId(String reportName) {
        return deriveId(reportName);
    }

    public String getReportUserId(String reportName) {
        return createReportId(reportName);
    }

    /**
     * @return an id that is the same for every report of this user about the given POI
     */
    public String generateUniqueReportIdPerUserAndPoi(String poiKey) {
        return deriveId(poiKey);
    }

    /**
     * @return the user id the host app set (setExternalUserId), or null
     */
    public String getUserAID() {
        return userIdStore.load(context);
    }

    private String deriveId(String name) {
        return UUID.nameUUIDFromBytes((getUniqueUserId() + ":" + name).getBytes(Charset.forName("UTF-8"))).toString();
    }
}

/*
 * Base class for Checkable features that share a JedAIApi handle and a PersonalPoiManager, and
 * subclasses reach the database through getDatabase, which asks the api on every call.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.core.smartpoi.personalpoi.PersonalPoiManager;

public abstract class PoiFeature implements Checkable {

    private final JedAIApi api;
    private final boolean enabled;
    protected final PersonalPoiManager poiManager;

    public PoiFeature(JedAIApi api, RequestConfig config, PersonalPoiManager poiManager) {
        this.api = api;
        // The flag is copied once from config.keepAlive here, so later changes to the config do
        // not change isEnabled.
        this.enabled = config.keepAlive;

        this.poiManager = poiManager;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    protected final SQLiteDatabase getDatabase() {
        return api.getJedAIDb();
    }
}

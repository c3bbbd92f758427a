/*
 * Holds the current point of interest with its confidence, the time it became current and a
 * location, and mirrors all four into a private SharedPreferences file. The constructor opens the
 * file and loads it, so the fields hold stored values from the start. update drops calls that
 * change nothing, sets the fields, logs them and saves all four keys.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PoiStateStore {
    private static char[] keyTable;
    private static long decodeKey;
    private static final JedAILogger logger;
    SharedPreferences preferences;
    Poi poi = null;
    float confidence = 0;
    /**
     * -1 means no timestamp is stored, the same default that load reads.
     */
    private long timestamp = -1;
    private JedAILocation location;

    static {
        initKeyTable();
        logger = JedAILogger.getLogger(PoiStateStore.class);
    }

    @Inject
    public PoiStateStore(Context context) {
        this.preferences = context.getSharedPreferences(
                decode(18, '\u9369', 0).intern(), Context.MODE_PRIVATE);
        load();
    }

    final void load() {
        while (true) {
            poi = (Poi) Base64Serializer.decode(preferences.getString(
                    decode(8, '\0', 18).intern(), null));
            confidence = preferences.getFloat(
                    decode(19, '\u6e27', 26).intern(), 0);
            timestamp = preferences.getLong(
                    decode(19, '\0', 45).intern(), -1);
            location = (JedAILocation) Base64Serializer.decode(preferences.getString(
                    decode(23, '\0', 64).intern(), null));
            // A stored poi without its location is inconsistent: wipe and reload.
            if (poi != null && location == null) {
                // apply() writes to disk later, but it updates the in-memory preferences at once,
                // so the next pass reads the emptied file.
                preferences.edit().clear().apply();
                continue;
            }
            return;
        }
    }

    /**
     * All four keys go through one editor. A null poi or location is written as a null string,
     * which SharedPreferences treats as removing that key.
     */
    private void save() {
        preferences.edit()
                .putString(decode(8, '\0', 18)
                        .intern(),
                        poi == null ? null : Base64Serializer.encode(poi))
                .putFloat(decode(19,
                        '\u6e27', 26)
                        .intern(), confidence)
                .putLong(decode(19,
                        '\0', 45)
                        .intern(), timestamp)
                .putString(decode(23,
                        '\0', 64)
                        .intern(),
                        location == null ? null : Base64Serializer.encode(location))
                .apply();
    }

    public final void update(Poi poi, float confidence, long timestamp, JedAILocation location) {
        // The same poi id with the same confidence is a no-op, so the stored location is not
        // refreshed either.
        if (this.poi != null
                && poi != null
                && poi.getId() == this.poi.getId()
                && this.confidence == confidence) {
            return;
        }
        if (this.poi == null && poi == null) {
            return;
        }

        // The timestamp changes only when another poi takes over. With poi 7 stored at 100,
        // update(poi 7, 0.8f, 200, loc) keeps 100 if the two are equal and sets the confidence to
        // 0.8.
        if (this.poi == null || !this.poi.equals(poi)) {
            this.timestamp = timestamp;
        }
        this.location = location;
        this.poi = poi;
        this.confidence = confidence;
        logger.fine(decode(62,
                '\uee3d', 87)
                        .intern(),
                this.poi,
                this.confidence, this.timestamp);
        save();
    }

    // Decodes an obfuscated string from the key table.
    private static String decode(int length, char mask, int start) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (keyTable[start + i] ^ i * decodeKey ^ mask);
        }
        return new String(chars);
    }

    static void initKeyTable() {
        decodeKey = -6700903517324480414L;
        keyTable = new char[]{};
    }
}

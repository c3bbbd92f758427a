/*
 * Stores one session's settings and timestamps in a private SharedPreferences file and later
 * decides whether that stored session still applies. The constructor opens the file once,
 * saveSettings writes the full settings set in a single editor batch, saveTimestamps overwrites
 * two time values, and isSessionValid reads the type and both time values back. Every key string
 * comes from decodeString, so a read only sees a write made with the same length, start and salt
 * arguments.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class ActivitySessionPrefs {
    final String prefsName;
    final SharedPreferences prefs;

    public ActivitySessionPrefs(Context context, String prefsName) {
        // The file name is a decoded prefix followed by the caller's name, while the prefsName
        // field keeps only the caller's part.
        String finalPrefsName = decodeString(15, 0, ((char) 0)).intern()
                + prefsName;
        PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), finalPrefsName);
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context
                .getSharedPreferences(finalPrefsName, 0);
        this.prefsName = prefsName;
    }

    public final void saveSettings(int key, int reqType, long reqTime, long reqId, int intervalSec, int graceSec, long sentinelMs) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(decodeString(28, 15, ((char) 0)).intern(), key);
        edit.putInt(decodeString(23, 43, ((char) 26502)).intern(), reqType);
        edit.putLong(decodeString(23, 66, ((char) 0)).intern(), reqTime);
        edit.putLong(decodeString(29, 89, ((char) 63804)).intern(), reqId);
        edit.putInt(decodeString(34, 118, ((char) 594)).intern(), intervalSec);
        edit.putInt(decodeString(36, 152, ((char) 24161)).intern(), graceSec);
        edit.putLong(decodeString(30, 188, ((char) 0)).intern(), sentinelMs);
        // Each settings save also resets this entry to 0.
        edit.putInt(decodeString(23, 218, ((char) 0)).intern(), 0);
        edit.apply();
    }

    public final void saveTimestamps(long reqTimestamp, long sentinelTimestamp) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(decodeString(22, 241, ((char) 1224)).intern(), reqTimestamp);
        edit.putLong(decodeString(36, 263, ((char) 0)).intern(), sentinelTimestamp);
        edit.apply();
    }

    // Valid when the stored type matches and either the stored sentinel matches
    // or less than an hour has passed since the stored timestamp.
    public final boolean isSessionValid(int expectedReqType, long expectedReqId, long expectedReqTime) {
        // The stored type is read under the key saveSettings uses for reqType, and defaults to 1
        // when nothing has been saved.
        int storedKey = this.prefs.getInt(decodeString(23, 43, ((char) 26502)).intern(), 1);
        long timestamp = this.prefs.getLong(decodeString(22, 241, ((char) 1224)).intern(), 0);
        long storedSentinel = this.prefs.getLong(decodeString(36, 263, ((char) 0)).intern(), 0);
        // Type 4 is never valid. The expectedReqId argument is the one measured against the stored
        // timestamp: with expectedReqId 5,000,000 and a stored timestamp of 2,000,000 the gap is
        // 3,000,000, under 3,600,000, so a matching type passes even when the sentinel differs.
        return expectedReqType != 4 && expectedReqType == storedKey && (storedSentinel == expectedReqTime || expectedReqId - timestamp < 3600000L);
    }

    private static char[] keyTable = new char[] {};
    private static long xorKey = -7187759125492326803L;

    // Decodes an obfuscated string from the key table.
    static String decodeString(int length, int startIndex, char salt) {
        char[] newstr = new char[length];
        int i = 0;
        while (i < length) {
            // Each output char is the table entry at startIndex + i, XORed with the low 16 bits of
            // i * xorKey and with salt, so startIndex + length must stay within keyTable.
            newstr[i] = (char)(keyTable[i + startIndex] ^ i * xorKey ^ salt);
            ++i;
        }
        return new String(newstr);
    }
}

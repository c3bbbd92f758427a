/*
 * Stores a FenronorPoiResolveData record, made of a visit timestamp, a request and a response, as
 * one row of a SQLite table and logs whether the insert succeeded. The table name, column names
 * and log messages are computed at run time by decodeString and FenronorPoiResolveData.decodeData.
 * The static block sets keyValue before it creates the logger, and decodeString reads keyValue.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.smartpoi.anagogpoiresolver.FenronorPoiResolveData;

public class PoiResolveStore {
    /**
     * Set once during static initialisation; after the cast to char, only its low 16 bits affect
     * decodeString.
     */
    private static long keyValue;
    private static final JedAILogger logger;

    static {
        initKeyValue();
        logger = JedAILogger.getLogger(PoiResolveStore.class);
    }

    static void initKeyValue() {
        keyValue = 9019896309611848725L;
    }

    // Decodes an obfuscated string whose first char is the key.
    private static String decodeString(String string) {
        // The first char acts as a per-string key, so the output is one char shorter than the
        // input, and char i is XORed with i times that key and with keyValue.
        char[] chars = string != null ? string.toCharArray() : null;
        char c = chars[0];
        char[] cArr = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            cArr[i - 1] = (char) (chars[i] ^ i * c ^ keyValue);
        }
        return new String(cArr);
    }

    public static long insertResolveData(SQLiteDatabase sQLiteDatabase, FenronorPoiResolveData data) {
        // With no database the method logs a warning and returns -1 without reading data.
        if (sQLiteDatabase == null) {
            logger.warning(decodeString("").intern());
            return -1;
        }
        String table = decodeString("").intern();
        ContentValues values = new ContentValues();
        values.put(FenronorPoiResolveData.decodeData(false, "", new int[]{}).intern(), Long.valueOf(data.mVisitTimestamp));
        values.put(FenronorPoiResolveData.decodeData(false, "", new int[]{}).intern(), data.mRequest);
        values.put(FenronorPoiResolveData.decodeData(true, "", new int[]{}).intern(), data.mResponse);
        // SQLiteDatabase.insert returns the new row ID or -1 on error, so any result below 1 is
        // logged as a failure with the visit timestamp.
        long insert = sQLiteDatabase.insert(table, null, values);
        if (insert < 1) {
            logger.warning(decodeString("").intern(), data.mVisitTimestamp);
        } else {
            logger.fine(decodeString("").intern(), data.mVisitTimestamp, insert);
        }
        return insert;
    }
}

/*
 * Persists and reads back VersionKey records in a SQLite table through static methods that take an
 * open SQLiteDatabase. insert copies the record's id, version, key and timestamp into
 * ContentValues and writes the assigned row id back into the record. query loads the first row of
 * the table, using a stored order-by and limit, into a new VersionKey. Table and column names are
 * produced by decode and VersionKey.decrypt on each call, and decode depends on the static key
 * field, which the static initializer assigns before anything else runs.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

public class EventStore {
    private static final JedAILogger LOG;
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Mask XORed into every character decode produces; only initKey assigns it, and the static
     * initializer calls initKey first.
     */
    private static long key ;

    static {
        // Runs before LOG is created and before any method can reach decode, so every decoded name
        // is built with the assigned key.
        initKey();
        LOG = JedAILogger.getLogger(EventStore.class);
        int i = stateB + 17;
        stateA = i % 128;
        if (i % 2 == 0) {
            ((EventStore) null).superHashCode();
        }
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails, or -1
     * without touching the database when db is null; versionKey itself must not be null.
     */
    public static long insert(SQLiteDatabase db, VersionKey versionKey) {
        if (db == null) {
            LOG.warning(decode("").intern());
            return -1L;
        }
        ContentValues values = new ContentValues();
        // An id of zero or less is left out so SQLite assigns the row id; a positive id is written
        // as given.
        if (versionKey.id > 0)
            values.put(VersionKey.decrypt("", '\ufe9e', "", "", 24352415).intern(), versionKey.id);
        values.put(VersionKey.decrypt("", '\u2372', "", "", -1473582554).intern(), versionKey.version);
        values.put(VersionKey.decrypt("", '\0', "", "", -1986452024).intern(), versionKey.key);
        values.put(VersionKey.decrypt("", '\0', "", "", 294104521).intern(), versionKey.timestamp);
        long j = db.insert(decode("").intern(), (String) null, values);
        // Only a real row id of 1 or more is copied back into versionKey.id; on failure the record
        // keeps the id it had.
        if (!(j < 1)) {
            versionKey.id = j;
            int i1 = stateA + 23;
            stateB = i1 % 128;
            int i3 = i1 % 2;
        } else {
            int i2 = stateA + 119;
            stateB = i2 % 128;
            if (i2 % 2 == 0) {
                LOG.warning(decode("").intern());
            } else {
                LOG.warning(decode("").intern());
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
        return j;
    }


    /**
     * Returns null when db is null, the cursor is null or the table has no rows; otherwise a new
     * VersionKey filled from the first row.
     */
    public static VersionKey query(SQLiteDatabase db) {
        if (db == null) {
            int i = stateB + 33;
            stateA = i % 128;
            int i1 = i % 2;
            LOG.warning(decode("").intern());
            return null;
        }
        // The order-by clause is two decoded parts joined together and the last argument is the
        // limit clause; the selected columns come from VersionKeyColumns.COLUMNS.
        Cursor cursor = db.query(decode("").intern(), VersionKeyColumns.COLUMNS, (String) null,
                (String[]) null, (String) null, (String) null,
                decode("").intern() + decode("").intern(), decode("").intern());
        VersionKey vk;
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                LOG.warning(decode("").intern());
                vk = null;
            } else {
                vk = new VersionKey();
                // Columns are read by position, so COLUMNS must list id, version, key and
                // timestamp in exactly this order.
                vk.id = cursor.getLong(0);
                vk.version = cursor.getInt(1);
                vk.key = cursor.getString(2);
                vk.timestamp = cursor.getLong(3);
            }
        } catch (Throwable e) {
            // If reading fails, the cursor is closed before rethrowing, and an error from close is
            // attached as suppressed so the first error stays the one reported.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
            throw e;
        }

        if (vk != null) {
            if (cursor != null) {
                int i4 = stateA + 37;
                stateB = i4 % 128;
                int i5 = i4 % 2;
                cursor.close();
                if (i5 != 0) {
                    int i6 = 58 / 0;
                }
            }
            return vk;
        }

        if (cursor != null) {
            int i2 = stateB + 5;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            cursor.close();
            if (i3 == 0) {
                int i6 = 44 / 0;
            }
            int i7 = stateB + 91;
            stateA = i7 % 128;
        }
        return null;
    }

    // Decodes an obfuscated string; the first character is the seed.
    private static String decode(String str) {
        char[] charArray;
        int i = stateB + 87;
        stateA = i % 128;
        if (!(i % 2 == 0)) {
            charArray = str != null ? str.toCharArray() : null;
        } else {
            Object[] objArr = null;
            int length = objArr.length;
            charArray = str != null ? str.toCharArray() : null;
        }
        // The first character is the seed and is dropped, so the result is one character shorter
        // than the input; four input characters give three output characters.
        char c = charArray[0];
        char[] cArr = new char[charArray.length - 1];
        int i2 = 1;
        while (i2 < charArray.length) {
            int i3 = stateB + 23;
            stateA = i3 % 128;
            if (!(i3 % 2 == 0)) {
                // Character i is XORed with i times the seed and with key, and the char cast keeps
                // only the low 16 bits; with seed s, the character at index 2 is XORed with 2*s.
                cArr[i2 - 1] = (char) (charArray[i2] ^ (i2 * c) ^ key);
                i2 += 1;
            } else {
                cArr[i2 * 0] = (char) ((charArray[i2] & (i2 >> c)) % key);
                i2 += 7;
            }
        }
        String str2 = new String(cArr);
        int i4 = stateB + 103;
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            Object[] objArr2 = null;
            int length3 = objArr2.length;
        }
        return str2;
    }

    static void initKey() {
        // decode reads this value on every call, so it must be set before the first one.
        key = -8866205606201935332L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

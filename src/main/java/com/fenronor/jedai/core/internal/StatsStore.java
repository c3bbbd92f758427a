package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenronor.jedai.common.contracts.StatsContract;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Class to handle the Stats table operations.
 */
public class StatsStore {

    private static final long CIPHER_KEY = -11277384877533452L;

    private static final JedAILogger logger = JedAILogger.getLogger(StatsStore.class);

    /**
     * Insert or updates the stats record in the database.
     *
     * @param db the db
     * @param record the record to insert or update
     *
     * @return the long representing the row id if a new record inserted,
     *         -1 if there was an error during insert
     */
    public static long insertStats(final SQLiteDatabase db, final StatsRecord record) {
        long newRowId = -1;
        if (db == null) {

            logger.warning(decode("").intern());
            return newRowId;
        }

        if (TextUtils.isEmpty(record.getName())) {
            logger.warning(decode("").intern());
            return newRowId;
        }

        newRowId = db.replace(
                decode("").intern(),
                null,
                record.toContentValues());

        if (newRowId < 1) {
            logger.warning(decode("").intern());
        }

        return newRowId;
    }

    /**
     * Finds the stats record with the given name.
     *
     * @param db the db
     * @param name the name
     *
     * @return the stats record, or null if none was found
     */
    public static Stats findStats(final SQLiteDatabase db, final String name) {

        if (db == null) {
            logger.warning(decode("").intern());
            return null;
        }

        final String selection = decode("").intern();
        final String[] selectionArgs = { name };
        try (Cursor cursor = db.query(
                decode("").intern(),
                StatsContract.PROJECTION_ALL,
                selection,
                selectionArgs,
                null,
                null,
                null
        )) {

            if (cursor != null && cursor.moveToFirst()) {
                StatsRecord record = new StatsRecord();
                record.name = cursor.getString(0);
                record.timestamp = cursor.getLong(1);
                record.timestampLocal = cursor.getLong(2);
                record.index1 = cursor.getString(3);
                record.index2 = cursor.getString(4);
                record.stringValue = cursor.getString(5);
                record.decimalValue = cursor.getDouble(6);
                record.integerValue = cursor.getLong(7);
                return record;
            } else {
                logger.warning(decode("").intern(), name);
                return null;
            }
        }
    }

    /**
     * Creates the stats table.
     *
     * @param db the db
     *
     * @return true if the table was created, false otherwise
     */
    public static boolean createTable(final SQLiteDatabase db) {
        if (db == null) {
            logger.warning(decode("").intern());
            return false;
        }

        final String CMD_CREATE_TABLE = decode("").intern();

        try {
            db.execSQL(CMD_CREATE_TABLE);
            return true;
        } catch (SQLException e) {
            logger.warning(decode("").intern());
        }
        return false;
    }

    /**
     * Decodes an obfuscated string; the first four chars of the decoded buffer
     * serve as a rolling key for the rest.
     */
    private static String decode(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] result = CharPermutation.permute(CIPHER_KEY, chars);
        for (int i = 4; i < result.length; i++) {
            result[i] = (char) (int) (result[i] ^ result[i % 4] ^ (i - 4) * CIPHER_KEY);
        }
        return new String(result, 4, result.length - 4);
    }
}

/*
 * Persists RemoteRequest rows in one SQLite table: loadAll rebuilds every stored row as its
 * matching subclass, insert writes a record and keeps its new row id, and deleteById removes a row
 * by that id. Every public method is synchronized on the store, so reads and writes through one
 * instance never interleave. All table, column and log strings come from decode, which reads the
 * static table filled by initStrings.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;

/**
 * Stores {@link RemoteRequest} rows in the SQLite database supplied by {@link ContextSingleton}.
 */
@Singleton
public class SqliteRecordStore {

    private static long decodeKey;
    private static char[] scrambled;
    private static final JedAILogger logger;

    static {
        // initStrings must run before the logger and before any decode call, because decode reads
        // decodeKey and scrambled.
        initStrings();
        logger = JedAILogger.getLogger(SqliteRecordStore.class);
    }

    private final ContextSingleton databaseProvider;

    @Inject
    public SqliteRecordStore(ContextSingleton databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public final synchronized Collection<RemoteRequest> loadAll() {
        SQLiteDatabase database = databaseProvider.getReadableDatabase();
        if (database == null) {
            // A missing database yields null, not an empty collection, so callers must check for
            // null.
            return null;
        }
        AbstractCollection<RemoteRequest> records = new ArrayList<>(4);
        // All columns: each record type reads its own columns by name
        try (Cursor cursor = database.query(decode(11, '\0', 0).intern(), null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // The column name is decoded from offset 11, right after the 11 chars used for the
                // table name.
                String type = cursor.getString(cursor.getColumnIndex(decode(6, '\u818b', 11).intern()));
                RemoteRequest record;
                // The type column selects which record subclass restores the row
                if (type.equals(decode(4, '\u2664', 17).intern())) {
                    record = new StringBodyRequest();
                } else if (type.equals(decode(3, '\0', 21).intern())) {
                    record = new EncodedRecord();
                } else if (type.equals(decode(6, '\u3b30', 24).intern())) {
                    record = new CachedFileRecord();
                } else {
                    // An unrecognised type aborts the whole load; rows already read are discarded
                    // and the cursor is still closed by try-with-resources.
                    throw new IllegalStateException(decode(46, '\0', 30).intern() + type);
                }
                // The record reads its own columns from the cursor's current row, so this must
                // happen before moveToNext advances it.
                record.readCursor(cursor);
                records.add(record);
            }
        }
        return records;
    }

    public final synchronized void insert(RemoteRequest record) {
        logger.finest(decode(39, '\0', 76).intern(), record);

        SQLiteDatabase database = databaseProvider.getWritableDatabase();
        if (database == null) {
            return;
        }
        try {
            ContentValues values = record.toContentValues();
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
            // stored on the record for a later deleteById.
            record.rowId = database.insert(decode(11, '\0', 0).intern(), null, values);
            logger.finest(decode(28, '\ube5e', 115).intern(), record);
        } catch (JSONException ex) {
            // If the record cannot be converted to ContentValues, nothing is written and rowId
            // keeps its previous value.
            logger.warning(decode(40, '\0', 143).intern(), ex);
        }
    }

    public final synchronized void deleteById(long rowId) {
        logger.finest(decode(43, '\0', 183).intern(), Long.valueOf(rowId));

        SQLiteDatabase database = databaseProvider.getWritableDatabase();
        if (database == null) {
            return;
        }

        // The id is bound as a selection argument rather than concatenated into the where clause.
        long deletedRows = database.delete(decode(11, '\0', 0).intern(), decode(5, '\u34c7', 226).intern(), new String[]{String.valueOf(rowId)});
        // Deleting an absent id is not an error; it is only logged.
        if (deletedRows == 0L) {
            logger.warning(decode(51, '\0', 231).intern(), Long.valueOf(rowId));
        }
    }

    // Decodes an obfuscated string constant from the scrambled table
    private static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is XORed with i * decodeKey, cut to 16 bits, and with key; at i = 0 that
            // product is zero, so the first char is just scrambled[offset] ^ key.
            chars[i] = (char) (int) (scrambled[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    static void initStrings() {
        decodeKey = -8711115250646013238L;
        scrambled = new char[]{};
    }
}

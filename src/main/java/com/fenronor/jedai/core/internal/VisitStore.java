/*
 * Persists cache entries to one SQLite table and keeps an in-memory map of them keyed by each
 * entry's state label. The constructor fills the map from the table, and later inserts and deletes
 * change both the map and the table. Updates write to the table only. A null database handle is
 * logged as a warning, and the operation is skipped.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VisitStore {
    private static final JedAILogger logger;
    private final ContextSingleton dbHelper;
    /**
     * Rebuilt by loadEntries during construction, so it is non-null before any other method runs,
     * and empty if the database was unavailable.
     */
    Map<String, CacheEntry> entries;
    private static char[] stringTable;
    private static long stringKey;

    @Inject
    public VisitStore(ContextSingleton dbHelper) {
        this.dbHelper = dbHelper;
        loadEntries();
    }

    public final void insertRecord(CacheEntry entry) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        if (writableDatabase != null) {
            // SQLiteDatabase.insert returns the new row id, or -1 on error.
            long insert = writableDatabase.insert(decode(3, '\ubc90', 34).intern(), null, entry.toContentValues());
            if (insert < 1L) {
                logger.warning(decode(30, '\udb96', 37).intern());
            }
            // The returned value becomes the entry's id, and the entry is cached whether or not
            // the insert succeeded.
            entry.state.id = insert;
            this.entries.put(entry.state.label, entry);
            return;
        }
        logger.warning(decode(34, '\0', 0).intern());
    }

    public final void deleteById(String key) {
        // The entry leaves the cache before the database check, so it is dropped from memory even
        // when the database is unavailable.
        this.entries.remove(key);
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        if (writableDatabase == null) {
            logger.warning(decode(37, '\u84c1', 67).intern());
            return;
        }
        int delete = writableDatabase.delete(decode(3, '\ubc90', 34).intern(), decode(5, '\0', 104).intern(), new String[]{key});
        // Logs how many rows the delete affected, along with the key.
        logger.fine(decode(44, '\0', 109).intern(), Integer.valueOf(delete), key);
    }

    final void updateRecord(CacheEntry entry, ContentValues contentValues) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        if (writableDatabase == null) {
            logger.warning(decode(37, '\u4c6a', 153).intern());
            return;
        }
        // Rows are matched using the entry's id, converted to a string, as the only selection
        // argument.
        writableDatabase.update(decode(3, '\ubc90', 34).intern(), contentValues, decode(5, '\0', 190).intern(), new String[]{String.valueOf(entry.state.id)});
    }

    public final void saveRecord(CacheEntry entry, boolean includeCreatedAt) {
        // The capacity of 1 is only an initial size; the map still grows when both values are put.
        ContentValues contentValues = new ContentValues(1);
        if (includeCreatedAt) {
            contentValues.put(decode(17, '\u306e', 195).intern(), Long.valueOf(entry.createdAt));
        }
        contentValues.put(decode(9, '\0', 212).intern(), Boolean.valueOf(entry.isPending()));
        updateRecord(entry, contentValues);
    }

    private void loadEntries() {
        this.entries = new HashMap<>(10);
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        if (readableDatabase == null) {
            logger.warning(decode(36, '\0', 221).intern());
            return;
        }
        // The try-with-resources block closes the cursor even if reading a row throws.
        try (Cursor cursor = readableDatabase.query(decode(3, '\ubc90', 34).intern(), ColumnNames.columnNames, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                CacheEntry fromCursor = CacheEntry.fromCursor(cursor);
                // If two rows share a label, the later row read replaces the earlier one in the
                // map.
                this.entries.put(fromCursor.state.label, fromCursor);
            }
        }
    }

    // Decodes an obfuscated string from the character table.
    private static String decode(int length, char mask, int offset) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each character is its table character XORed with index times the key, then with the
            // mask, and truncated to 16 bits; offset plus length must stay within the table.
            chars[index] = (char) (stringTable[offset + index] ^ index * stringKey ^ mask);
        }
        return new String(chars);
    }

    static void initStrings() {
        stringKey = -4530220671391976443L;
        stringTable = new char[]{};
    }

    static {
        // Runs before any instance exists, so the table and key are set before the constructor's
        // loadEntries call decodes anything.
        initStrings();
        logger = JedAILogger.getLogger(VisitStore.class);
    }
}

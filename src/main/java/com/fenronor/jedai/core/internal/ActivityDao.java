/*
 * Static helpers that insert, look up, list, update and delete activity rows in a SQLite database
 * the caller passes in, converting through ActivityRecord's toContentValues and restore. The table
 * name, selection clauses and log messages are built at call time by decodeString from cipherKey
 * and cipherChars, which the static initializer sets first. Nearly every method also advances the
 * shared static counters stepCounter and nextCounter, and their parity picks some branches, so a
 * result can depend on earlier calls. A null database is logged and answered with -1, null or
 * false, except that update can answer true.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.logger.JedAILogger;

public class ActivityDao {
    /**
     * Starts at 1; both counters are only ever assigned a non-negative sum modulo 128, so they
     * stay in 0..127 and their parity selects branches below.
     */
    private static int stepCounter = 1;
    /**
     * Set only by initCipherTables and read by decodeString for every table name, clause and
     * message.
     */
    private static long cipherKey;
    private static char[] cipherChars;
    private static final JedAILogger LOGGER;
    private static int nextCounter;

    static {
        // Runs before anything else so the tables exist before any method can reach decodeString.
        initCipherTables();
        LOGGER = JedAILogger.getLogger(ActivityDao.class);
        // With stepCounter at 1, counter is 6, so nextCounter becomes 6 and the odd branch is
        // skipped.
        int counter = stepCounter + 5;
        nextCounter = counter % 128;
        if (counter % 2 != 0) {
            // Always throws NullPointerException.
            ((ActivityDao) null).superHashCode();
        }
    }

    /**
     * Returns the new row id and stores it in the record's activityId, or returns -1 for a null
     * argument or when ObjectUtils.checkInstance reports true for a.
     */
    public static long insert(final SQLiteDatabase db, final Activity a) {
        int counter = stepCounter + 17;
        nextCounter = counter % 128;

        if (db != null && a != null) {
            if (ObjectUtils.checkInstance(a, ActivityRecord.class, LOGGER)) {
                return -1;
            }

            String table = decodeString(41, 8, '\ud195').intern();

            final ActivityRecord record = (ActivityRecord) a;
            final long rowid = db.insert(table, null,
                    record.toContentValues());
            // SQLiteDatabase.insert returns -1 on error and row ids start at 1, so anything below
            // 1 counts as failure and activityId keeps its old value.
            if (rowid < 1) {
                int failCounter = nextCounter + 23;
                stepCounter = failCounter % 128;
                // Parity picks the message length; with nextCounter at 6, failCounter is 29, which
                // is odd, so 37 characters are read.
                int messageLength = failCounter % 2 != 0 ? 37 : 103;
                LOGGER.warning(decodeString(49, messageLength, '\0').intern());
            } else {
                record.activityId = rowid;
            }

            return rowid;
        }

        LOGGER.warning(decodeString(0, 41, '\u8957').intern());
        return -1;
    }

    /**
     * Returns a fresh ActivityRecord restored from the first row whose selection matches id, or
     * null when db is null or nothing matches; the cursor is closed on every path.
     */
    public static Activity findById(final SQLiteDatabase db, final long id) {
        int counter = nextCounter + 59;
        stepCounter = counter % 128;
        // With nextCounter at 6, counter is 65, which is odd, so execution continues.
        if (counter % 2 == 0) {
            // Always throws NullPointerException.
            ((ActivityDao) null).superHashCode();
        }
        if (db == null) {
            LOGGER.warning(decodeString(86, 27, '\uf83d').intern());
            int nullCounter = stepCounter + 85;
            nextCounter = nullCounter % 128;
            return null;
        }

        String table = decodeString(41, 8, '\ud195').intern();
        final Cursor cursor = db.query(table, ActivityHistoryTables.PROJECTION_ALL,
                decodeString(113, 5, '\u9660').intern(),
                new String[]{String.valueOf(id)},
                null, null, null);
        final Activity result;
        try {
            // moveToFirst is false for an empty result, which is how a missing id is detected.
            if (cursor == null || !cursor.moveToFirst()) {
                LOGGER.warning(decodeString(118, 23, '\0').intern(), id);
                result = null;
            } else {
                result = new ActivityRecord();
                result.restore(cursor);
            }
        } catch (Throwable e) {
            // Closes the cursor before rethrowing, attaching any close failure through
            // addSuppressed so callers still see the original exception.
            if (cursor != null) {
                int closeCounter = stepCounter + 5;
                nextCounter = closeCounter % 128;
                try {
                    if (closeCounter % 2 != 0) {
                        cursor.close();
                        // Always throws NullPointerException.
                        int length = ((Object[]) null).length;
                    } else {
                        cursor.close();
                    }
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }

        // Both exits close the cursor before returning, so the caller never receives an open
        // cursor from this method.
        if (result == null) {
            if (cursor != null) {
                int closeCounter = stepCounter + 53;
                nextCounter = closeCounter % 128;
                cursor.close();
            }
            return null;
        }
        if (cursor != null) {
            int closeCounter = stepCounter + 47;
            nextCounter = closeCounter % 128;
            cursor.close();
        }
        return result;
    }

    /**
     * Returns an open cursor over all columns filtered by a fixed clause bound to the literal
     * argument "4"; the caller owns and must close it. A null db yields null.
     */
    public static Cursor queryAll(final SQLiteDatabase db) {
        if (db != null) {
            String table = decodeString(41, 8, '\ud195').intern();
            return db.query(table, ActivityHistoryTables.PROJECTION_ALL,
                    decodeString(141, 14, '\0').intern(),
                    new String[]{"4"},
                    null, null, null);
        }
        int counter = stepCounter + 13;
        nextCounter = counter % 128;
        LOGGER.warning(decodeString(86, 27, '\uf83d').intern());
        counter = nextCounter + 69;
        stepCounter = counter % 128;
        if (counter % 2 == 0) {
            // Always throws NullPointerException.
            int length = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * Returns true when db.update changes at least one row; on a null db or a true checkInstance
     * result the answer comes from counter parity instead.
     */
    public static boolean update(SQLiteDatabase db, long id, Activity a) {
        long rowid;
        if (db == null) {
            int counter = nextCounter + 89;
            stepCounter = counter % 128;
            if (counter % 2 == 0) {
                LOGGER.warning(decodeString(1647, 96, '\u0a20').intern());
                return true;
            }
            LOGGER.warning(decodeString(155, 40, '\u0a20').intern());
            return false;
        } else if (ObjectUtils.checkInstance(a, ActivityRecord.class, LOGGER)) {
            int counter = nextCounter + 97;
            stepCounter = counter % 128;
            return counter % 2 == 0;
        } else {
            final ContentValues values = ((ActivityRecord) a).toContentValues();
            final String idColumn = decodeString(195, 3, '\0').intern();
            // Drops the column whose name deleteByIds also uses in its where clause, so the update
            // never rewrites it.
            values.remove(idColumn);

            String table = decodeString(41, 8, '\ud195').intern();
            rowid = db.update(table, values,
                    decodeString(113, 5, '\u9660').intern(),
                    new String[]{String.valueOf(id)});
        }

        // db.update returns the number of changed rows, so zero means no row matched id.
        if (rowid == 0) {
            LOGGER.warning(decodeString(198, 55, '\u1dc4').intern(), id);
        }
        if (rowid != 0) {
            int counter = nextCounter + 23;
            stepCounter = counter % 128;
            return true;
        }
        return false;
    }

    /**
     * Deletes every row listed in ids with one statement and returns the affected count, 0 for an
     * empty array without touching db, or -1 for a null db; ids must not be null.
     */
    public static int deleteByIds(final SQLiteDatabase db, final long[] ids) {
        if (db == null) {
            LOGGER.warning(decodeString(253, 28, '\0').intern());
            return -1;
        }

        int affectedRows = 0;
        if (ids.length > 0) {
            final StringBuilder where = new StringBuilder(decodeString(195, 3, '\0').intern());
            final String[] args = new String[ids.length];
            where.append(decodeString(305, 5, '\0').intern());

            // Appends one fragment and one bound argument per id; for three ids that gives three
            // fragments and args of length 3, after which the trailing two characters are trimmed
            // and a closing fragment added.
            for (int i = 0; i < ids.length; i++) {
                where.append(decodeString(310, 3, '\uc309').intern());
                args[i] = String.valueOf(ids[i]);
            }

            where.setLength(where.length() - 2);
            where.append(decodeString(313, 1, '\u3010').intern());

            String table = decodeString(41, 8, '\ud195').intern();
            affectedRows = db.delete(table, where.toString(), args);
            if (affectedRows <= 0) {
                LOGGER.warning(decodeString(314, 38, '\0').intern());
            }
        } else {
            int counter = stepCounter + 17;
            nextCounter = counter % 128;
            int messageStart;
            int messageLength;
            if (counter % 2 != 0) {
                messageStart = 14406;
                messageLength = 100;
            } else {
                messageStart = 281;
                messageLength = 24;
            }
            LOGGER.fine(decodeString(messageStart, messageLength, '\uf418').intern());
            counter = nextCounter + 101;
            stepCounter = counter % 128;
        }
        return affectedRows;
    }

    /**
     * Must run before any decodeString call.
     */
    static void initCipherTables() {
        cipherKey = -3721407372510648722L;
        cipherChars = new char[]{};
    }

    /**
     * Decodes an obfuscated string from the cipher table.
     */
    private static String decodeString(int startIndex, int length, char base) {
        // Builds length characters starting at startIndex, each taken from cipherChars and mixed
        // with its position times cipherKey and with base.
        int counter = stepCounter + 73;
        nextCounter = counter % 128;
        char[] cs = new char[length];
        for (int i = 0; i < length; i++) {
            int loopCounter = stepCounter + 81;
            nextCounter = loopCounter % 128;
            // The char cast keeps only the low 16 bits of the long XOR result.
            cs[i] = (char) (cipherChars[startIndex + i] ^ (i * cipherKey) ^ base);
        }
        String str = new String(cs);
        counter = stepCounter + 7;
        nextCounter = counter % 128;
        return str;
    }

    /**
     * Returns Object's identity-based hash code.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

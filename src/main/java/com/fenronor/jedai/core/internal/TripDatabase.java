/*
 * Static helpers that insert, query and delete rows of a single trip table through SQLiteDatabase,
 * and every one passes the same decodeString(4, '\0', 37) text as the table name. A null database
 * is logged and reported through a sentinel return, -1 or null, instead of an exception. The
 * shared decodeTable and decodeKey are set by initKeys in the static block, which runs before LOG
 * is set and before any helper can call decodeString.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.contracts.TripContract;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.logger.JedAILogger;

public class TripDatabase {
    private static int stateIndex;
    private static char[] decodeTable;
    private static int stateSlot = 1;
    private static long decodeKey;
    private static final JedAILogger LOG;

    public static long insertTrip(SQLiteDatabase db, TripModel trip) {
        int i = stateSlot + 111;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            try {
                int size = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }

        if ((db == null ? 0 : 1) == 0) {
            LOG.warning(decodeString(37, '\0', 0).intern());
            int j = stateSlot + 29;
            stateIndex = j % 128;
            return -1;
        }

        long rowId = db.insert(decodeString(4, '\0', 37).intern(), (String) null, trip.toContentValues());

        // SQLiteDatabase.insert returns -1 on failure. Any result below 1 is logged and leaves the
        // trip's id untouched, while a valid row id is written back to the trip and also returned.
        if (rowId < 1) {
            int j = stateSlot + 29;
            stateIndex = j % 128;
            LOG.warning(decodeString(33, '\0', 41).intern());
        } else {
            trip.setId(rowId);
        }
        return rowId;
    }

    public static Cursor queryTrips(SQLiteDatabase db, long from, long to) {

        int i = stateSlot + 7;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            try {
                int quotient = 33 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }

        if ((db == null ? 0 : 1) == 0) {
            LOG.warning(decodeString(27, '\0', 74).intern());
            int j = stateSlot + 53;
            stateIndex = j % 128;
            return null;
        }

        // The two selection arguments bind from and to, in that order, as strings; the caller owns
        // the returned cursor and must close it.
        return db.query(
                decodeString(4, '\0', 37).intern(),
                TripContract.PROJECTION_ALL,
                decodeString(39, '\0', 101).intern(),
                new String[]{String.valueOf(from),
                        String.valueOf(to)},
                null, null, null
        );
    }

    public static int deleteTripsByIds(SQLiteDatabase db, long[] ids) {
        if ((db == null ? 0 : 1) == 0) {
            int i = stateSlot + 59;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                LOG.warning(decodeString(92, '\0', 6632).intern());
            } else {
                LOG.warning(decodeString(28, '\0', 140).intern());
            }
            return -1;
        }

        // An empty id array returns 0 without touching the database; a null array throws
        // NullPointerException here.
        if (!(ids.length > 0)) {
            int i = stateIndex + 39;
            stateSlot = i % 128;
            if (i % 2 == 0) {
                LOG.fine(decodeString(119, '\0', 12738).intern());
            } else {
                LOG.fine(decodeString(19, '\0', 168).intern());
            }
            return 0;
        }

        StringBuilder where = new StringBuilder(decodeString(3, '\0', 187).intern());
        String[] args = new String[ids.length];
        where.append(decodeString(5, '\0', 190).intern());

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i < ids.length; i++) {
            where.append(decodeString(3, '\0', 195).intern());
            // Each id is bound as its own argument at the same index, so args and the appended
            // fragments stay in step, one per id.
            args[i] = String.valueOf(ids[i]);
        }
        where.setLength(where.length() - 2);
        where.append(decodeString(1, '\uc446', 198).intern());

        String whereStr = where.toString();

        int deletedRows = db.delete(
                decodeString(4, '\0', 37).intern(),
                whereStr,
                args);

        // Zero deleted rows is only logged; the count, 0 included, is still returned.
        if ((deletedRows > 0 ? 1 : 0) != 1) {
            LOG.warning(decodeString(33, '\0', 199).intern());

        }
        return deletedRows;
    }

    public static int deleteAllTrips(SQLiteDatabase db) {
        if ((db == null ? 0 : 1) == 0) {
            int i = stateSlot + 27;
            stateIndex = i % 128;
            LOG.warning(decodeString(28, '\0', 140).intern());
            return -1;
        }
        int deletedRows = db.delete(
                decodeString(4, '\0', 37).intern(),
                decodeString(1, '\0', 232).intern(),
                null);

        // As in deleteTripsByIds, a delete that removes nothing is logged but not treated as an
        // error.
        if ((deletedRows <= 0 ? 1 : 0) != 0) {
            LOG.warning(decodeString(28, '\0', 233).intern());

        }
        int i = stateSlot + 125;
        stateIndex = i % 128;
        return deletedRows;
    }

    // Decodes an obfuscated string from the key table.
    private static String decodeString(int length, char kc, int ko) {
        int j = stateIndex + 29;
        stateSlot = j % 128;
        char[] chars = new char[length];

        int i = j % 2 != 0 ? 0 : 1;
        int k = stateSlot + 11;
        stateIndex = k % 128;
        // Each output char is the table char at ko + i XORed with the low 16 bits of i * decodeKey
        // ^ kc, so (length, ko) selects a slice of the shared table. For i = 0 the mask reduces to
        // kc.
        for (; i < length; i++)
            chars[i] = (char) (decodeTable[ko + i] ^ (i * decodeKey ^ kc));
        return new String(chars);
    }

    static void initKeys() {
        decodeKey = 2325483728370244887L;
        decodeTable = new char[]{};
    }

    static {
        initKeys();
        LOG = JedAILogger.getLogger(TripDatabase.class);
        int i = stateSlot + 85;
        stateIndex = i % 128;
    }
}

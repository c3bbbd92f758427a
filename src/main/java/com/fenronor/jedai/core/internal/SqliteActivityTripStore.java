/*
 * Keeps activity and trip rows in sync with lists of stay transitions in a SQLite database, and
 * finds or deletes them by id or time range. Each public method fetches the database from the
 * injected helper on every call and, when it is null, logs and returns early (null for the two
 * load methods). Table names, selections, column names and log text are all produced by the static
 * decode helper from one shared character table, which is filled once when the class is
 * initialized. Cursors are closed per transition, and inserts and deletes go through ActivityDao
 * and TripDatabase.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.contracts.ActivityHistoryContract;
import com.fenronor.jedai.common.contracts.TripContract;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * DB store for activities and trips.
 */
@Singleton
public class SqliteActivityTripStore implements TripDataStore {

    /**
     * Shared table that decode slices; the highest slice read, 26 chars from offset 1077, ends at
     * index 1102, the last of its 1103 entries.
     */
    private static char[] encodedChars;
    /**
     * Per-position mask mixed into every decoded character together with the per-call key.
     */
    private static long stringKey;

    static {
        // Runs at class initialization, so the table is filled before any instance can call
        // decode.
        loadEncodedChars();
    }

    private static final JedAILogger LOGGER = JedAILogger.getLogger(SqliteActivityTripStore.class);

    /**
     * Supplies the database on demand; it is asked again in each method rather than cached, and
     * may return null.
     */
    private final CoreDatabaseHelper databaseProvider;

    @Inject
    public SqliteActivityTripStore(CoreDatabaseHelper dbProvider) {
        databaseProvider = dbProvider;
    }

    /**
     * Inserts an activity row for each transition that has no match yet, looked up by start and
     * stop timestamps and start and stop location ids; an empty list does nothing.
     */
    @Override
    public final void clearLocations(List<StayTransition> locations) {
        final SQLiteDatabase db = databaseProvider.getDatabase();
        if (db == null) {
            LOGGER.error(decode(42, '\u5ef2', 0).intern());
            return;
        }
        // for each transition insert an activity if none is stored yet
        final String queryByRawActivityTs = decode(128, '\0', 42).intern();
        for (StayTransition transition : locations) {
            // The two literal arguments fill the first two placeholders of the decoded selection,
            // ahead of the four transition values.
            final String[] timestampArgs = {"4", "32",
                    String.valueOf(transition.getStartTimestamp()),
                    String.valueOf(transition.getStopTimestamp()),
                    String.valueOf(transition.getStartLocationId()),
                    String.valueOf(transition.getStopLocationId())};

            try (Cursor c = db.query(decode(8, '\0', 170).intern(),
                    ActivityHistoryContract.PROJECTION_ALL, queryByRawActivityTs, timestampArgs,
                    null, null, null, null)) {
                // A null or empty cursor means no stored row matched, so only then is the
                // transition inserted; the try-with-resources block closes the cursor either way.
                if (c == null || (c.getCount() <= 0 || !c.moveToFirst())) {
                    ActivityDao.insert(db, transition);
                }
            }
        }
    }

    /**
     * Despite the name, this collects the id of each given activity and deletes those rows; an
     * empty set passes a zero-length id array.
     */
    @Override
    public final void saveActivities(Set<Activity> activities) {
        final SQLiteDatabase db = databaseProvider.getDatabase();
        if (db == null) {
            LOGGER.error(decode(51, '\0', 367).intern());
            return;
        }

        final long[] ids = new long[activities.size()];
        int i = 0;
        for (Activity a : activities) {
            ids[i++] = a.getId();
        }
        ActivityDao.deleteByIds(db, ids);
    }

    /**
     * Runs one query per transition and merges all matching activity rows into one set, returning
     * an empty set when nothing matches.
     */
    @Override
    public final Set<Activity> loadActivities(List<StayTransition> locations) {
        final SQLiteDatabase db = databaseProvider.getDatabase();
        if (db == null) {
            LOGGER.error(decode(46, '\0', 178).intern());
            return null;
        }

        final String activities = decode(143, '\0', 224).intern();

        final Set<Activity> acts = new HashSet<>();
        for (StayTransition location : locations) {
            // The selection takes six values: start and stop timestamps repeated three times, in
            // that order.
            final String[] actArgs = {String.valueOf(location.getStartTimestamp()),
                    String.valueOf(location.getStopTimestamp()),
                    String.valueOf(location.getStartTimestamp()),
                    String.valueOf(location.getStopTimestamp()),
                    String.valueOf(location.getStartTimestamp()),
                    String.valueOf(location.getStopTimestamp())};
            try (Cursor c = db.query(decode(8, '\0', 170).intern(),
                    ActivityHistoryContract.PROJECTION_ALL, activities, actArgs,
                    null, null, null)) {
                // The do-while reads the current row before advancing, so the cursor must first be
                // placed on row one; an empty cursor skips the loop.
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        final Activity activity = new ActivityRecord();
                        activity.restore(c);
                        // A HashSet drops a row restored by more than one transition query only if
                        // ActivityRecord equality treats the two objects as equal.
                        acts.add(activity);
                    } while (c.moveToNext());
                }
            }
        }
        return acts;
    }

    /**
     * For each transition, inserts a trip unless one already matches its time range and its start
     * and stop coordinates; startLocationPair and stopLocationPair and their second values must be
     * non-null or a NullPointerException is thrown.
     */
    @Override
    public final void saveLocations(List<StayTransition> transitions) {
        final SQLiteDatabase db = databaseProvider.getDatabase();
        if (db == null) {
            LOGGER.error(decode(42, '\u5ef2', 0).intern());
            return;
        }
        // for each transitions pair append a new trip if needed
        final String queryTripByRange = decode(148, '\uda46', 418).intern();

        for (StayTransition trTrip : transitions) {
            String[] tripSelectionArgs;
            // Argument order must follow the decoded selection: the literal 32, start and stop
            // timestamps, start latitude and longitude, then stop latitude and longitude.
            tripSelectionArgs = new String[]{
                    "32",
                    String.valueOf(trTrip.getStartTimestamp()),
                    String.valueOf(trTrip.getStopTimestamp()),
                    String.valueOf(trTrip.startLocationPair.second.getLatitude()),
                    String.valueOf(trTrip.startLocationPair.second.getLongitude()),
                    String.valueOf(trTrip.stopLocationPair.second.getLatitude()),
                    String.valueOf(trTrip.stopLocationPair.second.getLongitude())};
            Cursor found = db.query(decode(4, '\uc035', 566).intern(), TripContract.PROJECTION_ALL, queryTripByRange, tripSelectionArgs, null, null, null, null);
            try {
                // Only when no trip matched is a new one built and inserted.
                if (found == null || found.getCount() <= 0 || !found.moveToFirst()) {
                    // Timestamps are milliseconds, so this is whole seconds truncated, for example
                    // 90500 ms gives 90.
                    long duration = (trTrip.getStopTimestamp() - trTrip.getStartTimestamp()) / 1000;
                    // Id 0 is passed for the new row, and 32 is the same literal used as the first
                    // selection argument.
                    TripModel tripModel = new TripModel(0L,
                            trTrip.getStartTimestamp(),
                            trTrip.getStartTimestampLocal(),
                            trTrip.getStopTimestamp(),
                            trTrip.getStopTimestampLocal(),
                            duration,
                            trTrip.latitude,
                            trTrip.longitude,
                            trTrip.startLocationPair.second.getLatitude(),
                            trTrip.startLocationPair.second.getLongitude(),
                            trTrip.stopLocationPair.second.getLatitude(),
                            trTrip.stopLocationPair.second.getLongitude(),
                            32,
                            trTrip.startLabel,
                            trTrip.stopLabel);
                    TripDatabase.insertTrip(db, tripModel);
                }
            } finally {
                if (found != null) {
                    found.close();
                }
            }
        }
    }

    /**
     * Reuses the same six-value selection as loadActivities, but queries the trip table and
     * restores TripModel objects.
     */
    @Override
    public final Set<TripModel> loadTrips(List<StayTransition> transitions) {
        final SQLiteDatabase db = databaseProvider.getDatabase();
        if (db == null) {
            LOGGER.error(decode(41, '\0', 570).intern());
            return null;
        }

        final String activities = decode(143, '\0', 224).intern();

        final Set<TripModel> acts = new HashSet<>();
        for (StayTransition transition : transitions) {
            final String[] actArgs = {String.valueOf(transition.getStartTimestamp()),
                    String.valueOf(transition.getStopTimestamp()),
                    String.valueOf(transition.getStartTimestamp()),
                    String.valueOf(transition.getStopTimestamp()),
                    String.valueOf(transition.getStartTimestamp()),
                    String.valueOf(transition.getStopTimestamp())};
            try (Cursor c = db.query(decode(4, '\uc035', 566).intern(),
                    TripContract.PROJECTION_ALL, activities, actArgs,
                    null, null, null)) {
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        final TripModel activity = new TripModel();
                        activity.restore(c);
                        acts.add(activity);
                    } while (c.moveToNext());
                }
            }
        }
        return acts;
    }

    /**
     * Collects each trip's id and deletes those rows in one call.
     */
    @Override
    public final void saveTrips(Set<TripModel> trips) {
        final SQLiteDatabase db = databaseProvider.getDatabase();
        if (db == null) {
            LOGGER.error(decode(46, '\u8c8c', 611).intern());
            return;
        }

        final long[] ids = new long[trips.size()];
        int i = 0;
        for (TripModel a : trips) {
            ids[i++] = a.getId();
        }
        TripDatabase.deleteTripsByIds(db, ids);
    }

    /**
     * Deletes activities and then trips inside a time range, fetching the database separately for
     * each step, so the trip step still runs when the activity step found no database.
     */
    @Override
    public final void removeTripsInRange(long startTs, long endTs) {
        SQLiteDatabase db = databaseProvider.getDatabase();
        if (db != null) {
            String queryTripByRange = decode(186, '\u791c', 657).intern();

            // Eight values: the literals 4 and 32, then startTs and endTs three times.
            String[] timestampArgs = {"4",
                    "32",
                    String.valueOf(startTs),
                    String.valueOf(endTs),
                    String.valueOf(startTs),
                    String.valueOf(endTs),
                    String.valueOf(startTs),
                    String.valueOf(endTs)};

            // Only the id column is projected, which is why each row is read with getLong(0).
            try (Cursor cursor = db.query(decode(8, '\0', 170).intern(), new String[]{decode(3, '\0', 843).intern()}, queryTripByRange, timestampArgs, null, null, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    long[] ids = new long[cursor.getCount()];
                    // A fresh cursor sits before row one, so moveToNext visits every row; the
                    // array is sized by getCount, so i stays in range.
                    for (int i = 0; cursor.moveToNext(); i++) {
                        ids[i] = cursor.getLong(0);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    ActivityDao.deleteByIds(db, ids);
                } else {
                    // Reached when the cursor is null or no activity fell in the range; nothing is
                    // deleted.
                    LOGGER.error(decode(31, '\ue9e8', 846).intern());
                }
            }
        } else {
            LOGGER.error(decode(46, '\0', 178).intern());
        }

        SQLiteDatabase database = databaseProvider.getDatabase();
        if (database != null) {
            String queryTripByRange = decode(165, '\u1b07', 912).intern();

            // Seven values: the literal 32, then startTs and endTs three times.
            String[] timestampArgs = {"32",
                    String.valueOf(startTs),
                    String.valueOf(endTs),
                    String.valueOf(startTs),
                    String.valueOf(endTs),
                    String.valueOf(startTs),
                    String.valueOf(endTs)};

            try (Cursor cursor = database.query(decode(4, '\uc035', 566).intern(), new String[]{decode(3, '\0', 843).intern()}, queryTripByRange, timestampArgs, null, null, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    long[] ids = new long[cursor.getCount()];
                    for (int i = 0; cursor.moveToNext(); i++) {
                        ids[i] = cursor.getLong(0);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Deletes every trip id gathered above in one call.
                    TripDatabase.deleteTripsByIds(database, ids);
                } else
                    LOGGER.error(decode(26, '\0', 1077).intern());
            }
        } else {
            LOGGER.error(decode(35, '\u2051', 877).intern());
        }
    }

    // Decodes a string from the obfuscated character table.
    private static String decode(int length, char key, int offset) {
        // Reads length chars starting at offset; for example, decode(8, key, 170) uses table
        // entries 170 through 177.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds before XOR, so each char is the table entry XOR (i times
            // stringKey) XOR key, and the cast keeps the low 16 bits of that long.
            chars[i] = (char) (encodedChars[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Sets the mask and then the table; decode needs both before it can run.
     */
    static void loadEncodedChars() {
        stringKey = 26726615552232592L;
        char[] chars = new char[1103];
        // ByteBuffer defaults to big-endian order, so every two bytes of the literal's ISO-8859-1
        // encoding form one char.
        ByteBuffer.wrap(""
                .getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 1103);
        encodedChars = chars;
    }
}

/*
 * Brings stored data up to date after an SDK update. upgrade reads the version code saved in the
 * core shared preferences and, if it is below CURRENT_VERSION_CODE, runs each step whose threshold
 * is above it, in order: first it refreshes the POI source, then it rebuilds trips from stored
 * activities, then it inserts a version record into the event store. upgrade never writes the
 * version code itself; markUpgraded stores it, and until that is called each upgrade call repeats
 * the steps. Collaborators are injected as Lazy, so each is created only when a step needs it.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;

import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.logger.JedAILogger;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Migrates stored data when the SDK version code saved in the shared preferences
 * is older than the current one.
 */
@Singleton
public class DatabaseUpgrader {

    /**
     * Version code written by markUpgraded; upgrade does nothing once the stored code reaches it.
     */
    private static final int CURRENT_VERSION_CODE = 4011000;

    private static long xorKey;
    /**
     * Characters read by decrypt; each call uses a slice that starts where the previous call's
     * slice ends (0+11=11, 11+12=23, 23+68=91, and so on up to 285).
     */
    private static char[] stringTable;

    static {
        initTables();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(DatabaseUpgrader.class);

    @Inject
    PrefsOpener logHelper;
    @Inject
    Lazy<CoreDatabaseHelper> databaseHelper;
    @Inject
    Lazy<LocationRecorder> locationDao;
    @Inject
    Lazy<TripLocationsProvider> tripDao;
    @Inject
    Lazy<PoiSource> syncManager;
    @Inject
    Lazy<Clock> sessionProvider;
    @Inject
    DeviceSettings configProvider;
    @Inject
    Context context;

    @Inject
    public DatabaseUpgrader() {
    }

    /**
     * Runs every migration step whose version threshold is above the stored version code.
     * Does nothing if the stored version code is already the current one.
     */
    public void upgrade() {
        String prefsName = decrypt(11, '\0', 0).intern();
        PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), prefsName);
        SharedPreferences coreSharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key reads as 0, so a first run applies every step; a stored 4005000 skips the
        // sync (it is not below 4000005) but runs the trip rebuild and the schema step.
        int previousSdkVersionCode = coreSharedPreferences.getInt(decrypt(12, '\0', 11).intern(), 0);
        logger.info(decrypt(68, '\u4571', 23).intern(), previousSdkVersionCode, CURRENT_VERSION_CODE);
        if (previousSdkVersionCode >= CURRENT_VERSION_CODE) {
            return;
        }
        if (previousSdkVersionCode < 4000005) {
            startSync();
        }
        if (previousSdkVersionCode < 4009000) {
            recomputeTrips();
        }
        // Always holds after the early return, so every upgrade ends with the schema step.
        if (previousSdkVersionCode < CURRENT_VERSION_CODE) {
            runSchemaMigration();
        }
    }

    private void startSync() {
        logger.info(decrypt(37, '\0', 91).intern());
        syncManager.get().refresh();
    }

    private void runSchemaMigration() {
        try {
            VersionKey versionKey = new VersionKey(configProvider.getUserAgent(), sessionProvider.get().getCurrentTimeMillis());
            EventStore.insert(databaseHelper.get().getWritableDatabase(), versionKey);
        } catch (SQLiteException exception) {
            logger.error(exception, decrypt(41, '\0', 128).intern());
        }
    }

    /**
     * Deletes the stored trips and rebuilds them from the stored activities.
     */
    private void recomputeTrips() {
        logger.info(decrypt(21, '\u2d86', 169).intern());
        SQLiteDatabase database = this.databaseHelper.get().getWritableDatabase();
        if (database == null) {
            logger.warning(decrypt(32, '\udfdd', 190).intern());
            return;
        }
        // The range 0 to Long.MAX_VALUE fetches every stored trip; the delete runs only when at
        // least one exists.
        List<TripModel> trips = tripDao.get().getTripsInRange(0L, Long.MAX_VALUE);
        if (trips != null && trips.size() > 0) {
            int removedTripsCount = TripDatabase.deleteAllTrips(database);
            logger.info(decrypt(29, '\u1cb1', 222).intern(), removedTripsCount);
        }

        try (Cursor cursor = ActivityDao.queryAll(database)) {
            // With no activities the method returns after the trips have already been deleted.
            if (cursor == null || !cursor.moveToFirst()) {
                logger.info(decrypt(34, '\0', 251).intern());
                return;
            }
            do {
                ActivityRecord activityRecord = new ActivityRecord();
                activityRecord.restore(cursor);
                Location startLoc = this.locationDao.get().loadLocation(activityRecord.getStartLocationId());
                Location stopLoc = this.locationDao.get().loadLocation(activityRecord.getStopLocationId());
                // A missing location becomes coordinate 0.0 rather than skipping the activity.
                double startLat = startLoc == null ? 0.0 : startLoc.getLatitude();
                double startLon = startLoc == null ? 0.0 : startLoc.getLongitude();
                double stopLat = stopLoc == null ? 0.0 : stopLoc.getLatitude();
                double stopLon = stopLoc == null ? 0.0 : stopLoc.getLongitude();
                int vehicleType = activityRecord.getVehicleType();
                // Vehicle type 0 is stored as 1; any other type is passed through.
                long res = this.tripDao.get().saveClusteredTrip(
                        activityRecord.getStartTimestamp(),
                        activityRecord.getStartTimestampLocal(),
                        activityRecord.getStopTimestamp(),
                        activityRecord.getStopTimestampLocal(),
                        new Point(startLat, startLon),
                        new Point(stopLat, stopLon),
                        vehicleType == 0 ? 1 : vehicleType);
                // -1 marks a failed save; it is only logged and the loop moves on to the next
                // activity.
                if (res == -1L) {
                    logger.error(decrypt(57, '\0', 285).intern());
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * Marks the current SDK version as upgraded in shared preferences.
     */
    public void markUpgraded() {
        String prefsName = decrypt(11, '\0', 0).intern();
        PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), prefsName);
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);

        // apply writes asynchronously, so the new code may not be on disk when this returns.
        sharedPrefs.edit().putInt(decrypt(12, '\0', 11).intern(), CURRENT_VERSION_CODE).apply();
    }

    /**
     * Each output character is the table character at offset+i XOR i*xorKey XOR key, cut to 16
     * bits; for i=0 that is just the table character XOR key.
     */
    private static String decrypt(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringTable[offset + i] ^ i * xorKey ^ key);
        }
        return new String(chars);
    }

    static void initTables() {
        xorKey = 8927503726829056473L;
        stringTable = new char[] {};
    }
}

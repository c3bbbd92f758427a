/*
 * Stores device location fixes in a SQLite location-history table and reads stored rows back as
 * Location objects. Step-counter events keep a running step total in a field; each stored fix
 * records how many steps were taken since the last stored fix from the same provider. start seeds
 * a per-provider counter, registers this object for updates through scheduleUpdates and starts the
 * collector, while stop tears those registrations down. Every table name, column, clause and log
 * message comes from decode, which reads a static char table that the static initializer fills
 * before any other static field is set.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Pair;

import com.fenronor.jedai.common.contracts.LocationHistoryContract;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationRecorder implements SensorEventListener, LocationListener {
    /**
     * Multiplier for the per-position term that decode XORs into each char; set once in
     * initStringTable.
     */
    private static long decodeKey;
    /**
     * Shared char table that every decode call indexes by offset; it holds 1091 chars once
     * initStringTable finishes.
     */
    private static char[] stringTable;

    static {
        // This block comes before the logger field, so the table is ready before any static or
        // instance code calls decode.
        initStringTable();
    }

    public static final JedAILogger logger = JedAILogger.getLogger(LocationRecorder.class);
    /**
     * Step total recorded at the last successful insert, per provider name; a provider with no
     * entry yet gets a step delta of zero.
     */
    private final Map<String, Integer> providerCounts = new HashMap<>();
    public final CoreDatabaseHelper databaseProvider;
    public final LocationSensorManager locationRegistrar;
    private final DeviceSettings deviceStateMonitor;
    private final StatusCounterStore syncTrigger;
    private final Clock clockSource;
    public final Startable locationCollector;
    private final Context context;

    /**
     * Latest step-counter reading from onSensorChanged, truncated to an int; it stays 0 until the
     * first event arrives.
     */
    private int stepCount;

    @Inject
    public LocationRecorder(Context context, CoreDatabaseHelper databaseHelper, LocationSensorManager registrar, 
                              DeviceSettings deviceState, StatusCounterStore syncTrigger,
                              Clock clock, Startable collector) {
        this.databaseProvider = databaseHelper;
        this.locationRegistrar = registrar;
        this.deviceStateMonitor = deviceState;
        this.syncTrigger = syncTrigger;
        this.clockSource = clock;
        this.context = context;
        this.locationCollector = collector;
    }

    /**
     * The three decoded names here are the same ones onLocationChanged compares against the
     * provider to pick which counter to reset.
     */
    public final void start() {
        // Each line counts the table rows that match one decoded name and stores that count in the
        // counter store under the same name.
        syncTrigger.putLong2(decode(7, '\0', 0).intern(), countEntries(decode(7, '\0', 0).intern()));
        syncTrigger.putLong2(decode(3, '\u789e', 7).intern(), countEntries(decode(3, '\u789e', 7).intern()));
        syncTrigger.putLong2(decode(5, '\u3367', 10).intern(), countEntries(decode(5, '\u3367', 10).intern()));
        
        // Passing false means scheduleUpdates never takes either pending-report branch: it
        // requests a single update on low battery and otherwise uses the timeout listener plus
        // registerLocation.
        scheduleUpdates(InternalSettings.getInstance().intervalSeconds, false);
        locationRegistrar.unregisterSensor(this);
        
        locationCollector.start();
    }

    /**
     * Runs the caller's selection against the history table with a fixed decoded sort order and
     * maps only the first row. The Long in the pair is column 0 of the full projection.
     */
    public final Pair<Long, Location> queryFirstLocation(String selection, String[] selectionArgs) {
        SQLiteDatabase database = databaseProvider.openReadable();
        Cursor cursor = null;
        try {
            if (database != null) {
                String[] columns = LocationHistoryContract.PROJECTION_ALL;
                
                cursor = database.query(
                        decode(8, '\u90b8', 136).intern(),
                        columns,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        decode(17, '\ucf4e', 283).intern()
                );

                // cursorToLocation returns null only for a null cursor, so once moveToFirst
                // succeeds the pair is built.
                if (cursor != null && cursor.moveToFirst()) {
                    Location location = cursorToLocation(cursor);
                    if (location != null) {
                        return new Pair<>(cursor.getLong(0), location);
                    }
                }
            }
            // Also reached when no row matches or the readable database is unavailable; the
            // finally block still closes any cursor.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses a fixed decoded selection with the id bound as its single argument. It returns the
     * first row in the decoded sort order, or null after logging the id when nothing matches.
     */
    public final Location loadLocation(long id) {
        SQLiteDatabase database = databaseProvider.openReadable();
        Cursor cursor = null;
        try {
            if (database != null) {
                cursor = database.query(
                        decode(8, '\u90b8', 136).intern(),
                        LocationHistoryContract.PROJECTION_ALL,
                        decode(5, '\u55a0', 278).intern(),
                        new String[]{String.valueOf(id)},
                        null,
                        null,
                        decode(17, '\ucf4e', 283).intern()
                );

                if (cursor.moveToFirst()) {
                    return cursorToLocation(cursor);
                } else {
                    logger.error(decode(22, '\ucf48', 300).intern(), id);
                }
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Queries a single decoded column and returns its value from the first matching row. The time
     * is bound to the same selection that loadLocation uses for ids.
     */
    public final long findIdByTime(long time) {
        SQLiteDatabase database = databaseProvider.openReadable();
        Cursor cursor = null;
        try {
            if (database != null) {
                String[] columns = new String[]{
                        decode(17, '\u063d', 322).intern()
                };
                String selection = decode(5, '\u55a0', 278).intern();
                String[] selectionArgs = new String[]{String.valueOf(time)};
                
                cursor = database.query(
                        decode(8, '\u90b8', 136).intern(),
                        columns,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        null
                );
                // Returns -1 after logging when no row matches, and also when the database cannot
                // be opened, so callers must treat -1 as "not found".
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                } else {
                    logger.error(decode(22, '\ucf48', 300).intern(), time);
                    return -1L;
                }
            }
            return -1L;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Picks one of four registration paths from two inputs: whether the battery is low, and
     * whether a report is pending with useSchedule set.
     */
    public final void scheduleUpdates(long seconds, boolean useSchedule) {
        // Converts to milliseconds, e.g. 60 seconds becomes 60000; every registrar call below
        // receives this value.
        long millis = seconds * 1000L;
        // On low battery only one registrar call is made: scheduleLocation when a report is
        // pending and useSchedule is true, otherwise requestSingleUpdate.
        if (deviceStateMonitor.isBatteryLow(context)) {
            if (InternalSettings.getInstance().isReportPending() && useSchedule) {
                logger.info(decode(78, '\uddcc', 339).intern(), millis);
                locationRegistrar.scheduleLocation(this, millis);
                return;
            }
            logger.info(decode(89, '\ua095', 417).intern(), millis);
            locationRegistrar.requestSingleUpdate(this, millis);
            return;
        }
        // With normal battery and a pending scheduled report, both startListening and
        // addListenerWithInterval are registered.
        if (InternalSettings.getInstance().isReportPending() && useSchedule) {
            logger.info(decode(88, '\0', 506).intern(), millis);
            locationRegistrar.startListening(this, millis);
            locationRegistrar.addListenerWithInterval(this, millis);
            return;
        }
        // Default path: the timeout listener and registerLocation together.
        logger.info(decode(99, '\0', 594).intern(), millis);
        locationRegistrar.addListenerWithTimeout(this, millis);
        locationRegistrar.registerLocation(this, millis);
    }

    /**
     * Makes all six registrar calls regardless of which scheduleUpdates branch ran; nothing
     * records which branch was used.
     */
    public final void stop() {
        locationRegistrar.unregisterLocation(this);
        locationRegistrar.removeListener(this);
        locationRegistrar.addListener(this);
        locationRegistrar.cancelLocation(this);
        locationRegistrar.stopListening(this);
        locationRegistrar.removeUpdates(this);
    }

    /**
     * Writes one history row per fix and then updates the per-provider step base and counter, but
     * only when the insert returns a positive row id.
     */
    @Override
    public void onLocationChanged(Location location) {
        SQLiteDatabase database = databaseProvider.openWritable();
        
        // A missing fix or unavailable database is logged and dropped, and no step state changes.
        if (location == null || database == null) {
            logger.warning(decode(53, '\0', 693).intern());
            return;
        }

        // Steps counted since the last stored location of the same provider
        Integer lastSteps = providerCounts.get(location.getProvider());
        // Example: providerCounts holds 1200 for this provider and stepCount is 1500, so the row
        // stores 300. A provider with no entry uses stepCount itself, giving 0.
        int baseSteps = lastSteps == null ? stepCount : lastSteps;
        int diffSteps = stepCount - baseSteps;

        ContentValues values = new ContentValues();
        values.put(decode(12, '\0', 115).intern(), location.getTime());
        // The same fix time is also stored with the clock's time-zone offset added, in a second
        // column.
        values.put(decode(17, '\u063d', 322).intern(), 
                  location.getTime() + clockSource.getTimeZoneOffset());
        values.put(decode(21, '\u69a4', 830).intern(), 
                  location.getElapsedRealtimeNanos());
        values.put(decode(8, '\uc01a', 851).intern(), location.getLatitude());
        values.put(decode(9, '\ufd12', 859).intern(), location.getLongitude());
        values.put(decode(8, '\u25df', 868).intern(), location.getAccuracy());
        values.put(decode(8, '\u097f', 876).intern(), location.getAltitude());
        values.put(decode(5, '\u6d26', 884).intern(), location.getSpeed());
        values.put(decode(7, '\0', 889).intern(), location.getBearing());
        values.put(decode(8, '\0', 896).intern(), location.getProvider());
        values.put(decode(10, '\0', 904).intern(), 
                  deviceStateMonitor.getAppName(context));
        values.put(decode(10, '\0', 914).intern(), 
                  deviceStateMonitor.getSerialNumber(context));
        // This column is always written as 0.0 here.
        values.put(decode(9, '\ude5d', 924).intern(), 0.0);
        values.put(decode(17, '\u5e9a', 933).intern(), diffSteps);

        long locId = -1;
        try {
            // CONFLICT_ABORT makes a constraint clash throw SQLiteConstraintException. That is
            // swallowed and leaves locId at -1, so neither the step base nor the counter is
            // touched.
            locId = database.insertWithOnConflict(
                    decode(8, '\u90b8', 136).intern(),
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_ABORT
            );
            logger.info(decode(59, '\0', 746).intern(), locId, location);
        } catch (SQLiteConstraintException e) {
            // Constraint violations are ignored
        } catch (SQLException e) {
            // Other SQL failures are logged, and locId likewise stays -1.
            logger.error(e, decode(25, '\0', 805).intern());
        }

        if (locId > 0) {
            // A reading of 0 is not stored, so before the first step event the provider keeps
            // having no base.
            if (stepCount > 0) {
                providerCounts.put(location.getProvider(), stepCount);
            }
            // Only the three provider names seeded in start have a counter reset; any other
            // provider's row is stored with no counter change.
            if (decode(7, '\0', 0).intern().equals(location.getProvider())) {
                syncTrigger.reset(decode(7, '\0', 0).intern());
            } else if (decode(3, '\u789e', 7).intern().equals(location.getProvider())) {
                syncTrigger.reset(decode(3, '\u789e', 7).intern());
            } else if (decode(5, '\u3367', 10).intern().equals(location.getProvider())) {
                syncTrigger.reset(decode(5, '\u3367', 10).intern());
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from other sensor types are ignored; the step counter's float value is cast to
        // int.
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            stepCount = (int) event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Returns the first row whose decoded time column matches id, plus one of two decoded
     * suffixes, under a decoded limit. useSchedule chooses both the extra clause and the sort
     * direction.
     */
    public final Pair<Long, Location> findLastLocation(long id, boolean useSchedule) {
        SQLiteDatabase database = databaseProvider.openReadable();
        // An id of 0 returns null without querying.
        if (database == null || id == 0L) {
            return null;
        }

        String extraWhere = useSchedule ?
                decode(3, '\uf281', 950).intern() :
                decode(4, '\u091c', 953).intern();
                
        String sortOrder = useSchedule ?
                decode(4, '\0', 132).intern() :
                decode(5, '\u8ce6', 127).intern();
                
        // The time column name and the chosen suffix are joined directly, so the suffix must
        // supply the comparison that the single bound argument completes.
        String selection = decode(12, '\0', 115).intern() + extraWhere;
        String[] selectionArgs = new String[]{String.valueOf(id)};
        
        // try-with-resources closes the cursor on both the return and the exception path.
        try (Cursor cursor = database.query(
                decode(8, '\u90b8', 136).intern(),
                LocationHistoryContract.PROJECTION_ALL,
                selection,
                selectionArgs,
                null, null,
                decode(12, '\0', 115).intern() + sortOrder,
                decode(1, '\uef8f', 957).intern()
        )) {
            // When no row matches, the id is logged and null returned; any exception from the
            // query also yields null after logging.
            if (cursor.moveToFirst()) {
                return new Pair<>(cursor.getLong(0), cursorToLocation(cursor));
            } else {
                logger.error(decode(28, '\ub592', 958).intern(), id);
                return null;
            }
        } catch (Exception e) {
            logger.error(decode(23, '\0', 986).intern());
            return null;
        }
    }

    /**
     * The argument is bound as the single selection value against the fixed history table, not
     * used as a table name; the result is the number of matching rows.
     */
    private long countEntries(String table) {
        SQLiteDatabase database = databaseProvider.openReadable();
        if (database != null) {
            return DatabaseUtils.queryNumEntries(
                    database,
                    decode(8, '\u90b8', 136).intern(),
                    decode(11, '\0', 1041).intern(),
                    new String[]{table}
            );
        } else {
            // An unavailable database yields a count of 0 after a warning.
            logger.warning(decode(32, '\u7154', 1009).intern());
            return 0;
        }
    }

    /**
     * Copies eight fields: provider, latitude, longitude, accuracy, altitude, fix time,
     * elapsed-realtime nanos and bearing.
     */
    public static void copyLocation(Location destination, Location source) {
        destination.setProvider(source.getProvider());
        destination.setLatitude(source.getLatitude());
        destination.setLongitude(source.getLongitude());
        destination.setAccuracy(source.getAccuracy());
        destination.setAltitude(source.getAltitude());
        destination.setTime(source.getTime());
        destination.setElapsedRealtimeNanos(source.getElapsedRealtimeNanos());
        destination.setBearing(source.getBearing());
    }

    /**
     * getColumnIndex returns -1 for a column absent from the cursor's projection. Each field is
     * set only when its column is present, so missing columns leave the destination's value
     * unchanged.
     */
    public static void fillLocation(Location dest, Cursor cursor) {
        int providerIdx = cursor.getColumnIndex(decode(8, '\0', 896).intern());
        int latIdx = cursor.getColumnIndex(decode(8, '\uc01a', 851).intern());
        int lonIdx = cursor.getColumnIndex(decode(9, '\ufd12', 859).intern());
        int accuracyIdx = cursor.getColumnIndex(decode(8, '\u25df', 868).intern());
        int altIdx = cursor.getColumnIndex(decode(8, '\u097f', 876).intern());
        int timeIdx = cursor.getColumnIndex(decode(12, '\0', 115).intern());
        int elapsedIdx = cursor.getColumnIndex(decode(21, '\u69a4', 830).intern());
        int bearingIdx = cursor.getColumnIndex(decode(7, '\0', 889).intern());

        if (providerIdx != -1) {
            dest.setProvider(cursor.getString(providerIdx));
        }
        if (latIdx != -1) {
            dest.setLatitude(cursor.getDouble(latIdx));
        }
        if (lonIdx != -1) {
            dest.setLongitude(cursor.getDouble(lonIdx));
        }
        if (accuracyIdx != -1) {
            dest.setAccuracy(cursor.getInt(accuracyIdx));
        }
        if (altIdx != -1) {
            dest.setAltitude(cursor.getDouble(altIdx));
        }
        if (timeIdx != -1) {
            dest.setTime(cursor.getLong(timeIdx));
        }
        if (elapsedIdx != -1) {
            dest.setElapsedRealtimeNanos(cursor.getLong(elapsedIdx));
        }
        if (bearingIdx != -1) {
            dest.setBearing(cursor.getLong(bearingIdx));
        }
    }

    /**
     * A null cursor logs and returns null; otherwise a new Location is always returned, even if no
     * columns match.
     */
    public static Location cursorToLocation(Cursor cursor) {
        if (cursor == null) {
            logger.error(decode(39, '\0', 1052).intern());
            return null;
        }
        
        // fillLocation replaces this provider whenever the cursor has the provider column.
        Location location = new Location("");
        fillLocation(location, cursor);
        return location;
    }

    /**
     * Reads column 0 at the cursor's current position, so the caller must already have moved to a
     * row.
     */
    public static long readFirstLong(Cursor cursor) {
        return cursor.getLong(0);
    }

    // Decodes an entry of the obfuscated string table
    public static String decode(int length, char key, int offset) {
        // Example of the formula below: at index 0 the multiplied term is 0, so with key '\0' the
        // first char equals stringTable[offset]. The long result keeps only its low 16 bits after
        // the char cast.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (stringTable[offset + index] ^ index * decodeKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Called only from the static block; any failure here escapes as an unchecked throwable, so
     * the class cannot initialize.
     */
    static void initStringTable() {
        try {
            decodeKey = 1874987177358178499L;
            char[] table = new char[1091];
            // ByteBuffer's default big-endian order builds each char from two bytes, high byte
            // first, so filling 1091 chars reads 2182 bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1091);
            stringTable = table;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without being declared. The
        // RuntimeException return type exists only so callers can write "throw rethrow(...)", and
        // the method never returns normally.
        throw (T) thrown;
    }
}

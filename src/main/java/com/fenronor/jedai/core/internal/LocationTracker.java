package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationTracker implements LocationListener, com.fenronor.jedai.core.internal.Startable, Scanner.Listener {

    // Key and encoded characters for the string constants of this class.
    private static long decodeKey;
    private static char[] encodedChars;

    static {
        initDecoder();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(LocationTracker.class);

    // Context passed on to the device settings checks.
    private final Context appContext;
    // Database helper for SQLite operations.
    private final com.fenronor.jedai.core.internal.CoreDatabaseHelper dbHelper;
    // Scheduler for managing periodic alarms.
    private final com.fenronor.jedai.core.internal.EventSink scheduler;
    // Location sensor manager this tracker registers with.
    private final LocationSensorManager requester;
    // Source of the current time.
    private final Clock clock;
    // Device settings for checking battery status or other settings
    private final DeviceSettings connectivity;

    @Inject
    public LocationTracker(
            final EventSink scheduler,
            final Context context,
            final com.fenronor.jedai.core.internal.CoreDatabaseHelper dbHelper,
            final Clock clock,
            final DeviceSettings dSett,
            final LocationSensorManager requester) {
        this.scheduler = scheduler;
        this.dbHelper = dbHelper;
        this.clock = clock;
        this.connectivity = dSett;
        this.appContext = context;
        this.requester = requester;
    }

    /**
     * Registers this tracker with the scheduler at a one-minute interval.
     */
    @Override
    public final void start() {
        scheduler.schedule(this, 60000L);
    }

    /**
     * Removes this tracker from the scheduler.
     */
    @Override
    public final void stop() {
        scheduler.cancel(this);
    }

    /**
     * Reads a single timestamp from the database; returns 0 if there is none or the query fails.
     */
    private long getLastTimestamp(SQLiteDatabase db) {
        long res = 0;
        String whereClause;
        String[] whereArgs;
        String connClause = decodeString(10, (char) 0, 32);
        String connArgs = connectivity.isBatteryLow(appContext) ? decodeString(5, (char) 0, 42) : decodeString(7, (char) 0, 47);
        whereClause = connClause.intern();
        whereArgs = new String[]{connArgs.intern()};
        final String[] projection = {decodeString(12, (char) 0, 54).intern()};
        final String selection = whereClause;
        final String[] selectionArgs = whereArgs;
        final String groupBy = null, having = null;
        try {
            final String table = decodeString(8, (char) 0, 66).intern();
            final String orderBy = decodeString(17, (char) 58490, 74);
            final String order = orderBy.intern();
            final String limit = decodeString(1, (char) 45931, 91);
            final String laSt = limit.intern();
            long lastTimestamp = 0;
            try (Cursor cursor = db.query(table, projection, selection, selectionArgs, groupBy, having, order, laSt)) {
                if (cursor.moveToFirst()) {
                    lastTimestamp = cursor.getLong(0);
                } else {
                    logger.info(decodeString(32, (char) 0, 92).intern());
                }
            }
            // Only a cleanly closed cursor yields its value.
            res = lastTimestamp;
        } catch (Exception e) {
            logger.error(decodeString(64, (char) 18205, 124).intern(), e.getMessage());
        }
        return res;
    }

    @Override
    public void onLocationChanged(final Location location) {
        logger.fine(decodeString(41, (char) 0, 225).intern(), location.getTime());

        if (clock.getCurrentTimeMillis() - location.getTime() < 300000L) {
            logger.fine(buildLogMessage(decodeString(39, (char) 62926, 266).intern()));
            requester.addListener(this);
            requester.removeListener(this);
        }
    }

    private String buildLogMessage(final String logMsg) {
        final String connectionState = connectivity.isBatteryLow(appContext) ? decodeString(5, (char) 0, 42) : decodeString(7, (char) 0, 47);
        final String msg = String.format(Locale.ENGLISH, decodeString(5, (char) 24622, 305).intern(), logMsg, connectionState.intern());
        return msg;
    }

    @Override
    public final void onEvent() {
        final SQLiteDatabase db = dbHelper.getDatabase();
        if (db == null) {
            logger.error(decodeString(32, (char) 60074, 0).intern());
            return;
        }
        long currentTimeMillis = clock.getCurrentTimeMillis();
        long lastTS = getLastTimestamp(db);
        long delta = currentTimeMillis - lastTS;

        // Request a new location if the stored timestamp is more than five minutes old.
        if (delta > 300000L) {
            final String msg = buildLogMessage(decodeString(37, (char) 0, 188).intern());
            logger.fine(msg);
            if (connectivity.isBatteryLow(appContext))
                requester.scheduleLocation(this, 1000L);
            else requester.addListenerWithInterval(this, 1000L);
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int length, char mask, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ mask);
        }
        return new String(chars);
    }

    static void initDecoder() {
        decodeKey = 562977203934777489L;
        encodedChars = new char[]{};
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}

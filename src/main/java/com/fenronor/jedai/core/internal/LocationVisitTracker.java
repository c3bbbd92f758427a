/*
 * Detects visits to places from device locations and reports each one to registered listeners
 * through the base class. scheduleAt asks the sensor manager for either a single update or a
 * recurring registration, depending on battery state, and records a source id that later
 * cached-location lookups are keyed by. Location callbacks and onEvent then go one of two ways,
 * depending on whether the preference store is enabled. One way, processLocation follows a point
 * saved in shared preferences and reports a visit at the median of stored locations after the
 * device has left it. The other way, processStoredLocations looks for a recent stationary period
 * in the location database, saves it and reports its start.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Detects POI visits based on device location
 */
@Singleton
public class LocationVisitTracker extends AbstractVisitSimulator
    implements LocationListener {

    /**
     * Mixed into every character by decode; set only by initStringTable.
     */
    private static long stringKey;

    /**
     * Filled once by the static initializer; decode reads fixed slices of it, so every offset plus
     * length must stay within its 635 characters.
     */
    private static char[] stringTable;

    private static final JedAILogger logger;

    static {
        // Runs before any instance exists, so every decode call made by the methods finds the
        // table ready.
        initStringTable();
        logger = JedAILogger.getLogger(LocationVisitTracker.class);
    }

    private final Context context;

    private final Clock timeSource;

    private final LocationSensorManager visitRecorder;

    private final LocationRecorder locationStore;

    private final PoiPreferenceStore preferenceStore;

    private final DeviceSettings deviceInfo;

    /**
     * Stays empty until scheduleAt sets it; stop resets it to "", which makes onEvent and
     * averageLocationSince return without querying.
     */
    private String lastSourceId;

    /**
     * Instantiates a new location visit tracker.
     *
     * @param context
     *      the context
     * @param timeSource
     *      the time source
     * @param eventBus
     *      the event bus
     * @param recorder
     *      the device sensor manager
     * @param store
     *      the location store
     * @param preferenceStore
     *      the shared preferences store
     * @param poiResolver
     *      the places manager
     * @param deviceInfo
     *      the device info provider
     */
    @Inject
    public LocationVisitTracker(Context context, Clock timeSource,
                                EventSink eventBus,
                                LocationSensorManager recorder,
                                LocationRecorder store,
                                PoiPreferenceStore preferenceStore,
                                PoiSource poiResolver,
                                DeviceSettings deviceInfo) {

        // The base class keeps the resolver, which later code reaches as this.poiResolver.
        super(eventBus, poiResolver);

        this.context = context;
        this.timeSource = timeSource;
        this.visitRecorder = recorder;
        this.locationStore = store;
        this.preferenceStore = preferenceStore;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Listener and configuration calls go straight to the base class; final stops subclasses from
     * overriding them.
     */
    @Override
    public final void removeListener(VisitListener visitListener) {
        super.removeListener(visitListener);
    }

    @Override
    public final void configure(SimulatedVisitConfig.Builder builder) {
        super.configure(builder);
    }

    @Override
    public final void addListener(VisitListener listener) {
        super.addListener(listener);
    }

    @Override
    public final void scheduleAt(long torNano) {
        // The base scheduling runs first, whichever branch follows.
        super.scheduleAt(torNano);
        // With enough battery a single update is requested, otherwise a registration is made; each
        // branch stores its own source id for later lookups.
        if (!deviceInfo.isBatteryLow(context)) {
            logger.info(decode(91, '\0', 104).intern(), torNano);

            visitRecorder.requestSingleUpdate(this, torNano);

            lastSourceId = decode(7, '\uba5a', 195).intern();
        } else {
            logger.info(decode(89, '\0', 10).intern(), torNano);
            visitRecorder.registerLocation(this, torNano);

            lastSourceId = decode(5, '\u4714', 99).intern();
        }
    }

    @Override
    public final void stop() {
        // Both kinds of request are removed because scheduleAt may have made either one.
        visitRecorder.stopListening(this);
        visitRecorder.removeUpdates(this);
        this.lastSourceId = "";
        super.stop();
    }

    @Override
    public final void onEvent() {
        // When the store is not enabled, the database path runs and the cached location is not
        // consulted.
        if (!this.preferenceStore.isEnabled()) {
            processStoredLocations();
            return;
        }

        // Without a prior scheduleAt, or after stop, there is no key for the lookup.
        if (TextUtils.isEmpty(lastSourceId)) {
            return;
        }

        // The lookup returns a raw Pair whose second element holds the Location; a null Pair or a
        // null second element means nothing is processed.
        Pair lastCachedLocation = this.locationStore
                .queryFirstLocation(decode(10, '\0', 0).intern(),
                        new String[] { lastSourceId });
        Location location = lastCachedLocation != null
                ? (Location) lastCachedLocation.second : null;
        if (location != null) {
            processLocation(location);
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        if (location == null) {
            return;
        }

        // Same split as onEvent, but the delivered fix is used instead of a cached one.
        if (this.preferenceStore.isEnabled()) {
            processLocation(location);
        } else {
            processStoredLocations();
        }
    }

    /**
     * Empty bodies satisfy LocationListener; provider and status changes do not affect visit
     * detection.
     */
    @Override
    public void onProviderDisabled(final String s) {
        // intentionally left empty
    }

    @Override
    public void onProviderEnabled(final String s) {
        // intentionally left empty
    }

    @Override
    public void onStatusChanged(final String s, final int i,
                                final Bundle bundle) {
        // intentionally left empty
    }

    private void processLocation(Location location) {
        // The saved location must be present, since its point is read without a null check.
        JedAILocation currentPoi = (JedAILocation) Base64Serializer.decode(
                preferenceStore.preferences.getString(
                    PoiPreferenceStore.decodeString(false, "", new int[]{}).intern(), null));

        // A plain Location holding the saved point, built so distanceTo can measure in metres.
        final Location poiPlace = new Location(decode(4, '\0', 202).intern());
        poiPlace.setLatitude(currentPoi.getPoint().getLatitude());
        poiPlace.setLongitude(currentPoi.getPoint().getLongitude());

        // The fix counts as still at the place when within its own accuracy plus 100 m; accuracy
        // 30 m gives a 130 m limit, so 120 m stays and 140 m leaves.
        if (poiPlace.distanceTo(location) <= location.getAccuracy() + 100) { // still stationary
            long poiEntryTime = preferenceStore.preferences.getLong(
                    PoiPreferenceStore.decodeString(true, "", new int[]{}).intern(), 0);
            // Only a newer fix advances the stored time, so a late, older fix cannot move it back.
            if (location.getTime() > poiEntryTime) {
                this.preferenceStore.preferences.edit()
                        .putLong(PoiPreferenceStore.decodeString(true, "", new int[]{}).intern(),
                                location.getTime()).apply();
            }
        } else {
            long lastUpdate = preferenceStore.preferences.getLong(
                    PoiPreferenceStore.decodeString(true, "", new int[]{}).intern(), 0);

            // Leaving is acted on only when the stored time is over ten minutes old; stored
            // 1,000,000 ms, now 1,500,000 ms does nothing, while 1,700,000 ms reports. Until then
            // nothing is cleared, so a later nearby fix resumes the stay.
            if (timeSource.getCurrentTimeMillis() - lastUpdate > 600000) { // 600 seconds
                // Both window bounds come from preferences, and the median is taken over the
                // stored rows between them.
                Location medianLocation = medianLocationBetween(
                        preferenceStore.preferences.getLong(
                                PoiPreferenceStore.decodeString(true, "", new int[]{}).intern(), 0),
                        preferenceStore.preferences.getLong(
                                PoiPreferenceStore.decodeString(true, "", new int[]{}).intern(), 0));

                if (medianLocation != null) {
                    // A fixed 10 m accuracy is given before the nearest place is resolved.
                    medianLocation.setAccuracy(10); // set default accuracy
                    final Poi placeWrapper = this.poiResolver.findNearestPoi(
                            medianLocation);

                    // These values are read before the clear below, which would erase them.
                    long entry = preferenceStore.preferences.getLong(
                            PoiPreferenceStore.decodeString(true, "", new int[]{}).intern(), 0);
                    long exit = preferenceStore.preferences.getLong(
                            PoiPreferenceStore.decodeString(true, "", new int[]{}).intern(), 0);
                    String source = preferenceStore.preferences.getString(
                            PoiPreferenceStore.decodeString(true, "", new int[]{}).intern(), null);
                    String extra = preferenceStore.preferences.getString(
                            PoiPreferenceStore.decodeString(false, "", new int[]{}).intern(), null);

                    // Clearing the whole preference file ends the visit state, so the next
                    // departure cannot report it again.
                    preferenceStore.preferences.edit().clear().apply();

                    notifyListeners(
                            entry, exit, timeSource.getTimeZoneOffset(),
                            placeWrapper,
                            new JedAILocation(
                                    new Point(
                                            medianLocation.getLatitude(),
                                            medianLocation.getLongitude()),
                                    100,
                                    0.0d)
                            , false, source, extra);
                } else {
                    logger.warning(decode(43, '\0', 206).intern());

                    // The state is cleared even without a median, so every later fix does not
                    // retry the same empty window.
                    preferenceStore.preferences.edit().clear().apply();
                }
            }
        }
    }

    private void processStoredLocations() {
        final SQLiteDatabase db = locationStore
                .databaseProvider.getDatabase();

        // Without a database nothing can be checked, so the call only logs.
        if (db == null) {
            logger.warning(decode(44, '\u3547', 249).intern());

            return;
        }

        // The window runs from 20 to 10 minutes ago; at now = 10,000,000 ms the bounds are
        // 8,800,000 and 9,400,000.
        long minPoiLockTime = queryLatestTime(db,
                timeSource.getCurrentTimeMillis() - 1200000,
                timeSource.getCurrentTimeMillis() - 600000);

        long locationCount = countLocationsSince(db, minPoiLockTime);

        logger.fine(decode(62, '\0', 293).intern(), minPoiLockTime, locationCount);

        // A positive time excludes both the 0 (no row) and -1 (no cursor) results of
        // queryLatestTime, and at least two stored rows are required.
        if (minPoiLockTime > 0 && locationCount >= 2) {
            // Null here means no cached centre or a stored row over 100 m from it.
            Location poiCenter = averageLocationSince(db, minPoiLockTime);

            if (poiCenter != null) {
                poiCenter.setAccuracy(10);
                final Poi placeWrapper = this.poiResolver
                        .findNearestPoi(poiCenter);

                // The entry time is the time averageLocationSince copied from its first row.
                final long entryTime = poiCenter.getTime();
                JedAILocation location = new JedAILocation(
                        new Point(
                                poiCenter.getLatitude(),
                                poiCenter.getLongitude()),
                        100,
                        0.0d);

                final String customIdentifier = deviceInfo
                        .getAppName(context);
                final String customExtra = deviceInfo
                        .getSerialNumber(context);

                // The state is stored before listeners are told, and the report carries exit time
                // 0.
                preferenceStore.savePoiState(
                        placeWrapper, entryTime,
                        location, timeSource.getCurrentTimeMillis(),
                        customIdentifier, customExtra);

                notifyListeners(entryTime, 0, timeSource.getTimeZoneOffset(),
                        placeWrapper, location, false,
                        customIdentifier, customExtra);
            } else {
                logger.finest(decode(16, '\0', 355).intern());
            }
        }
    }

    /**
     * Returns the first column of the first row, 0 when there is no row and -1 when no cursor
     * comes back; the finally block closes the cursor on every return.
     */
    private static long queryLatestTime(SQLiteDatabase db, long first, long last) {
        Cursor cursor = null;
        try {
            cursor = db.query(decode(8, '\uf144', 371).intern(), new String[] { decode(17, '\u2077', 379).intern() },
                    decode(49, '\0', 396).intern(), new String[] { "", String.valueOf(first), String.valueOf(last) }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                } else {
                    return 0;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return -1;
    }

    /**
     * Uses the cached location for lastSourceId as the centre and requires every stored row since
     * first to lie within 100 m of it. Its accuracy is then set to the mean distance in whole
     * metres.
     */
    private Location averageLocationSince(SQLiteDatabase db, long first) {
        if (TextUtils.isEmpty(lastSourceId)) {
            return null;
        }

        Pair lastCachedLocation = this.locationStore
                .queryFirstLocation(decode(10, '\0', 0).intern(),
                        new String[] { lastSourceId });
        if (lastCachedLocation == null) {
            return null;
        }

        Location centroid = (Location) lastCachedLocation.second;
        if (centroid != null) {
            Cursor cursor = null;
            try {
                // Long.MAX_VALUE as the upper bound takes every row from first onwards.
                cursor = queryLocations(db, first, Long.MAX_VALUE);

                if (cursor != null) {
                    Location tmpLocation = new Location(decode(4, '\0', 202).intern());

                    cursor.moveToFirst();
                    // Column 2 is the third requested column, which also orders the rows, so the
                    // centre gets the earliest row's value.
                    centroid.setTime(cursor.getLong(2));
                    int counter = 0;
                    int averageDistance = 0;
                    do {
                        double lat = cursor.getDouble(0);
                        double lng = cursor.getDouble(1);

                        tmpLocation.setLatitude(lat);
                        tmpLocation.setLongitude(lng);

                        float distance = tmpLocation.distanceTo(
                                centroid);

                        // a stored location too far from the centroid rejects it
                        if (distance > 100) {
                            return null;
                        }

                        counter++;
                        // The running sum is truncated at each step; distances 10.7 and 20.9 give
                        // 10 then 30, so the accuracy becomes 15.
                        averageDistance = (int) (averageDistance + distance);

                    } while (cursor.moveToNext());

                    // The do-while body has run at least once, so counter is never zero here.
                    centroid.setAccuracy(averageDistance / counter);

                    return centroid;
                }

                logger.warning(decode(28, '\0', 468).intern());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            // The cached Pair existed but held no Location.
            logger.warning(decode(23, '\0', 445).intern());
        }

        return null;
    }

    /**
     * Requests three columns between time and time2: two doubles read as latitude and longitude,
     * and a third that also orders the rows.
     */
    private static Cursor queryLocations(SQLiteDatabase db, long time, long time2) {
        return db.query(decode(8, '\uf144', 371).intern(),
        new String[] { decode(8, '\ud44b', 496).intern(),
            decode(9, '\uf32f', 504).intern(),
            decode(12, '\0', 513).intern() },
        decode(50, '\0', 525).intern(), new String[] {"", String.valueOf(time), String.valueOf(time2)}, null, null,
        decode(12, '\0', 513).intern());
    }

    private Location medianLocationBetween(long first, long last) {
        final SQLiteDatabase db = locationStore.databaseProvider
                .getDatabase();

        if (db == null) {
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = queryLocations(db, first, last);
            if (cursor != null && cursor.getCount() > 0) {
                double[] latArray = new double[cursor.getCount()];
                double[] lonArray = new double[cursor.getCount()];

                int idx = 0;
                // The cursor starts before the first row, so moveToNext visits each row once and
                // idx never exceeds the array size.
                while (cursor.moveToNext()) {
                    double lat = cursor.getDouble(0);
                    double lon = cursor.getDouble(1);

                    latArray[idx] = lat;
                    lonArray[idx] = lon;

                    idx++;
                }

                final Location medianLocation = new Location(
                        decode(4, '\0', 202).intern());


                // Latitude and longitude medians are taken separately, so the result need not
                // match any stored point.
                final double medianLat = median(latArray);
                final double medianLon = median(lonArray);

                medianLocation.setLatitude(medianLat);
                medianLocation.setLongitude(medianLon);

                return medianLocation;
            }
            // Reached only when the cursor is null or empty.
            logger.warning(decode(29, '\u3cbf', 575).intern());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Sorts the given array in place; callers only pass non-empty arrays. Even length averages the
     * two middle values, so 1,2,3,4 gives 2.5, while 5,1,3 gives 3.
     */
    private static double median(double[] array) {
        Arrays.sort(array);
        double median;
        int length = array.length;
        if (length % 2 == 0) {
            median = (array[length / 2] + array[(length / 2) - 1]) / 2;
        } else {
            median = array[length / 2];
        }

        return median;
    }

    private static long countLocationsSince(SQLiteDatabase db, long timeFrom) {
        // queryNumEntries counts the rows matching the selection without reading them.
        return DatabaseUtils.queryNumEntries(db, decode(8, '\uf144', 371).intern(),
                decode(31, '\uae09', 604).intern(), new String[]{"", String.valueOf(timeFrom)});
    }

    /**
     * Decodes a string of the given length from the scrambled string table.
     */
    private static String decode(int length, char key, int offset) {
        // Each character is the table entry XOR i times stringKey XOR key, with the result
        // truncated to a char.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    static void initStringTable() {
        try {
            stringKey = 1278615686250733030L;
            char[] chars = new char[635];
            // asCharBuffer reads the bytes two at a time as big-endian chars, filling exactly 635
            // characters.
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 635);
            stringTable = chars;
        } catch (Throwable e) {
            // A failure here escapes the static initializer, so the class cannot be initialized.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given throwable unchanged, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged; the return type lets
        // callers write throw.
        throw (T) thrown;
    }
}

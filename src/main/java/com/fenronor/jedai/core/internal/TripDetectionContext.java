/*
 * Holds the live trip-detection state, a LocationSnapshot in stats and a DetectionResult in
 * estimate, and moves it between the stored location history, SharedPreferences and a
 * LocationReporter.Listener. notifyListener is the entry point for phase changes. It first writes
 * both objects and the new phase through persistState, then reports the change to listener.
 * computeValue and selectEstimate derive a speed or ratio for one tag from rows of the location
 * table, falling back to the stored estimate. getBestLocation and findMatchingTime read the same
 * history. Every preference key, query fragment and log text comes from decode over the static
 * charTable.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Pair;

import com.fenronor.jedai.common.contracts.LocationHistoryContract;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TripDetectionContext {

    /**
     * Filled once by initCharTable. Each decode call reads the slice [offset, offset + length),
     * and the slices used here run back to back from 0 up to offset 688 plus length 10, exactly
     * the 698 chars loaded.
     */
    private static char[] charTable;
    /**
     * Multiplied by the char index in decode. Because the result is cast to char, only the low 16
     * bits of index * charKey matter, and long overflow in the product does not change them.
     */
    private static long charKey;

    static {
        // Static initializers run in textual order, so the table is loaded before logger is
        // assigned; initCharTable therefore must not use logger.
        initCharTable();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(TripDetectionContext.class);

    final SharedPreferencesProvider preferences;
    /**
     * Its databaseProvider backs the raw query in computeValue, and its queryFirstLocation serves
     * getBestLocation.
     */
    public final LocationRecorder locationCache;
    /**
     * Used only by findMatchingTime, which reads locations from a start time up to now.
     */
    private final TripLocationsProvider locationQuery;
    public final Clock clock;
    private final LocationSensorManager config;
    public final TimestampedLocationSource eventSink;

    /**
     * Starts true and is cleared only when notifyListener sees a change from phase 2 to 2; nothing
     * here sets it back.
     */
    public boolean enabled = true;
    /**
     * Must be assigned before notifyListener reaches a reporting transition. Otherwise the call on
     * it throws NullPointerException after the state has already been persisted.
     */
    LocationReporter.Listener listener;

    /**
     * key and phase are passed unchanged to every listener callback.
     */
    String key;
    int phase;
    /**
     * Built from the power-saving flag that DeviceSettings reports at construction time.
     */
    public TripDetectionSettings store;
    public LocationSnapshot stats;
    public DetectionResult estimate;

    /**
     * Time of the last true result from isUpdateDue. Because it starts at 0, the first call
     * returns true for any clock reading of at least 60000 ms.
     */
    long lastSaveTime;

    @Inject
    public TripDetectionContext(Context context, final DeviceSettings deviceSettings,
                            LocationRecorder locationCache,
                            TripLocationsProvider locationQuery, Clock clock,
                            SharedPreferencesProvider preferences,
                            LocationSensorManager config,
                            TimestampedLocationSource eventSink) {
        this.locationCache = locationCache;
        this.locationQuery = locationQuery;
        this.clock = clock;
        this.preferences = preferences;
        this.config = config;
        this.eventSink = eventSink;
        this.stats = new LocationSnapshot();
        this.estimate = new DetectionResult();
        this.lastSaveTime = 0;
        this.store = new TripDetectionSettings(deviceSettings.isPowerSaving(context));
    }

    /**
     * Returns true at most once per 60 s and moves lastSaveTime only when it does. Example: with
     * the last save at 100000, a call at 150000 gives false (50000 < 60000), and a call at 160000
     * gives true and sets lastSaveTime to 160000.
     */
    public final boolean isUpdateDue() {
        long now = clock.getCurrentTimeMillis();
        if (now - lastSaveTime < 60000) return false;
        lastSaveTime = now;
        return true;
    }

    /**
     * Writes the estimate fields, then the snapshot fields, then tries, as three separate edits.
     * Each edit is committed with apply, which returns without waiting for the disk write. The
     * range check on tries runs last, so a value such as 3 still lets the first two edits go out
     * before IllegalArgumentException is thrown with tries appended to its message.
     */
    public final void persistState(int tries) {
        DetectionResult result = estimate;
        preferences.getPreferences().edit()
                .putFloat(SharedPreferencesProvider.decode('\u6182', 8, 72).intern(), result.confidence)
                .putFloat(SharedPreferencesProvider.decode('\0', 12, 80).intern(), result.distance)
                .putFloat(SharedPreferencesProvider.decode('\u280e', 10, 92).intern(), result.bearing)
                .putFloat(SharedPreferencesProvider.decode('\0', 15, 102).intern(), result.ratio)
                .putBoolean(SharedPreferencesProvider.decode('\u5b49', 18, 117).intern(), result.isActive())
                .putInt(SharedPreferencesProvider.decode('\0', 12, 135).intern(), result.count)
                .apply();

        LocationSnapshot snap = stats;
        preferences.getPreferences().edit()
                .putInt(SharedPreferencesProvider.decode('\u3e0d', 16, 147).intern(), snap.status)
                .putLong(SharedPreferencesProvider.decode('\u5e74', 25, 163).intern(), snap.firstTime)
                .putLong(SharedPreferencesProvider.decode('\u3083', 31, 188).intern(), snap.secondTime)
                .putLong(SharedPreferencesProvider.decode('\0', 38, 219).intern(), snap.thirdTime)
                .putInt(SharedPreferencesProvider.decode('\0', 27, 257).intern(), snap.firstCount)
                .putInt(SharedPreferencesProvider.decode('\0', 21, 284).intern(), snap.secondCount)
                .putLong(SharedPreferencesProvider.decode('\u66e4', 19, 305).intern(), snap.firstFix)
                .putLong(SharedPreferencesProvider.decode('\0', 26, 324).intern(), snap.secondFix)
                .putLong(SharedPreferencesProvider.decode('\0', 17, 350).intern(), snap.thirdFix)
                .putLong(SharedPreferencesProvider.decode('\0', 24, 367).intern(), snap.fourthFix)
                .putLong(SharedPreferencesProvider.decode('\0', 29, 391).intern(), snap.fifthFix)
                .putLong(SharedPreferencesProvider.decode('\u5a46', 23, 420).intern(), snap.sixthFix)
                .putBoolean(SharedPreferencesProvider.decode('\ua58a', 31, 443).intern(), snap.isReady())
                .putLong(SharedPreferencesProvider.decode('\uf421', 35, 474).intern(), snap.lastTime)
                .putInt(SharedPreferencesProvider.decode('\0', 31, 509).intern(), snap.lastCount)
                .apply();

        SharedPreferencesProvider prefs = preferences;
        // Only phases 0, 1 and 2 are accepted, the values notifyListener branches on.
        if (tries >= 0 && tries <= 2) {
            prefs.getPreferences().edit().putInt(SharedPreferencesProvider.decode('\0', 16, 56).intern(), tries).apply();
        } else {
            throw new IllegalArgumentException(SharedPreferencesProvider.decode('\u4256', 29, 27).intern() + tries);
        }
    }


    /**
     * Looks back from now over at most 20 minutes (1200000 ms), but never earlier than
     * stats.thirdTime. Example: now 10000000 and thirdTime 9500000 give a window start of
     * max(8800000, 9500000) = 9500000. The first row returned is the reference location, and every
     * later row is compared with it. With returnSpeed true the result is the highest speed found;
     * otherwise it is the ratio recorded with that speed. tag must not be null, since isEmpty is
     * called on it.
     */
    final float computeValue(String tag, boolean returnSpeed) {
        long startMs = Math.max(clock.getCurrentTimeMillis() - 1200000L, this.stats.thirdTime);
        long endMs = clock.getCurrentTimeMillis();
        Cursor cursor = null;

        try {
            // An empty window (start not before end) or an empty tag skips the query. cursor then
            // stays null, so the null branch below also logs an error and 0 is returned.
            if (startMs < endMs && !tag.isEmpty()) {
                SQLiteDatabase database = this.locationCache.databaseProvider.getDatabase();
                if (database != null) {
                    String selection = LocationRecorder.decode(52, '\0', 226).intern();
                    String[] selectionArgs = {String.valueOf(startMs), String.valueOf(endMs), tag};
                    String orderBy = new StringBuilder().append(LocationRecorder.decode(12, '\0', 115).intern())
                            .append(LocationRecorder.decode(5, '\u8ce6', 127).intern()).toString();
                    cursor = database.query(LocationRecorder.decode(8, '\u90b8', 136).intern(),
                            LocationHistoryContract.PROJECTION_ALL, selection, selectionArgs, null, null, orderBy);
                }
            } else {
                LocationRecorder.logger.fine(LocationRecorder.decode(82, '\0', 144).intern(), tag, startMs, endMs);
            }

            if (cursor == null) {
                logger.error(decode('\uac86', 88, 0).intern(), startMs, endMs, tag);
                return 0.0F;
            } else if (cursor.getCount() <= 1 || !cursor.moveToFirst()) {
                logger.fine(decode('\uc49b', 89, 88).intern(), startMs, endMs, tag);
                return 0.0F;
            } else {
                Location location = LocationRecorder.cursorToLocation(cursor);
                if (location == null) {
                    logger.error(decode('\0', 84, 177).intern(), startMs, endMs, tag);
                    return 0.0F;
                } else {
                    // Read from the reference row before the cursor moves; isDuplicate compares it
                    // with column 0 of the next row.
                    long previousTravelLocationTime = LocationRecorder.readFirstLong(cursor);
                    // A reference without accuracy, or one stamped more than 3000 ms ahead of the
                    // clock, cannot be used. The stored estimate is returned instead of a fresh
                    // value.
                    if (!location.hasAccuracy()) {
                        logger.fine(tag + decode('\0', 35, 261).intern());
                        return this.selectEstimate(returnSpeed, tag);
                    } else if (location.getTime() > this.clock.getCurrentTimeMillis() + 3000L) {
                        logger.fine(tag + decode('\u9d67', 36, 296).intern());
                        return this.selectEstimate(returnSpeed, tag);
                    } else if (!cursor.moveToNext()) {
                        logger.fine(decode('\uc49b', 89, 88).intern(), startMs, endMs, tag);
                        return 0.0F;
                    } else if (isDuplicate(tag, cursor, previousTravelLocationTime, location.getTime())) {
                        return this.selectEstimate(returnSpeed, tag);
                    } else {
                        float bestEstimate = 0.0F;
                        float bestAccuracyRatio = 0.0F;

                        Location travelLocation;
                        long timeDelta = 0L;
                        float accuracyRatio = 0.0F;
                        float estimate;
                        // Starts on the second row, since the cursor was already advanced for
                        // isDuplicate.
                        do {
                            travelLocation = LocationRecorder.cursorToLocation(cursor);
                            if (travelLocation == null) {
                                logger.error(decode('\u020f', 28, 332).intern());
                            } else {
                                // Distance in metres left after subtracting both accuracy radii.
                                // Example: points 500 m apart with accuracies 20 and 30 give 450.
                                // If the reference is 90000 ms later than the row, timeDelta is 90
                                // s and the estimate is 450 / 90 = 5.0.
                                accuracyRatio = location.distanceTo(travelLocation) - location.getAccuracy() - travelLocation.getAccuracy();
                                // Integer division truncates to whole seconds. Rows less than 1000
                                // ms older than the reference therefore give 0 and are skipped, as
                                // are rows not older than it.
                                timeDelta = (location.getTime() - travelLocation.getTime()) / 1000L;
                                // Both fixes must be more precise than 150 m and the distance must
                                // exceed both accuracy radii, so overlapping fixes never count.
                                if (timeDelta > 0L && accuracyRatio > 0.0F && location.getAccuracy() < 150.0F && travelLocation.getAccuracy() < 150.0F) {
                                    estimate = accuracyRatio / (float) timeDelta;
                                    if (estimate > bestEstimate) {
                                        if (location.getAccuracy() > 150.0F || travelLocation.getAccuracy() > 150.0F) {
                                            bestEstimate = estimate;
                                            bestAccuracyRatio = 0.65F;
                                        } else {
                                            // Fraction of the distance that lies beyond 300 m.
                                            // Example: 500 m gives (500 - 300) / 500 = 0.4, while
                                            // 200 m gives -0.5, so the ratio can be negative.
                                            bestAccuracyRatio = (location.distanceTo(travelLocation) - 300.0F) / location.distanceTo(travelLocation);
                                            bestEstimate = estimate;
                                        }
                                    }
                                }
                            }
                        } while (cursor.moveToNext());

                        if (!returnSpeed) {
                            // accuracyRatio and timeDelta in both messages are those of the last
                            // row read, not of the row that produced the best value.
                            logger.fine(String.format(Locale.ENGLISH, decode('\u8936', 122, 458).intern(), tag, accuracyRatio, timeDelta, bestAccuracyRatio));
                        } else {
                            logger.fine(String.format(Locale.ENGLISH, decode('\u9ff7', 98, 360).intern(), tag, accuracyRatio, timeDelta, bestEstimate));
                        }

                        return returnSpeed ? bestEstimate : bestAccuracyRatio;
                    }
                }
            }
        } finally {
            // Runs on every return, including the selectEstimate fallbacks, so the cursor is
            // closed however the method leaves.
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    /**
     * When isEnabled is false, the stored ratio is returned for any tag. Otherwise the tag must be
     * one of three decoded names, from the same slices (580, 587 and 590) that getBestLocation
     * queries with. They map to distance, confidence and bearing respectively, and any other tag
     * throws IllegalStateException.
     */
    private float selectEstimate(boolean isEnabled, String tag) {
        if (!isEnabled) {
            return this.estimate.ratio;
        }

        byte eventIndex = -1;
        // The hashCode case only narrows the choice and equals then confirms it, so a different
        // tag with a colliding hash still ends in the default branch.
        switch (tag.hashCode()) {
            case 97798435:
                if (tag.equals(decode('\u3c36', 5, 590).intern())) {
                    eventIndex = 2;
                }
                break;
            case 102570:
                if (tag.equals(decode('\u9284', 3, 587).intern())) {
                    eventIndex = 1;
                }
                break;
            case 1843485230:
                if (tag.equals(decode('\u6e93', 7, 580).intern())) {
                    eventIndex = 0;
                }
        }

        DetectionResult estimate;
        switch (eventIndex) {
            case 0:
                estimate = this.estimate;
                return estimate.distance;
            case 1:
                estimate = this.estimate;
                return estimate.confidence;
            case 2:
                estimate = this.estimate;
                return estimate.bearing;
            default:
                throw new IllegalStateException(decode('\0', 29, 595).intern());
        }
    }


    /**
     * Reads the row the cursor is on. Returns true when its column 0 equals the value taken from
     * the reference row, or when its column 1 is later than the reference time.
     */
    private static boolean isDuplicate(String tag, Cursor cursor, long previousTravelLocationTime, long travelLocationTime) {
        if (cursor.getLong(0) == previousTravelLocationTime) {
            logger.fine(tag + decode('\u601d', 32, 624).intern());
            return true;
        } else if (cursor.getLong(1) > travelLocationTime) {
            logger.fine(tag + decode('\0', 32, 656).intern());
            return true;
        } else {
            return false;
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns the time of the first location farther than 70 m from start, or the midpoint between
     * it and the location just before it. It returns -1 when the query gives no cursor or no
     * location qualifies. Example: a previous point at 1000000 and a match at 1010000 give
     * 1005000. The order is that of the cursor from getLocations, which receives 200 as its last
     * argument.
     */
    public final long findMatchingTime(Location start) {
        long fromTime = start.getTime();
        long toTime = this.clock.getCurrentTimeMillis();
        List locations = new ArrayList<>();
        Cursor cursor = this.locationQuery.getLocations(fromTime, toTime, null, null, 200.0F);

        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1L;
        }

        try {
            while (cursor.moveToNext()) {
                Location loc = LocationRecorder.cursorToLocation(cursor);
                // Rows that cursorToLocation cannot turn into a location are dropped, so i - 1
                // below refers to the previous usable location, not the previous row.
                if (loc != null) {
                    locations.add(loc);
                }
            }

            // Find the first location farther than 70 m from the start
            for (int i = 0; i < locations.size(); i++) {
                Location loc = (Location) locations.get(i);
                double distance = start.distanceTo(loc);

                if (distance > 70.0) {
                    long time = loc.getTime();

                    // With no earlier location to average with, the match's own time is returned.
                    if (i == 0) {
                        return time;
                    } else {
                        long prevTime = ((Location) locations.get(i - 1)).getTime();
                        return (prevTime + time) / 2L;
                    }
                }
            }

            // No match found
            return -1L;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }



    /**
     * Runs the same selection three times, each with a different tag, taken from the same decoded
     * slices that selectEstimate accepts. A missing result counts as time 0 in the comparison. A
     * result wins only if its time is strictly greater than both others; otherwise third is
     * returned.
     */
    public final Pair<Long, Location> getBestLocation() {
        Pair first = this.locationCache.queryFirstLocation(decode('\u672e', 10, 688).intern(), new String[]{decode('\u6e93', 7, 580).intern()});
        Pair second = this.locationCache.queryFirstLocation(decode('\u672e', 10, 688).intern(), new String[]{decode('\u9284', 3, 587).intern()});
        Pair third = this.locationCache.queryFirstLocation(decode('\u672e', 10, 688).intern(), new String[]{decode('\u3c36', 5, 590).intern()});

        // If all are null, there is nothing to return
        if (first == null && second == null && third == null) {
            return null;
        }

        // If only one is non-null, return it
        if (first == null && second == null) {
            return third;
        }
        if (second == null && third == null) {
            return first;
        }
        if (third == null && first == null) {
            return second;
        }

        // Compute times
        long firstTime = (first != null) ? ((Location) first.second).getTime() : 0L;
        long secondTime = (second != null) ? ((Location) second.second).getTime() : 0L;
        long thirdTime = (third != null) ? ((Location) third.second).getTime() : 0L;

        // Check which is largest
        boolean firstScrew = (firstTime > thirdTime && firstTime > secondTime);
        boolean secondScrew = (secondTime > thirdTime && secondTime > firstTime);

        if (firstScrew) {
            return first;
        } else if (secondScrew) {
            return second;
        } else {
            return third;
        }
    }

    /**
     * Persists curr first, so a phase outside 0 to 2 throws before any listener call. A change
     * from 0 to 1 or 0 to 2 reports onSampleAdded with the second and first fixes and
     * firstLocation. A change from 1 to 2 or 2 to 2 reports onSampleUpdated with the sixth and
     * fifth fixes and thirdLocation. A change from 1 to 0 or 2 to 0 reports onSampleFailed with
     * the fourth and third fixes and secondLocation, without the counts. Any other pair, such as 1
     * to 1 or 2 to 1, only persists.
     */
    public final void notifyListener(int prev, int curr) {
        persistState(curr);

        if (prev == 0 && curr == 1) {
            listener.onSampleAdded(
                    stats.secondFix,
                    stats.firstFix,
                    stats.firstLocation,
                    key,
                    phase,
                    stats.firstCount,
                    stats.secondCount
            );
            return;
        }

        if (prev == 0 && curr == 2) {
            listener.onSampleAdded(
                    stats.secondFix,
                    stats.firstFix,
                    stats.firstLocation,
                    key,
                    phase,
                    stats.firstCount,
                    stats.secondCount
            );
            return;
        }

        if (prev == 1 && curr == 2) {
            listener.onSampleUpdated(
                    stats.sixthFix,
                    stats.fifthFix,
                    stats.thirdLocation,
                    key,
                    phase,
                    stats.firstCount,
                    stats.secondCount
            );
            return;
        }

        if (prev == 1 && curr == 0) {
            listener.onSampleFailed(
                    stats.fourthFix,
                    stats.thirdFix,
                    stats.secondLocation,
                    key,
                    phase
            );
            return;
        }

        if (prev == 2 && curr == 2) {
            listener.onSampleUpdated(
                    stats.sixthFix,
                    stats.fifthFix,
                    stats.thirdLocation,
                    key,
                    phase,
                    stats.firstCount,
                    stats.secondCount
            );
            // Cleared after the final update has been reported, so a caller checking isEnabled
            // sees false only once the listener has run.
            this.enabled = false;
            return;
        }

        if (prev == 2 && curr == 0) {
            listener.onSampleFailed(
                    stats.fourthFix,
                    stats.thirdFix,
                    stats.secondLocation,
                    key,
                    phase
            );
        }
    }


    /**
     * XOR with true negates the comparison, so the result is true exactly when lastTime is greater
     * than 0.
     */
    public final boolean hasStats() {
        return (this.stats.lastTime <= 0L) ^ true;
    }

    // Decodes a string stored in the shared character table
    static String decode(char key, int length, int offset) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            chars[index] = (char) (int) (charTable[offset + index] ^ index * charKey ^ key);
            index++;
        }
        return new String(chars);
    }

    static void initCharTable() {
        try {
            charKey = 6894384108289999847L;
            char[] chars = new char[698];
            // asCharBuffer reads big-endian byte pairs, so filling 698 chars takes 1396 bytes from
            // the ISO-8859-1 encoding.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 698);
            charTable = chars;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Builds a list of long-distance moves between stays from stored location history.
 * getLocationsBetween queries the recorder's database for a time window, checks that the cursor
 * holds at least two rows, and hands it to readTrips. readTrips walks the rows once, keeping a
 * current, previous and before-previous LocationCluster plus the last two accepted entries. It
 * records a StayTransition when the current cluster's span is exceeded and the gap back to the
 * previous cluster passes isStopSegment, with country codes from the injected ReverseGeocoder. Log
 * texts come from a character table that the static initializer must fill before any decryptString
 * call.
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
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * All fields are final and set in the constructor, so the single instance keeps no per-call state;
 * each query builds its own cursor and clusters.
 */
@Singleton
public class TripRepository implements LocationSource {

    private static long xorKey;
    private static char[] encodedChars;
    private static final JedAILogger logger;

    static {
        // initStrings must run first because decryptString reads the key and table it sets.
        initStrings();
        logger = JedAILogger.getLogger(TripRepository.class);
    }

    private final Context context;
    private final LocationRecorder locationDb;
    private final ReverseGeocoder formatter;

    @Inject
    public TripRepository(Context context, LocationRecorder locationDatabase, ReverseGeocoder formatter) {
        this.context = context;
        this.locationDb = locationDatabase;
        this.formatter = formatter;
    }

    /**
     * Returns an empty list, never null, when start is after end, no database is available, fewer
     * than two rows match, or anything throws; the finally block closes the cursor only after
     * readTrips has finished reading it.
     */
    @Override
    public final List<StayTransition> getLocationsBetween(long start, long end) {
        try {
            Cursor cursor = null;
            if (start <= end) {
                SQLiteDatabase database = locationDb.databaseProvider.getDatabase();
                if (database != null) {
                    String selection = LocationRecorder.decode(37, '\ub4a9', 78).intern();
                    String[] selectionArgs = {String.valueOf(start), String.valueOf(end)};
                    String orderBy = new StringBuilder().append(LocationRecorder.decode(12, '\0', 115).intern())
                            .append(LocationRecorder.decode(4, '\0', 132).intern()).toString();
                    cursor = database.query(LocationRecorder.decode(8, '\u90b8', 136).intern(),
                            LocationHistoryContract.PROJECTION_ALL, selection, selectionArgs, null, null, orderBy);
                }
            } else {
                // No query runs here, so cursor stays null and hasRows logs an error and returns
                // false.
                LocationRecorder.logger.fine(LocationRecorder.decode(63, '\ud126', 15).intern(), start, end);
            }
            try {
                // hasRows also moves the cursor to its first row, which readTrips reads before its
                // own moveToNext loop.
                if (hasRows(cursor, start, end)) {
                    logger.info(decryptString(50, '\0', 69).intern(), start, end);
                    List<StayTransition> trips = readTrips(cursor);
                    return trips;
                }
                logger.fine(decryptString(69, '\0', 0).intern(), start, end);
                List<StayTransition> trips = Collections.emptyList();
                return trips;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable e) {
            logger.error(e, decryptString(40, '\ua786', 119).intern());
            return Collections.emptyList();
        }
    }

    private List<StayTransition> readTrips(Cursor cursor) {
        final Location firstLocation = LocationRecorder.cursorToLocation(cursor);
        if (firstLocation == null) {
            logger.error(decryptString(42, '\0', 159).intern());
            return Collections.emptyList();
        }
        // Column 0 is the key stored in each entry and later passed to findIdByTime.
        long lastEntryTimeId = cursor.getLong(0);
        List<StayTransition> completedTrips = new ArrayList<>();
        Pair<Long, Location>
                previousEntry = new Pair<Long, Location>(lastEntryTimeId, firstLocation);
        Pair<Long, Location> firstEntry = new Pair<Long, Location>(lastEntryTimeId, firstLocation);
        Pair<Long, Location> beforePreviousEntry = previousEntry;

        // All three cluster slots start from the first entry so the shifting and swapping below
        // always has a cluster to work on.
        LocationCluster currentCluster = new LocationCluster(firstEntry);
        LocationCluster previousCluster = new LocationCluster(firstEntry);
        LocationCluster beforePreviousCluster = new LocationCluster(firstEntry);
        while (cursor.moveToNext()) {
            final Location currentLocation = LocationRecorder.cursorToLocation(cursor);
            if (currentLocation == null) {
                logger.warning(decryptString(24, '\u03d3', 201).intern());
                continue;
            }
            final long id = cursor.getLong(0);
            if (!isSameLocation(currentLocation, previousEntry.second)) {
                // Example: 50,000 m over 60,000 ms gives 50000 * 3600 / 60000 = 3000 km/h, above
                // 1250, so this row is skipped.
                if (!isReachable(currentLocation, previousEntry.second)) {
                    logger.finest(decryptString(57, '\u0125', 277).intern(), currentLocation.getTime(), currentLocation.getLatitude(), currentLocation.getLongitude());
                    // Besides skipping the new row, the previous entry is removed from the current
                    // cluster and the history steps back to the entry before it.
                    currentCluster.removeByKey(previousEntry.first);
                    // If that removal empties the current cluster, the old previous cluster
                    // becomes current again and the before-previous one becomes previous, so later
                    // rows extend the older stay.
                    if (currentCluster.entries.size() <= 0) {
                        LocationCluster tmp = previousCluster;
                        previousCluster = beforePreviousCluster;
                        currentCluster = tmp;
                    }
                    // Fall back to the entry before the rejected one
                    previousEntry = new Pair<Long, Location>(beforePreviousEntry.first, beforePreviousEntry.second);
                    continue;
                }
                final Pair<Long, Location> currentEntry = new Pair<Long, Location>(id, currentLocation);
                // A refused entry starts a fresh cluster; the refused cluster is kept as previous
                // only when its span is exceeded, otherwise it is dropped.
                if (!currentCluster.tryAdd(currentEntry)) {
                    logger.fine(decryptString(91, '\u0e49', 334).intern(), currentLocation.getTime(), currentLocation.getLatitude(), currentLocation.getLongitude());
                    if (currentCluster.isSpanExceeded()) {
                        beforePreviousCluster = previousCluster;
                        previousCluster = currentCluster;
                    }
                    currentCluster = new LocationCluster(currentEntry);
                } else {
                    logger.finest(decryptString(68, '\ub2e4', 425).intern(), currentLocation.getTime(), currentLocation.getLatitude(), currentLocation.getLongitude());
                    if (currentCluster.isSpanExceeded()) {

                        /** New trip created when previous trip is over **/

                        float distanceKm = currentLocation.distanceTo(firstOf(previousCluster).second);
                        // The gap runs from the last entry of the previous cluster to the first
                        // entry of the current one, while the distance is measured from this row
                        // to the start of the previous cluster.
                        long timeInBetweenClustersSpanMillis = firstOf(currentCluster).second.getTime() - previousCluster.lastEntry().second.getTime();
                        // Location.distanceTo gives meters and times are milliseconds, so meters *
                        // 3600 / ms is km/h; 900,000 m over 5,400,000 ms gives 600 km/h. A zero
                        // gap yields infinity, which fails the upper bound in isStopSegment.
                        double speedKmHourBetweenClusters = 3600.0F * distanceKm / (firstOf(currentCluster).second.getTime() - previousCluster.lastEntry().second.getTime());

                        if (isStopSegment(distanceKm, timeInBetweenClustersSpanMillis, speedKmHourBetweenClusters)) {
                            final Pair<Long, Location> lastLocation = firstOf(previousCluster);
                            final Pair<Long, Location> endEntry = currentCluster.lastEntry();
                            long startLongId = locationDb.findIdByTime(previousCluster.lastEntry().first);
                            final Pair<Long, Location> nextStartLocation = firstOf(currentCluster);
                            long endLongId = locationDb.findIdByTime(nextStartLocation.first);
                            // A missing location gets a fixed string from ReverseGeocoder instead
                            // of a geocoded country code.
                            final String startCountryCode = lastLocation.second == null
                                    ? ReverseGeocoder.decodeString('\0', 0, 7).intern()
                                    : formatter.getCountryCode2(lastLocation.second.getLatitude(), lastLocation.second.getLongitude());
                            final String endCountryCode = endEntry.second == null
                                    ? ReverseGeocoder.decodeString('\0', 0, 7).intern()
                                    : formatter.getCountryCode2(endEntry.second.getLatitude(), endEntry.second.getLongitude());
                            final StayTransition currentTrip = new StayTransition(distanceKm, speedKmHourBetweenClusters, previousCluster.lastEntry().second.getTime(), startLongId, firstOf(currentCluster).second.getTime(), endLongId, lastLocation, endEntry, startCountryCode, endCountryCode);
                            completedTrips.add(currentTrip);
                            logger.info(decryptString(16, '\u536f', 493).intern(), currentTrip);
                            // After a trip is recorded, the current cluster becomes the previous
                            // one and a new cluster starts at this entry.
                            previousCluster = currentCluster;
                            beforePreviousCluster = previousCluster;
                            currentCluster = new LocationCluster(currentEntry);
                        }
                    }
                }
                // Only rows that moved and passed isReachable advance the two-entry history used
                // by the speed check and the fallback above.
                beforePreviousEntry = previousEntry;
                previousEntry = currentEntry;
            } else {
                logger.finest(decryptString(52, '\0', 225).intern(), currentLocation.getTime(), currentLocation.getLatitude(), currentLocation.getLongitude());
            }
        }
        logger.info(decryptString(44, '\u7dd4', 509).intern(), completedTrips.size());
        return completedTrips;
    }

    // First entry of the cluster, or null when the cluster is empty
    private static Pair<Long, Location> firstOf(LocationCluster cluster) {
        return cluster.entries.size() > 0 ? cluster.entries.get(0) : null;
    }

    private static boolean hasRows(Cursor cursor, long start, long end) {
        if (cursor != null) {
            // Fewer than two rows cannot form a transition, so counts 0 and 1 return false;
            // otherwise moveToFirst places the cursor on the row readTrips reads first.
            if (cursor.getCount() <= 1 || !cursor.moveToFirst()) {
                logger.fine(decryptString(47, '\0', 598).intern(), start, end);
                return false;
            } else {
                return true;
            }
        }
        logger.error(decryptString(45, '\0', 553).intern(), start, end);
        return false;
    }

    private static boolean isReachable(Location currentLocation, Location previousLocation) {
        // Speed in km/h must stay below 1250. With equal timestamps and a positive distance the
        // division gives infinity and the check fails.
        return currentLocation.distanceTo(previousLocation) * 3600.0F / (currentLocation.getTime() - previousLocation.getTime()) < 1250.0;
    }

    private static boolean isStopSegment(double distanceKm, long timeInBetweenClustersSpanMillis, double speedKmHourBetweenClusters) {
        // The gap must exceed 15 minutes (900,000 ms), the speed must be above 180 and below 1250
        // km/h, and the distance must exceed 120 km given in meters. For example, 900,000 m over
        // 5,400,000 ms at 600 km/h qualifies.
        return timeInBetweenClustersSpanMillis > 900000L && speedKmHourBetweenClusters > 180.0 && speedKmHourBetweenClusters < 1250.0 && distanceKm > 120 * 1000;
    }

    private static boolean isSameLocation(Location currentLocation, Location previousLocation) {
        // Both latitude and longitude must match under StayTransition.doubleEquals for a row to
        // count as no movement.
        return StayTransition.doubleEquals(currentLocation.getLatitude(), previousLocation.getLatitude()) && StayTransition.doubleEquals(currentLocation.getLongitude(), previousLocation.getLongitude());
    }

    // Decodes a string from the packed character table
    private static String decryptString(int length, char key, int offset) {
        // Each output character is the table character at offset + i XORed with i * xorKey and
        // key, then cut to 16 bits; offset + length must not exceed the 645-entry table.
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ key);
            i++;
        }
        return new String(chars);
    }

    static void initStrings() {
        try {
            xorKey = -2816067698755330286L;
            // This size sets the upper bound on offset + length for every decryptString call.
            char[] chars = new char[645];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 645);
            encodedChars = chars;
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java runtime must support, so this checked exception
            // is only wrapped to fail the class initializer.
            throw new IllegalStateException(e);
        }
    }
}

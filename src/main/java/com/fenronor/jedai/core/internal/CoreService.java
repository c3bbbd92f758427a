/*
 * Saves trips with a distance and average speed worked out from stored locations, reads trips
 * back, groups them by clustering their start and stop coordinates, and counts activity rows.
 * saveClusteredTrip calls computeDistance, which calls getLocations; getLocations merges a
 * start-point row, the stored rows and an end-point row, then filterLocations drops jumps before
 * the distance is summed. getClusteredTrips loads trips through getTripsInRange and clusters start
 * and stop points separately. indexClusters maps each trip id to a cluster index, groupByCluster
 * buckets trips by their (start, stop) index pair, and buildTrips keeps buckets with at least
 * tripHistory trips. Every log message, table name and SQL fragment comes from decode over a
 * static table that the static initializer loads before LOGGER is set.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.LongSparseArray;

import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.trip.Trip;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation of the TripLocationsProvider interface
 *
 */

@Singleton
public class CoreService implements TripLocationsProvider {

    // Key and table used to decode the encoded strings of this class
    private static long stringKey;
    /**
     * decode reads slices of this table by offset and length; the highest slice used starts at 667
     * with length 72, ending at 739, which is the table's length.
     */
    private static char[] stringTable;

    /**
     * Collaborators set once by the constructor; databaseProvider supplies both the writable
     * handle used for inserts and counts and the readable handle used for queries.
     */
    private final CoreDatabaseHelper databaseProvider;
    private final ClusterAnalyzer clusterAnalyzer;
    private final ReverseGeocoder placeResolver;
    private final Clock clock;

    private static final JedAILogger LOGGER;

    static {
        // Must run before any decode call, and so before any logging through LOGGER.
        loadStringTable();
        LOGGER = JedAILogger.getLogger(CoreService.class);
    }

    @Inject
    public CoreService(final CoreDatabaseHelper databaseProvider,
                       final ClusterAnalyzer clusterAnalyzer,
                       final ReverseGeocoder placeResolver,
                       final Clock clock) {
        this.databaseProvider = databaseProvider;
        this.clusterAnalyzer = clusterAnalyzer;
        this.placeResolver = placeResolver;
        this.clock = clock;
    }

    /**
     * Saves reported trip model to DB
     *
     * @param startPoint:     (latitude, longitude)
     * @param stopPoint:      (latitude, longitude)
     */
    @Override
    public final long saveClusteredTrip(final long startTimeMillis,
                                  final long clusteredStartTimeMillis,
                                  final long stopTimeMillis,
                                  final long clusteredStopTimeMillis,
                                  final Point startPoint, final Point stopPoint, final int trackerVersionCode) {

        // A missing writable database returns -1 before any distance work; computeDistance later
        // opens its own readable handle.
        final SQLiteDatabase database = databaseProvider.getWritableDatabase();
        if (database == null) {
            LOGGER.warning(decode(32, '\u724b', 0).intern());
            return -1;
        }
        // Integer division truncates to whole seconds, so 125,999 ms gives 125 s.
        long secsTripTimeRaw = (stopTimeMillis - startTimeMillis) / 1000;
        double distanceRaw =
                computeDistance(startTimeMillis, stopTimeMillis,
                        startPoint, stopPoint);
        // distanceTo measures metres, so this is metres per second: 1500 m over 125 s gives 12.0.
        // A zero-second trip gives 0.0 instead of dividing by zero, and abs keeps the value
        // non-negative.
        double aveSpeed = Math.abs(secsTripTimeRaw != 0 ? distanceRaw / secsTripTimeRaw : 0.0);

        // Distance is truncated to whole metres, and each endpoint's country code is resolved
        // separately through placeResolver.
        final TripModel tripModel = new TripModel(
                0,
                startTimeMillis,
                clusteredStartTimeMillis,
                stopTimeMillis,
                clusteredStopTimeMillis,
                secsTripTimeRaw,
                (int) distanceRaw,
                aveSpeed,
                startPoint.getLatitude(), startPoint.getLongitude(),
                stopPoint.getLatitude(), stopPoint.getLongitude(),
                trackerVersionCode,
                placeResolver.getCountryCode2(startPoint.getLatitude(), startPoint.getLongitude()),
                placeResolver.getCountryCode2(stopPoint.getLatitude(), stopPoint.getLongitude()));
        LOGGER.finest(decode(37, '\uaf02', 32).intern(), tripModel.toString());
        // The value returned is whatever insertTrip returns for the new row.
        return TripDatabase.insertTrip(database, tripModel);
    }

    @Override
    public final List<TripModel> getTripsInRange(final long fromTimeMillis, final long toTimeMillis) {
        // Null is returned both when there is no database and when the range holds no trips, so
        // callers never get an empty list.
        final SQLiteDatabase database = databaseProvider.getReadableDatabase();
        if (database == null) {
            LOGGER.warning(decode(32, '\u724b', 0).intern());
            return null;
        }
        List<TripModel> trips = new ArrayList<>();
        // try-with-resources closes the cursor on the early return as well as after the loop.
        try (Cursor tripsCursor = TripDatabase.queryTrips(database, fromTimeMillis, toTimeMillis)) {
            if (tripsCursor == null || tripsCursor.getCount() == 0) {
                LOGGER.warning(decode(49, '\0', 69).intern(), fromTimeMillis, toTimeMillis);
                return null;
            }
            while (tripsCursor.moveToNext()) {
                final TripModel trip = new TripModel();
                trip.restore(tripsCursor);
                trips.add(trip);
            }
        }
        return trips;
    }

    @Override
    public final List<ClusteredTrip> getClusteredTrips(final long fromTimeMillis, final long toTimeMillis, final int tripHistory) {
        // With fewer trips in total than tripHistory, no group could reach that size, so
        // clustering is skipped.
        List<TripModel> trips = getTripsInRange(fromTimeMillis, toTimeMillis);
        if (trips == null || trips.size() < tripHistory) {
            LOGGER.warning(decode(47, '\0', 118).intern());
            return null;
        }
        // Each trip becomes one start entity and one stop entity, both keyed by the trip id, so
        // either clustering can be traced back to the trip.
        List<Entity> startLocations = new ArrayList<>();
        List<Entity> stopLocations = new ArrayList<>();

        for (TripModel trip : trips) {
            startLocations.add(new Entity(trip.getId(), trip.getStartLatitude(), trip.getStartLongitude()));
            stopLocations.add(new Entity(trip.getId(), trip.getStopLatitude(), trip.getStopLongitude()));
        }
        // The same eps is used for both clusterings, so start and stop points are grouped with one
        // radius.
        double eps = 0.001;
        Clusters startClusters = clusterAnalyzer.cluster(startLocations, eps);
        if (startClusters == null || startClusters.isEmpty()) {
            LOGGER.warning(decode(48, '\0', 165).intern());
            return null;
        }
        Clusters stopClusters = clusterAnalyzer.cluster(stopLocations, eps);
        if (stopClusters == null || stopClusters.isEmpty()) {
            LOGGER.warning(decode(47, '\0', 213).intern());
            return null;
        }
        // Both maps take a trip id to its cluster index and Cluster object; indexes are numbered
        // separately, so start index 0 and stop index 0 are unrelated clusters.
        LongSparseArray<Pair<Long, Cluster>> tripsStartClusterIds = indexClusters(startClusters);
        LongSparseArray<Pair<Long, Cluster>> tripsStopClusterIds = indexClusters(stopClusters);

        // Trips sharing both a start cluster and a stop cluster land in one bucket; buildTrips
        // then drops buckets smaller than tripHistory.
        Map<Pair<Long,Long>, List<TripModel>> grouppedTrips = groupByCluster(trips, tripsStartClusterIds, tripsStopClusterIds);
        List<ClusteredTrip> clusteredTrips = buildTrips(grouppedTrips, tripsStartClusterIds, tripsStopClusterIds, tripHistory);
        return clusteredTrips;
    }

    @Override
    public Cursor getLocations(final long startTimeMillis, final long endTimeMillis, final Point startPoint, final Point endPoint, final float threshold) {
        // An empty or reversed interval returns null before the database is touched.
        if (startTimeMillis >= endTimeMillis) {
            LOGGER.warning(decode(65, '\0', 260).intern(), startTimeMillis, endTimeMillis);
            return null;
        }
        final SQLiteDatabase database = databaseProvider.getReadableDatabase();
        if (database == null) {
            LOGGER.warning(decode(32, '\u724b', 0).intern());
            return null;
        }
        // The selection takes three arguments in this order: start time, end time, threshold.
        String selection = decode(54, '\u0604', 325).intern();
        String[] selectionArgs = {String.valueOf(startTimeMillis), String.valueOf(endTimeMillis),
                String.valueOf(threshold)};
        Cursor locationsCursor = database.query(decode(8, '\0', 379).intern(),
                LOCATION_COLUMNS, selection, selectionArgs, null,
                null, decode(12, '\ubd5e', 387).intern());
        // The start and end points become one-row cursors stamped with the interval bounds and an
        // empty provider. Merged around the query result, they give the order start point, stored
        // rows, end point; a null point adds no row.
        MatrixCursor startPointCursor = createPointCursor(startTimeMillis, startPoint);
        MatrixCursor stopPointCursor = createPointCursor(endTimeMillis, endPoint);
        List<Cursor> cursors = new ArrayList<>();
        if (startPointCursor != null) {
            cursors.add(startPointCursor);
        }
        if (locationsCursor != null) {
            cursors.add(locationsCursor);
        }
        if (stopPointCursor != null) {
            cursors.add(stopPointCursor);
        }
        Cursor locations;
        // The list is empty only when both points are null and the query returned null.
        if (cursors.isEmpty()) {
            locations = null;
        } else {
            Cursor[] providedCursors = new Cursor[cursors.size()];
            cursors.toArray(providedCursors);
            locations = new MergeCursor(providedCursors);
        }
        // The merged cursor goes through filterLocations, which closes it and returns a filtered
        // copy when it has at least two rows.
        return filterLocations(locations);
    }

    /**
     * Computes the travelled distance from the locations stored between
     * the two times, together with the start and stop points
     *
     * @param startPoint:     (latitude, longitude)
     * @param stopPoint:      (latitude, longitude)
     */
    private double computeDistance(final long startTimeMillis, final long stopTimeMillis,
                                   final Point startPoint, final Point stopPoint) {
        // Zero is returned when getLocations yields no cursor.
        double distance = 0;
        // A threshold of 120 is passed as the third selection argument.
        try (Cursor locationsCursor = getLocations(startTimeMillis, stopTimeMillis, startPoint, stopPoint, 120)) {
            if (locationsCursor == null) {
                LOGGER.warning(decode(74, '\0', 399).intern(), startTimeMillis, stopTimeMillis);
                return distance;
            }
            // l1 is reused for each row and l2 holds the previous point. The first row only
            // creates l2; each later row adds the leg from the previous point, so points A, B, C
            // sum to AB plus BC.
            Location l1 = new Location("");
            Location l2 = null;
            while (locationsCursor.moveToNext()) {
                // Coordinates are read as float, so they carry less precision than the doubles
                // stored in Location.
                final float lat = locationsCursor.getFloat(locationsCursor.getColumnIndex(
                        decode(8, '\0', 473).intern()));
                final float lon = locationsCursor.getFloat(locationsCursor.getColumnIndex(
                        decode(9, '\u7bcd', 481).intern()));
                l1.setLatitude(lat);
                l1.setLongitude(lon);
                if (l2 == null) {
                    l2 = new Location("");
                } else {
                    distance += l2.distanceTo(l1);
                }
                // Called with l2 first and l1 second, the same order filterLocations uses for its
                // previous and current locations.
                LocationRecorder.copyLocation(l2, l1);
            }
        }
        return distance;
    }

    @Override
    public final int countActivitiesByType(final int numberOfDaysInThePast,
                                           final FlightType flightType) {
        // Unlike the other entry points, a missing database is logged at error level and returns
        // -1.
        final SQLiteDatabase database = databaseProvider.getWritableDatabase();
        if (database == null) {
            LOGGER.error(decode(44, '\0', 490).intern());
            return -1;
        }
        // The result is the number of matching rows, not a value from this column.
        final String[] columns = {decode(3, '\uf2d1', 534).intern()};
        // The flight type appends an extra condition; any other type appends nothing and counts
        // every type.
        String selection = decode(63, '\0', 537).intern();
        switch (flightType) {
            case FLIGHT_TYPE_DOMESTIC:
                selection += decode(31, '\u9909', 600).intern();
                break;
            case FLIGHT_TYPE_INTERNATIONAL:
                selection += decode(32, '\0', 631).intern();
                break;
            default:
                break;
        }
        // 86400000 ms = one day
        final String[] selectionArgs = {
                "32",
                String.valueOf(clock.getCurrentTimeMillis()),
                String.valueOf(clock.getMillisOfDay() - numberOfDaysInThePast * 86400000L)
        };

        try (final Cursor cursor = database.query(decode(4, '\0', 663).intern(),
                columns, selection, selectionArgs, null, null, null)) {
            // A null cursor counts as zero rows.
            return cursor == null ? 0 : cursor.getCount();
        }
    }


    /**
     * A null point yields null, which getLocations skips.
     */
    private static MatrixCursor createPointCursor(final long timeMillis, final Point point) {
        if (point == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(LOCATION_COLUMNS);
        addRow(cursor, timeMillis, point.getLatitude(), point.getLongitude(), "");
        return cursor;
    }

    private static void addRow(final MatrixCursor cursor, final long timeMillis, final double latDegree, final double lonDegree,
                               final String provider) {
        // newRow fills columns in order, so LOCATION_COLUMNS must list time, latitude, longitude
        // and provider in this order.
        cursor.newRow()
                .add(timeMillis)
                .add(latDegree)
                .add(lonDegree)
                .add(provider);
    }


    /**
     * A null cursor or one with fewer than two rows is returned as it is and left open for the
     * caller.
     */
    private static Cursor filterLocations(Cursor locationsCursor) {
        if (locationsCursor == null || locationsCursor.getCount() < 2) {
            LOGGER.info(decode(72, '\0', 667).intern());
            return locationsCursor;
        }
        // Kept rows are copied into a new cursor, and the input is closed at the end, so the
        // caller owns only the filtered copy.
        MatrixCursor matrixLocationsCursor = new MatrixCursor(LOCATION_COLUMNS);
        Location lastLocation = null;
        Location currentLocation = new Location("");
        // Only a kept row with a non-empty provider sets this, since it is replaced while empty.
        // The synthetic start row's empty provider leaves it unset, and the first kept stored row
        // with a provider fixes it for the rest of the pass.
        String lastMovedByProvider = "";
        while (locationsCursor.moveToNext()) {
            // A dropped row leaves lastLocation unchanged, so the next row is compared with the
            // last kept row, not with the dropped one.
            boolean segmentEnds = false;
            LocationRecorder.fillLocation(currentLocation, locationsCursor);
            String thisMovedByProvider = currentLocation.getProvider();
            // The first row is always kept and only creates lastLocation for later comparisons.
            if (lastLocation == null) {
                lastLocation = new Location("");
            } else {
                segmentEnds = isSegmentEnd(currentLocation,
                        lastLocation,
                        lastMovedByProvider, thisMovedByProvider,
                        locationsCursor,
                        matrixLocationsCursor);
            }
            if (!segmentEnds) {
                addRow(matrixLocationsCursor,
                        currentLocation.getTime(),
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude(),
                        currentLocation.getProvider());
                LocationRecorder.copyLocation(lastLocation, currentLocation);
                if (TextUtils.isEmpty(lastMovedByProvider)) {
                    lastMovedByProvider = thisMovedByProvider;
                }
            }
        }
        locationsCursor.close();
        return matrixLocationsCursor;
    }

    private static boolean isSegmentEnd(final Location location, final Location lastLocation,
                                        final String lastMovedByProvider,
                                        final String thisMovedByProvider,
                                        final Cursor locationsCursor,
                                        final Cursor filteredLocationsCursor) {
        if (locationsCursor.isFirst()) {
            return false;
        }
        // A last row is kept when only one row has been kept so far, so a cursor of at least two
        // rows never shrinks below two.
        if (locationsCursor.isLast() && filteredLocationsCursor.getCount() == 1) {
            return false;
        }
        // A change of provider ends the segment on any row but the last; the last row still faces
        // the speed check.
        if (!locationsCursor.isLast() &&
                !TextUtils.isEmpty(lastMovedByProvider) &&
                !lastMovedByProvider.equals(thisMovedByProvider)) {
            return true;
        }
        // 250 km per hours
        final float maxSpeed = 250.0f;
        // Metres over milliseconds times 3600 gives km/h: 1000 m in 60,000 ms is 60 km/h and is
        // kept, while 10,000 m in 60,000 ms is 600 km/h and is dropped.
        float distance = location.distanceTo(lastLocation);
        long timeDiff = location.getTime() - lastLocation.getTime();
        // Equal timestamps count as 1 ms, so even a 1 m move between them reads as 3600 km/h and
        // is dropped; abs covers timestamps that run backwards.
        if (timeDiff == 0) {
            timeDiff = 1;
        }
        float speed = 3600 * distance / timeDiff;
        if (Math.abs(speed) > maxSpeed) {
            return true;
        }
        return false;
    }

    private static Map<Pair<Long,Long>, List<TripModel>> groupByCluster(
                                                        final List<TripModel> trips,
                                                        final LongSparseArray<Pair<Long, Cluster>> tripsStartClusters,
                                                        final LongSparseArray<Pair<Long, Cluster>> tripsStopClusters) {
        // Keys are (start index, stop index) pairs; android.util.Pair compares by its members, so
        // equal pairs find the same list.
        final Map<Pair<Long,Long>, List<TripModel>> grouppedTrips = new HashMap<>();
        for (TripModel trip : trips) {
            long tripId = trip.getId();
            long startClusterId = tripsStartClusters.get(tripId).first;
            long stopClusterId = tripsStopClusters.get(tripId).first;
            Pair<Long, Long> clusterIds = new Pair<>(startClusterId, stopClusterId);
            List<TripModel> clusterTrips = grouppedTrips.get(clusterIds);
            if (clusterTrips == null) {
                clusterTrips = new ArrayList<>();
                grouppedTrips.put(clusterIds, clusterTrips);
            }
            clusterTrips.add(trip);
        }
        return grouppedTrips;
    }

    private static LongSparseArray<Pair<Long, Cluster>> indexClusters(final Clusters clusters) {
        LongSparseArray<Pair<Long, Cluster>> tripsClusterIds = new LongSparseArray<>();
        // Indexes follow the iteration order of clusters; if an id appeared in two clusters, the
        // later put would replace the earlier entry.
        long clusterId = 0;
        for (Cluster cluster : clusters) {
            for (long id : cluster.getEntities()) {
                tripsClusterIds.put(id, new Pair<>(clusterId, cluster));
            }
            clusterId++;
        }
        return tripsClusterIds;
    }

    private List<ClusteredTrip> buildTrips(final Map<Pair<Long,Long>, List<TripModel>> grouppedTrips,
                                           final LongSparseArray<Pair<Long, Cluster>> tripsStartClusters,
                                           final LongSparseArray<Pair<Long, Cluster>> tripsStopClusters,
                                           final int tripHistory) {

        final List<ClusteredTrip> clusteredTrips = new ArrayList<>();
        for (final List<TripModel> trips : grouppedTrips.values()) {
            if (trips.isEmpty()) {
                continue;
            }
            // With tripHistory at 1 or less, every bucket is kept.
            if (trips.size() < tripHistory) {
                continue;
            }
            // All trips in a bucket share both cluster indexes, so the first trip's id finds the
            // same Cluster objects any other member would.
            long tripId = trips.get(0).getId();
            final Cluster startCluster = tripsStartClusters.get(tripId).second;
            final Cluster endCluster = tripsStopClusters.get(tripId).second;
            final List<Trip> clusterTrips = new ArrayList<>();
            for (TripModel tripModel : trips) {
                // Each Trip is built with this service as its TripLocationsProvider, so it can
                // query locations back through getLocations.
                clusterTrips.add(new Trip(tripModel, this));
            }
            // The endpoints are cluster centres, not any single trip's raw coordinates.
            clusteredTrips.add(new ClusteredTrip(
                    new Point(startCluster.getCenterLatitude(), startCluster.getCenterLongitude()),
                    new Point(endCluster.getCenterLatitude(), endCluster.getCenterLongitude()),
                    clusterTrips));
        }
        return clusteredTrips;
    }

    /**
     * Each char is the table char XORed with i times stringKey and with key, done in long and
     * cast, so only the low 16 bits remain; a zero key leaves only the index term.
     */
    private static String decode(final int length, final char key, final int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /**
     * The bytes are read as big-endian char pairs into 739 chars, and the result is stored as
     * stringTable. ISO-8859-1 is a standard charset, and the checked exception is rethrown
     * unchecked through sneakyThrow.
     */
    static void loadStringTable() {
        try {
            stringKey = 330905283677650530L;
            char[] chars = new char[739];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 739);
            stringTable = chars;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}

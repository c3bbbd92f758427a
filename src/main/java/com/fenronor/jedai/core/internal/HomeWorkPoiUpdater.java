/*
 * Keeps the stored home and work points of interest in step with the locations that the cluster
 * calculator reports. updateHomeAndWorkPois loads the current home and work lists, then runs only
 * when enough time has passed since the last recorded run; the wait is longer the more points are
 * stored. For home it inserts, moves or replaces one point. For work it either rebuilds the whole
 * set or updates it point by point. The run time is then saved in private preferences, which
 * isUpdateDue reads on the next call. findNearestPoi matches a visit against one stored list, and
 * all labels come from decodeString over a table filled in the static initializer.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.smartpoi.personalpoi.PersonalPoiManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class HomeWorkPoiUpdater extends PoiFeature {

    /**
     * Distance threshold in meters with two uses: whether a single home point is moved rather than
     * replaced, and whether the work centroid has shifted enough to rebuild the work set.
     */
    private static final double MAX_HOME_WORK_DELTA_METERS = 200;
    /**
     * 6 × 3,600,000 ms; used when no home or work points are stored.
     */
    private static final long SIX_HOURS = 21600000;
    /**
     * Used when exactly one point is stored in total.
     */
    private static final long TWELVE_HOURS = 43200000;
    /**
     * Used when two or more points are stored.
     */
    private static final long DAY = 86400000;
    /**
     * Stamped on every point created or updated here, and passed as a query argument in
     * loadPersonalPois so only points of this type are loaded.
     */
    private static final int HOME_WORK_ALGORITHM_TYPE = 4;

    /**
     * Filled once by loadStrings; decodeString reads it with stringKey.
     */
    private static char[] encodedStrings;
    private static long stringKey;

    static {
        // Static initializers run in source order, so this runs before logger is assigned and
        // loadStrings cannot log; it must also finish before any decodeString call.
        loadStrings();
    }

    private static final JedAILogger logger =
            JedAILogger.getLogger(HomeWorkPoiUpdater.class);

    /**
     * Holds the time of the last completed update under one key, written at the end of
     * updateHomeAndWorkPois.
     */
    private final SharedPreferences prefs;
    private final JedAIDatabaseHelper poiStore;
    private final HomeOfficeClusterCalculator
            clusterCalculator;
    private final Clock clock;

    private long lastRunTime = -1L;

    public HomeWorkPoiUpdater(Context ctx,
                              JedAIApi jedAIApi,
                              RequestConfig requestConfig,
                              PersonalPoiManager personalPoiManager,
                              HomeOfficeClusterCalculator
                                      clusterCalculator,
                              Clock clock){
        super(jedAIApi, requestConfig, personalPoiManager);
        this.clusterCalculator = clusterCalculator;
        this.clock = clock;
        // The preferences file name also comes from the table, which is why the static initializer
        // must already have run.
        prefs = ctx.getSharedPreferences(decodeString(12, '\0', 0).intern(), Context.MODE_PRIVATE);
        poiStore = new JedAIDatabaseHelper(ctx.getApplicationContext());
    }

    public final void updateHomeAndWorkPois() {
        List<Poi> homePois = loadPersonalPois(decodeString(4, '\0', 12).intern());
        List<Poi> workPois = loadPersonalPois(decodeString(4, '\0', 16).intern());
        // The combined count picks the wait in isUpdateDue, so more stored points mean less
        // frequent recomputation.
        if (isUpdateDue(homePois.size() + workPois.size())) {
            logger.fine(decodeString(30, '\0', 20).intern());
            Location newHomeLocation = clusterCalculator.getHomeLocation(clock());
            if (newHomeLocation != null) {
                Poi newHomePoi = createPoi(newHomeLocation, decodeString(4, '\0', 12).intern(), "");
                // With no home stored, the new point is inserted; an insert result below 1 is
                // logged and the run continues.
                if (homePois.isEmpty()) {
                    logger.fine(decodeString(41, '\u8aa9', 77).intern(), decodeString(11, '\u34dd', 118).intern(), newHomePoi);
                    if (PoiDatabase.insertPoi(poiStore.getDatabase(), newHomePoi) < 1L) {
                        logger.warning(decodeString(51, '\0', 129).intern());
                    }
                } else if (homePois.size() == 1) {
                    Poi oldHome = homePois.get(0);
                    Location oldHomeLocation = GeoUtils.toLocation(oldHome);
                    double distance = newHomeLocation.distanceTo(oldHomeLocation);
                    // The old point keeps its id, name, type fields, extra and polygon, and only
                    // its coordinates change. For example, 150 m updates in place, while 250 m
                    // deletes it and inserts newHomePoi with a fresh UUID.
                    if (distance < MAX_HOME_WORK_DELTA_METERS) {
                        logger.fine(decodeString(89, '\0', 274).intern(), decodeString(11, '\u34dd', 118).intern(),
                                oldHome, newHomeLocation);
                        Poi poiToUpdate = new Poi(oldHome.getPoiId(), oldHome.getName(),
                                oldHome.getRawType(), oldHome.getSubtype(), oldHome.getType(),
                                oldHome.getCategory(), oldHome.getExtra(), newHomeLocation.getLatitude(),
                                newHomeLocation.getLongitude(), oldHome.getPolygon(), HOME_WORK_ALGORITHM_TYPE);
                        PoiDatabase.updatePoi(poiStore.openDatabase(), poiToUpdate.getPoiId(), HOME_WORK_ALGORITHM_TYPE, poiToUpdate);
                        logger.fine(decodeString(81, '\udb9e', 363).intern(), decodeString(11, '\0', 444).intern(),
                                oldHome, newHomeLocation);
                    } else {
                        logger.fine(decodeString(63, '\0', 180).intern(),
                                oldHome, newHomePoi, decodeString(11, '\u34dd', 118).intern());
                        PoiDatabase.deletePoi(poiStore.getDatabase(), oldHome.getPoiId(), HOME_WORK_ALGORITHM_TYPE);
                        PoiDatabase.insertPoi(poiStore.getDatabase(), newHomePoi);
                    }
                } else {
                    // More than one home point breaks the rule that there is at most one. The
                    // exception skips the work section and the timestamp write, so the next call
                    // tries again.
                    throw new IllegalStateException(decodeString(31, '\0', 243).intern());
                }
            }

            // Work locations are recomputed even when no home location was found.
            List<Location> newWorkLocations = clusterCalculator.getWorkLocations(clock());
            if (workPois.isEmpty()) {
                logger.fine(decodeString(37, '\u8aae', 516).intern(), decodeString(11, '\u34dd', 118).intern());
                saveLocations(newWorkLocations);
            } else {
                // The sets are compared by centroid, not point by point. Only a shift strictly
                // over 200 m deletes every work point and inserts new ones.
                Location newCentroid = GeoUtils.centroid(newWorkLocations);
                Location oldCentroid = GeoUtils.centroid(GeoUtils.toLocations(workPois));
                logger.fine(decodeString(79, '\0', 553).intern(),
                        newCentroid, oldCentroid);
                if (newCentroid.distanceTo(oldCentroid) >  MAX_HOME_WORK_DELTA_METERS) {
                    deletePois(workPois);
                    saveLocations(newWorkLocations);
                } else {
                    // Otherwise the stored points, ordered by their numbered extra, are paired by
                    // index with the new locations.
                    updatePoisLocation(newWorkLocations, uniqueByExtra(workPois));
                }
            }
            // Written only after both sections finish, under the same key that isUpdateDue reads.
            prefs.edit().putLong(decodeString(27, '\0', 50).intern(),
                    clock.getCurrentTimeMillis()).apply();
        }
    }

    private boolean isUpdateDue(int totalWorkPoisCount) {
        // A missing key defaults to 0, so the first call is always due. Example: one stored point
        // and a last run 10 h ago gives 36,000,000 > 43,200,000, which is false, so the call is
        // skipped.
        long lastTimestamp = prefs.getLong(decodeString(27, '\0', 50).intern(), 0L);
        long timeMarginInMillis = SIX_HOURS;
        if (totalWorkPoisCount == 1) {
            timeMarginInMillis = TWELVE_HOURS;
        } else if (totalWorkPoisCount > 1) {
            timeMarginInMillis = DAY;
        }
        boolean updateNeeded = clock.getCurrentTimeMillis() - lastTimestamp
                > timeMarginInMillis;
        return updateNeeded;
    }

    /**
     * Builds a new point with a random UUID. Each of the two known marker types maps to its own
     * type. That type is looked up for a category, with an empty string as the fallback when no
     * match exists, and the subcategory stays empty and the polygon null.
     */
    private static Poi createPoi(Location location, String poiType, String extra) {
        String poiId = UUID.randomUUID().toString();
        String jedaiType = "";
        if (poiType.equals(decodeString(4, '\0', 12).intern())) {
            jedaiType = decodeString(7, '\0', 455).intern();
        } else if (poiType.equals(decodeString(4, '\0', 16).intern())) {
            jedaiType = decodeString(7, '\0', 462).intern();
        }
        String jedaiSubcategory = "";
        String jedaiCategory = "";
        if (!jedaiType.isEmpty()) {
            jedaiCategory = JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.get(jedaiType);
            if (jedaiCategory == null) {
                logger.error(decodeString(47, '\0', 469).intern(), jedaiType);
                jedaiCategory = "";
            }
        }
        return new Poi(poiId, poiType, jedaiType, jedaiSubcategory, jedaiType, jedaiCategory,
                extra, location.getLatitude(), location.getLongitude(), null, HOME_WORK_ALGORITHM_TYPE);
    }

    /**
     * Keeps the last point seen for each extra, then looks up extras formatted from 1 to N, where
     * N is the number of distinct extras. Example: extras numbered 1, 2, 2 and 5 give N = 3, so it
     * returns the later point for 2 after the point for 1, and drops 5.
     */
    private static List<Poi> uniqueByExtra(List<Poi> pois) {
        Map<String, Poi> extraMap = new HashMap<>();
        for (Poi poi : pois) {
            extraMap.put(poi.getExtra(), poi);
        }

        List<Poi> uniquePois = new ArrayList<>();
        for (int i = 1; i <= extraMap.keySet().size(); i++) {
            Poi poi = extraMap.get(String.format(Locale.ENGLISH, decodeString(11, '\u57cb', 632).intern(), i));
            if (poi != null) {
                uniquePois.add(poi);
            }
        }

        logger.fine(decodeString(75, '\0', 643).intern(), pois, uniquePois);
        return uniquePois;
    }

    /**
     * Numbers extras from 1 in list order, the same pattern uniqueByExtra looks up, so later runs
     * can pair them by index.
     */
    private void saveLocations(List<Location> newWorkLocations) {
        int workPoiNumber = 1;
        for (Location location : newWorkLocations) {
            String extra = String.format(Locale.ENGLISH, decodeString(11, '\u57cb', 632).intern(), workPoiNumber);
            Poi poi = createPoi(location, decodeString(4, '\0', 16).intern(), extra);
            logger.fine(decodeString(33, '\ub666', 718).intern(), decodeString(11, '\u34dd', 118).intern(), poi);
            PoiDatabase.insertPoi(poiStore.openDatabase(), poi);
            ++workPoiNumber;
        }
    }

    private void deletePois(List<Poi> pois) {
        for (Poi poi : pois) {
            logger.fine(decodeString(38, '\0', 751).intern(), poi, decodeString(11, '\u34dd', 118).intern());
            // Uses each point's own algorithm type rather than the constant.
            PoiDatabase.deletePoi(poiStore.openDatabase(), poi.getPoiId(), poi.getAlgorithmType());
        }
    }

    /**
     * Pairs the i-th point with the i-th location. Example: three points and two locations update
     * two and delete the third; one point and three locations update it and insert two more with
     * extras numbered 2 and 3.
     */
    private void updatePoisLocation(List<Location> newWorkLocations, List<Poi> currentWorkPois) {
        Iterator<Poi> poiIterator = currentWorkPois.iterator();
        int idx = 0;
        while (poiIterator.hasNext()) {
            Poi poi = poiIterator.next();
            if (newWorkLocations.size() > idx) {
                Location newWorkLocation = newWorkLocations.get(idx);
                Poi poiToUpdate = new Poi(poi.getPoiId(), poi.getName(),
                        poi.getRawType(), poi.getSubtype(), poi.getType(),
                        poi.getCategory(), poi.getExtra(), newWorkLocation.getLatitude(),
                        newWorkLocation.getLongitude(), poi.getPolygon(), HOME_WORK_ALGORITHM_TYPE);
                PoiDatabase.updatePoi(poiStore.openDatabase(), poiToUpdate.getPoiId(), HOME_WORK_ALGORITHM_TYPE, poiToUpdate);
                logger.fine(decodeString(35, '\u4068', 789).intern(), poiToUpdate, decodeString(11, '\u34dd', 118).intern());
            } else {
                logger.fine(decodeString(38, '\0', 751).intern(), poi, decodeString(11, '\u34dd', 118).intern());
                PoiDatabase.deletePoi(poiStore.openDatabase(), poi.getPoiId(), HOME_WORK_ALGORITHM_TYPE);
            }
            ++idx;
        }
        for (; idx < newWorkLocations.size(); ++idx) {
            String extra = String.format(Locale.ENGLISH, decodeString(11, '\u57cb', 632).intern(), idx + 1);
            PoiDatabase.insertPoi(poiStore.openDatabase(), createPoi(newWorkLocations.get(idx), decodeString(4, '\0', 16).intern(), extra));
        }
    }

    /**
     * Both callers use size or isEmpty on the result, so a null list is replaced with an empty
     * one.
     */
    private List<Poi> loadPersonalPois(String markerType) {
        List<Poi> pois = personalPoiManager.getPersonalPoiList(decodeString(28, '\u7dd4', 824).intern(),
                new String[]{markerType, Integer.toString(HOME_WORK_ALGORITHM_TYPE)},
                decodeString(3, '\0', 852).intern(), null);
        if (pois == null) {
            pois = new ArrayList<>();
        }
        return pois;
    }

    /**
     * Returns null when the visit has no location or no points are stored. Otherwise it returns
     * the closest point strictly within 100 m, or null if none is that close; on a tie the earlier
     * point wins.
     */
    public final Poi findNearestPoi(VisitEvent visitEvent, String markerType) {
        Location loc;
        if (visitEvent.getLocation() == null) {
            loc = null;
        } else {
            loc = new Location("");
            loc.setLatitude(visitEvent.getLocation().getLatitude());
            loc.setLongitude(visitEvent.getLocation().getLongitude());
        }
        if (loc == null) {
            return null;
        }
        Poi nearestPoi = null;
        List<Poi> personalPois = loadPersonalPois(markerType);
        if (personalPois.isEmpty()) {
            return null;
        }
        double min_dist = Double.MAX_VALUE;
        double current_dist;
        // One Location is reused for every point, which works because distanceTo is read before
        // the next overwrite.
        Location poiLocation = new Location("");
        for (Poi poi : personalPois) {
            poiLocation.setLatitude(poi.getLatitude());
            poiLocation.setLongitude(poi.getLongitude());
            current_dist = poiLocation.distanceTo(loc);
            if (current_dist < 100.0 && current_dist < min_dist) {
                min_dist = current_dist;
                nearestPoi = poi;
            }
        }
        return nearestPoi;
    }

    // Decodes a string from the packed character table.
    public static String decodeString(int length, char mask, int offset) {
        // Character i is table[offset + i] XOR (i × stringKey) XOR mask, and the cast to char
        // keeps the low 16 bits. Offset plus length must stay within the 855-entry table.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ i * stringKey ^ mask);
        }
        return new String(chars);
    }

    /**
     * Reads the bytes as big-endian chars, two bytes each, into a table of 855 entries. Any
     * failure is rethrown unchecked, which aborts class initialization.
     */
    static void loadStrings() {
        try {
            stringKey = 3197460032552562347L;
            char[] chars = new char[855];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 855);
            encodedStrings = chars;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Turns location updates into POI enter and exit events. Each handled location is scored against
 * the POI list cached for a work mode, and the highest-scoring POI is written to the state store.
 * The result is then compared with the POI and confidence stored before, and the listeners are
 * told about any change. The per-mode states in the mode manager are shared by every method:
 * stop() rebuilds them, restores each cache file and registers for location updates, while start()
 * unregisters, cancels pending tasks and clears those states.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Pair;

import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.common.JedAIAsyncTask;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.poi.WorkMode;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks the current POI from location updates and notifies listeners when a POI is entered or exited.
 */
@Singleton
public class PoiLocationTracker implements LocationListener, PoiSource {

    private static final JedAILogger LOG = JedAILogger.getLogger(PoiLocationTracker.class);

    private final PoiLocationManager modeManager;
    private final LocationSensorManager updateScheduler;
    private final PoiScorer poiMatcher;
    private final LocationChangeDetector locationFilter;
    /**
     * Holds the last POI and confidence that handleLocation compares against; refresh() clears it.
     */
    private final PoiStateStore preferences;
    private final Clock configProvider;
    private final DeviceSettings connectivityChecker;

    private final Context context;

    /**
     * Set on each handled location and passed to isRunning(), so it is null until the first
     * location reaches handleLocation.
     */
    private Location lastLocation = null;

    /**
     * Constructs a new PoiLocationTracker with specified dependencies.
     */
    @Inject
    public PoiLocationTracker(Context context,
                              PoiLocationManager locationManager,
                              PoiScorer deltaManager,
                              LocationChangeDetector filter,
                              PoiStateStore preferences,
                              LocationSensorManager scheduler,
                              DeviceSettings checker,
                              Clock configProvider) {
        this.context = context;
        this.poiMatcher = deltaManager;
        this.locationFilter = filter;
        this.updateScheduler = scheduler;
        this.connectivityChecker = checker;
        this.modeManager = locationManager;
        this.preferences = preferences;
        this.configProvider = configProvider;

        // Field initializers run before the constructor body, so modeListener is already built
        // here; locations delivered by the mode manager then flow into handleLocation.
        this.modeManager.locationCallback = modeListener;
    }

    /**
     * Internal callback listener for mode manager
     */
    private final PoiLocationManager.LocationCallback modeListener = new PoiLocationManager.LocationCallback() {
        @Override
        public final void onLocation(Location location, WorkMode mode) {
            // The store and lastLocation are updated before listeners get onTrackingUpdate, so a
            // listener reading them sees this location's result.
            handleLocation(location, mode);
            for (PoiListener l : listeners) {
                l.onTrackingUpdate();
            }
        }
    };

    @Override
    public void onLocationChanged(Location location) {
        // Without ready mode states there are no caches to score, so the update is dropped.
        if (!modeManager.isAllModesReady()) {
            return;
        }
        WorkMode lastMode = WorkMode.DEFAULT;
        // A true result means the mode manager has taken this location, and it is not scored again
        // here; the mode is always DEFAULT on this path.
        if (modeManager.processLocation(location, lastMode, false)) {
            return;
        }
        // Only moves the detector judges significant are re-scored, which avoids rescoring on
        // small jitter.
        if (locationFilter.isSignificantMove(location)) {
            handleLocation(location, lastMode);
        }
    }

    private void handleLocation(Location location, WorkMode mode) {
        lastLocation = location;
        LOG.fine(decodeString(251714010, (short) 0, -513819074, -10, (byte) 0).intern(), location, mode.name());

        // Requires a state for this mode in modeStates; start() clears that map, and stop()
        // rebuilds it.
        PoiCache scheduler = modeManager.modeStates.get(mode).scheduler;
        // Scores a copy so the scoring works on a snapshot of the cached list.
        List<Poi> pois = new ArrayList<>(scheduler.pois);
        Map<Poi, Float> scores = PoiScorer.scorePois(location, pois);
        Pair<Poi, Float> pair = pickNearest(scores);
        Poi poi = pair.first;
        // Unboxing is fine here because pickNearest never returns a null score.
        float score = pair.second;

        Poi lastPoi = preferences.poi;
        float lastScore = preferences.confidence;

        // With no POI before or now, the store is left untouched and nothing is logged or
        // notified.
        if (lastPoi == null && poi == null) {
            return; // No change, no action needed.
        }

        String currentPoiName = (poi == null ? decodeString(251714052, (short) 0, -513819061, -47, (byte) 0).intern() : poi.toString());
        String lastPoiName = (lastPoi == null ? decodeString(251714052, (short) 0, -513819061, -47, (byte) 0).intern() : lastPoi.toString());
        LOG.fine(decodeString(251714057, (short) 0, -513819057, -30, (byte) 0).intern() + currentPoiName + decodeString(251714079, (short) 0, -513819107, -40, (byte) 0).intern() + score + decodeString(251714091, (short) 0, -513819046, -44, (byte) 0).intern() + lastPoiName + decodeString(251714079, (short) 0, -513819107, -40, (byte) 0).intern() + lastScore + decodeString(251714099, (short) 0, -513819046, -52, (byte) 0).intern());

        // The store is updated before any notification so listeners that read it see the new POI.
        // Accuracy is truncated to an int, so 12.7 m is stored as 12.
        preferences.update(poi, score, configProvider.getCurrentTimeMillis(),
                new JedAILocation(new Point(location.getLatitude(), location.getLongitude()), (int) location.getAccuracy(), location.getAltitude()));

        // Left a POI
        if (lastPoi != null && poi == null) {
            notifyPoiExited(location, lastPoi);
            return;
        }

        // Entered a new POI
        if (lastPoi == null && poi != null) {
            notifyPoiEntered(location, poi);
            return;
        }

        // Still at a POI: switching to another one counts as an exit and an entry
        if (lastPoi != null && poi != null) {
            // A change of id is reported as an exit from the old POI followed by an entry to the
            // new one. For example, going from A to B gives onPoiExited(A) and then
            // onPoiEntered(B).
            if (lastPoi.getId() != poi.getId()) {
                // Exited old, entered new
                notifyPoiExited(location, lastPoi);
                notifyPoiEntered(location, poi);
            } else if (Math.abs(lastScore - score) > 0.01) {
                return;
            }
        }
    }

    /**
     * Takes the entry with the highest score. A null or empty map gives (null, 1.0f).
     */
    private static Pair<Poi, Float> pickNearest(Map<Poi, Float> scores) {
        // The placeholder score of 1.0 comes with a null POI, which handleLocation treats as being
        // at no POI.
        if (scores == null || scores.entrySet().isEmpty()) {
            return new Pair<>(null, 1.0f);
        }
        // Starts from the first entry and replaces it only on a strictly higher score, so ties
        // keep the entry met first. For example, {A:0.4, B:0.9, C:0.9} gives B if B is iterated
        // before C.
        Map.Entry<Poi, Float> first = scores.entrySet().iterator().next();
        for (Map.Entry<Poi, Float> entry : scores.entrySet()) {
            if (entry.getValue() > first.getValue()) {
                first = entry;
            }
        }
        return new Pair<>(first.getKey(), first.getValue());
    }

    private void notifyPoiEntered(Location location, Poi poi) {
        for (PoiListener listener : listeners) {
            listener.onPoiEntered(location, poi);
        }
    }

    private void notifyPoiExited(Location location, Poi poi) {
        for (PoiListener listener : listeners) {
            listener.onPoiExited(location, poi);
        }
    }

    @Override
    public final void refresh() {
        // Wipes the stored POI state, then reloads it so the in-memory POI and confidence match
        // the cleared storage.
        preferences.preferences.edit().clear().apply();
        preferences.load();
        // Mode caches are reset only when every mode state exists; otherwise only the store is
        // cleared.
        if (modeManager.isAllModesReady()) {
            for (WorkMode mode : WorkMode.values()) {
                PoiCache cache = modeManager.modeStates.get(mode).scheduler;
                cache.prefs.edit().clear().apply();
                // The cache file lives in the app's private files directory
                cache.context.getFileStreamPath(cache.name + PoiCache.decodeName(new int[]{-1885429110, -1237353784, -25290356, -2139207853, 785512547, 1143123656}, 11).intern()).delete();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        // The result is whatever the mode manager reports for the last handled location in DEFAULT
        // mode, and that location may be null.
        return modeManager.update(lastLocation, WorkMode.DEFAULT);
    }

    @Override
    public final Poi findNearestPoi(Location location) {
        // Returns null rather than failing when the mode states are not ready.
        if (!modeManager.isAllModesReady()) return null;
        PoiCache scheduler = modeManager.modeStates.get(WorkMode.DEFAULT).scheduler;
        Pair<Poi, Float> pair = pickNearest(PoiScorer.scorePois(location, new ArrayList<>(scheduler.pois)));
        return pair.first;
    }

    @Override
    public final void start() {
        // Unregisters from both registration paths used by stop(), so neither a single update nor
        // repeating updates can arrive afterwards.
        updateScheduler.stopListening(this);
        updateScheduler.removeUpdates(this);
        if (!modeManager.isAllModesReady()) return;
        for (WorkMode mode : WorkMode.values()) {
            JedAIAsyncTask helper = modeManager.modeStates.get(mode).helper;
            if (helper != null) {
                // Pending tasks are cancelled before their states are dropped, since after the
                // clear nothing here can reach them.
                helper.cancel();
            }
        }
        // After this, any method that looks up a mode state finds no entry until stop() rebuilds
        // the map.
        modeManager.modeStates.clear();
    }

    @Override
    public final void stop() {
        for (WorkMode mode : WorkMode.values()) {
            // A fresh state replaces any earlier one for each mode, so calling this twice does not
            // mix old and new caches.
            ProcessingContext state = ModeStateFactory.create(modeManager.context, modeManager.repository, mode);
            modeManager.modeStates.put(mode, state);
            PoiCache cache = state.scheduler;
            File cacheFile = cache.context.getFileStreamPath(cache.name + PoiCache.decodeName(new int[]{-1885429110, -1237353784, -25290356, -2139207853, 785512547, 1143123656}, 11).intern());
            try {
                // Restore the cached POIs and their location if a cache file was written before
                if (cacheFile.exists()) {
                    InputStream stream = cache.context.openFileInput(cache.name + PoiCache.decodeName(new int[]{-1885429110, -1237353784, -25290356, -2139207853, 785512547, 1143123656}, 11).intern());
                    ObjectInputStream objectStream = new ObjectInputStream(stream);
                    cache.pois = (List) objectStream.readObject();
                    cache.lastLocation = new Location("");
                    cache.lastLocation.setLatitude(cache.prefs.getFloat(PoiCache.decodeName(new int[]{1010876927, -1322506288}, 3).intern(), 0.0F));
                    cache.lastLocation.setLongitude(cache.prefs.getFloat(PoiCache.decodeName(new int[]{-105206471, -1977136485}, 4).intern(), 0.0F));
                    objectStream.close();
                    stream.close();
                    // The cache is marked dirty in every branch: after a restore, when there is no
                    // file, and after a failure.
                    cache.dirty = true;
                    PoiCache.LOG.fine(PoiCache.decodeName(new int[]{2112131243, 1176222083, -1306447012, 1642407994, -1810980164, -1987959490, 123945028, -182641795, 1962548080, -1010092787, 955011502, -466060179, 1909759061, 2138272468}, 28).intern(), cache.name);
                } else {
                    cache.dirty = true;
                }
            } catch (Exception e) {
                PoiCache.LOG.error(PoiCache.decodeName(new int[]{-1048217702, -2090395196, -1378646550, 166807625, -1453593671, 115709505, 1802800455, 1163408819, 85284422, 350789863, 2025267218, 143907053, 42557367, 531095961, -1878942550, 107235444, 1500996057, 210613445, 1842443788, 758338809, -1082038777, 1458677182, -1425746342, 620069529}, 46).intern(), cache.name);
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                cache.dirty = true;
            }
        }
        // On low battery only one update is asked for, with the same 60000 value that the
        // repeating registration uses otherwise.
        if (connectivityChecker.isBatteryLow(context)) {
            LOG.info(decodeString(251714099, (short) 0, -513819042, 36, (byte) 0).intern(), 60000L);
            updateScheduler.requestSingleUpdate(this, 60000L);
        } else {
            LOG.info(decodeString(251714187, (short) 0, -513819042, 38, (byte) 0).intern(), 60000L);
            updateScheduler.registerLocation(this, 60000L);
        }
    }

    /**
     * Status and provider changes are ignored; only onLocationChanged acts on the system location
     * callbacks.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * A set, so adding the same listener twice keeps one copy; the order in which listeners are
     * notified is not fixed.
     */
    private Set<PoiListener> listeners = new HashSet<>();

    @Override
    public final ArrayList<Poi> getPois() {
        // Returns an empty list, not null, when the mode states are missing.
        if (!modeManager.isAllModesReady()) {
            return new ArrayList<>();
        }
        PoiCache scheduler = modeManager.modeStates.get(WorkMode.DEFAULT).scheduler;
        // A copy, so a caller changing it leaves the cached list unchanged.
        return new ArrayList<>(scheduler.pois);
    }

    @Override
    public final void addListener(PoiListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(PoiListener listener) {
        listeners.remove(listener);
    }

    /**
     * Interface for listening to POI-related location events
     */
    public interface PoiListener {
        /**
         * Called only for locations delivered through the mode manager callback, after they are
         * handled; the onLocationChanged path never calls it.
         */
        void onTrackingUpdate();
        /**
         * Called when a location update entered a Point of Interest.
         *
         * @param location The location of the event.
         * @param poi      The POI that was entered.
         */
        void onPoiEntered(Location location, Poi poi);

        /**
         * Called when a location update exited a Point of Interest.
         *
         * @param location The location of the event.
         * @param poi      The POI that was exited.
         */
        void onPoiExited(Location location, Poi poi);
    }

    private static int decodeCharBase;
    private static int decodeKeyOffset;
    private static int decodeShift;
    private static byte[] decodeBytes;
    private static short[] decodeShorts;

    /**
     * Builds a string one char at a time. The first char is offset plus decodeCharBase, and each
     * later char adds a table entry, adjusted by key and masked by bitmask, to the char before it,
     * walking the table backwards. A length of round plus decodeShift equal to -1 means the length
     * is read from the table instead.
     */
    private static String decodeString(int param, short key, int offset, int round, byte bitmask) {
        StringBuilder sb = new StringBuilder();
        int size = round + decodeShift;
        boolean isByte = size == -1;
        if (isByte) {
            size = decodeBytes == null ? (short) (decodeShorts[decodeKeyOffset + param] + decodeShift) : (byte) (decodeBytes[decodeKeyOffset + param] + decodeShift);
        }
        if (size > 0) {
            int index = param + size - 2 + decodeKeyOffset + (isByte ? 1 : 0);
            char ic = (char) (offset + decodeCharBase);
            sb.append(ic);
            for (int i = 1; i < size; i++) {
                ic += decodeBytes != null ? (byte) (decodeBytes[index] + key) ^ bitmask : (short) (decodeShorts[index] + key) ^ bitmask;
                sb.append(ic);
                index--;
            }
        }
        return sb.toString();
    }

    /**
     * Must run before any decodeString call; the static block below ensures this when the class
     * loads.
     */
    static void initDecodeTables() {
        decodeCharBase = 513819139;
        decodeBytes = new byte[]{76, -74, 91, -29, 29, -69, 1, -11, 2, 77, -75, -7, 3, -8, 87, -12, -81, 77, -75, 91, -26, -52, 5, 73, -73, -6, 31, 48, -75, 8, -2, -3, 5, 67, -79, -5, 84, -84, -1, 6, 13, 33, -6, -1, 80, -79, 33, 59, -29, 29, -87, 18, 23, 46, -14, -59, -6, -1, 80, -65, 65, -68, -1, -17, 13, 4, 2, -2, 19, -26, -43, 2, -11, 9, 1, -5, 3, -8, -1, 44, 35, 59, -29, 29, -68, -8, 29, 47, -61, 11, -21, 4, 13, -15, 6, 5, 73, -69, -7, -4, 3, 12, -18, 83, -83, 15, -10, -1, 12, -2, -14, 10, -3, 0, 3, -4, 77, -93, 77, -75, 91, -72, -12, 11, -14, 87, -83, 5, -1, 6, -11, 19, -2, -12, 3, 76, -9, -60, 1, -11, 34, 45, -69, -17, 13, -10, 0, 18, 17, 40, 8, -68, -1, -14, -2, 47, 38, -68, -1, -21, 17, -4, 4, -11, 4, 1, 79, -71, -7, 5, -11, 19, -21, 13, -11, 17, 2, 11, -21, 4, 13, -15, 6, 5, 73, -69, -7, -4, 3, 12, -18, 83, -83, 15, -10, -1, 12, -2, -14, 10, -3, 0, 3, -4, 77, -93, 77, -75, 91, -72, -12, 11, -14, 87, -83, 5, -1, 6, -11, 19, -2, -12, 3, 76, -9, -60, 1, -11, 34, 45, -69, -17, 13, -10, 0, 18, 17, 40, 8, -75, -7, 3, -8, 3, 15, 23, 46, -68, -1, -21, 17, -4, 4, -11, 4, 1, 79, -71, -7, 5, -11, 19, -21, 13, -11, 17, 2, 0, 0, 0, 0, 0, 0, 0, 0};
        decodeKeyOffset = -251714010;
        decodeShift = 53;
    }

    static {
        initDecodeTables();
    }
}

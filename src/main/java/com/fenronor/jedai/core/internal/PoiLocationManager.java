/*
 * Turns incoming locations into point-of-interest lookups for each WorkMode and caches the
 * answers. processLocation acts only once every mode has a ProcessingContext whose cache reports
 * isDirty. It then uses that mode's LocationGate to skip modes that are backing off, and starts a
 * ReverseGeocodeTask when the fix has moved far enough or the call is triggered. The answer comes
 * back through taskCallback, which parses the POIs, stores and persists them in the mode's
 * PoiCache, and forwards a location to locationCallback. lastLocation and the per-mode contexts
 * are shared between these two paths.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.common.JedAIAsyncTask;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.poi.WorkMode;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PoiLocationManager {

    private static final JedAILogger logger = JedAILogger.getLogger(PoiLocationManager.class);
    private static final LocationCallback NO_OP_CALLBACK = new LocationCallback() {
        @Override
        public void onLocation(Location location, WorkMode mode) {
            // No operation
        }
    };
    private static int xorKey;

    static {
        // Runs at class load, so xorKey is set before decodeString first subtracts it from each
        // character.
        initXorKey();
    }

    /**
     * Receives each ReverseGeocodeTask response; mode supplies that mode's gate, cache and task
     * slot.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final ReverseGeocodeTask.ResultListener taskCallback = new ReverseGeocodeTask.ResultListener() {
        private static long seed = -8270569741699870353L;

        @Override
        public void onResult(String result, Location location, ProcessingContext mode) {
            // A null or empty response is only logged. Nothing is cached, the callback is not
            // called, and the task slot stays set.
            if (result == null || result.equals("")) {
                logger.fine(mixString("").intern(), location, mode.mode);
                return;
            }

            LocationGate throttle = mode.dao;
            LocationGate.LOGGER.fine(LocationGate.decodeString(new int[]{}, 56).intern(), throttle.state.name, throttle.failureCount);
            // A usable response clears the failure count that processLocation raised when it
            // launched the task.
            throttle.failureCount = 0;
            PoiJsonParser parser = poiStore;
            List<Poi> pois = parser.parsePois(result);

            logger.fine(mixString("").intern(), mode.mode, pois.size());

            PoiCache helper = mode.scheduler;
            helper.lastLocation = location;
            helper.pois = (pois != null) ? pois : Collections.emptyList();

            try {
                // Serializes the list to an app-private file named from the cache name, then saves
                // latitude and longitude as floats in preferences. Any exception is only logged,
                // and delivery below still happens.
                OutputStream fos = helper.context.openFileOutput(helper.name + PoiCache.decodeName(new int[]{}, 11).intern(),
                        Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(helper.pois);
                oos.close();
                fos.close();

                helper.prefs
                        .edit()
                        .putFloat(PoiCache.decodeName(new int[]{}, 3).intern(), (float) helper.lastLocation.getLatitude())
                        .apply();
                helper.prefs
                        .edit()
                        .putFloat(PoiCache.decodeName(new int[]{}, 4).intern(), (float) helper.lastLocation.getLongitude())
                        .apply();
            } catch (Exception e) {
                PoiCache.LOG.error(PoiCache.decodeName(new int[]{}, 40).intern(), helper.name, e.getMessage());
            }

            // Forwards the newer fix. Example: if this task started with a location at time 1000
            // and processLocation has since recorded one at 1500, the 1500 one is sent.
            if (lastLocation != null && lastLocation.getTime() > location.getTime()) {
                location = lastLocation;
            }

            locationCallback.onLocation(location, mode.mode);
            // Empties the slot so the next processLocation may launch a fresh task.
            mode.helper = null;
        }

        private String mixString(String input) {
            char[] keyData = input != null ? input.toCharArray() : null;
            keyData = CharPermutation.permute(seed, keyData);
            for (int i = 4; i < keyData.length; i++) {
                keyData[i] ^= keyData[i % 4] ^ (i - 4) * seed;
            }
            return new String(keyData, 4, keyData.length - 4);
        }
    };
    /**
     * isAllModesReady stays false while any WorkMode lacks an entry, which keeps processLocation
     * from reading a missing context.
     */
    final Map<WorkMode, ProcessingContext> modeStates = new HashMap<>(WorkMode.values().length);
    final SdkConfigManager repository;
    private final ConfigController scheduler;
    LocationCallback locationCallback = NO_OP_CALLBACK;
    private Location lastLocation = null;
    private String cacheKey;
    private PoiJsonParser poiStore;
    Context context;

    @Inject
    public PoiLocationManager(Context context, DeviceSettings deviceSettings, PoiJsonParser poiStore, SdkConfigManager locationRepository, ConfigController scheduler) {
        this.context = context;
        // Key handed to each ReverseGeocodeTask, built from fixed fragments plus the user agent
        // and the manufacturer.
        cacheKey = decodeString("", 3, true, 197, 2).intern() + deviceSettings.getUserAgent() + decodeString("", 1, true, 207, 1).intern() + deviceSettings.getManufacturer(context);
        this.poiStore = poiStore;
        this.repository = locationRepository;
        this.scheduler = scheduler;
    }

    /**
     * A null location is logged and rejected. Otherwise the call counts as triggered, so the
     * movement check is bypassed.
     */
    public boolean update(Location location, WorkMode mode) {
        if (location == null) {
            logger.info(decodeString("", 47, true, 202, 21).intern());
            return false;
        }
        return this.processLocation(location, mode, true);
    }

    /**
     * True only when every WorkMode has a context whose cache reports isDirty.
     */
    public boolean isAllModesReady() {
        for (WorkMode workMode : WorkMode.values()) {
            if (!(this.modeStates.get(workMode) != null && modeStates.get(workMode).scheduler.isDirty())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the location was handled: the mode is backing off, a task was started, or
     * one is still running. Returns false when not all modes are ready, or when the fix has not
     * moved far enough and the call is not triggered.
     */
    public boolean processLocation(Location location, WorkMode mode, boolean isTriggered) {
        if (this.isAllModesReady()) {
            // Stored before the gate checks, so even skipped fixes become the newest known
            // location.
            this.lastLocation = location;
            ProcessingContext helper = this.modeStates.get(mode);
            if (helper.dao.isBackingOff()) {
                return true;
            } else {
                if (helper.dao.hasMovedBeyond(location) || isTriggered) {
                    JedAIAsyncTask task = helper.helper;
                    // At most one task runs per mode: a new one starts only if the slot is empty
                    // or its task has finished.
                    if (task == null || task.status == JedAIAsyncTask.Status.FINISHED) {
                        LocationGate throttle = helper.dao;
                        // Raised before launch, so a failed or empty response leaves the count
                        // increased.
                        throttle.lastAttemptTime = System.currentTimeMillis();
                        throttle.failureCount++;
                        LocationGate.LOGGER.fine(LocationGate.decodeString(new int[]{}, 54).intern(), throttle.state.name, throttle.failureCount);
                        logger.fine(decodeString("", 64, true, 197, 11).intern(), location, helper.scheduler.name);
                        ReverseGeocodeTask newTask = new ReverseGeocodeTask(this.cacheKey, location, helper, this.taskCallback, this.scheduler);
                        helper.helper = newTask;
                        Void[] params = new Void[0];
                        newTask.executeOnExecutor(JedAIAsyncTask.DEFAULT_EXECUTOR, params);
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Takes the first startIdx chars and shifts each by checksum minus xorKey. It then rotates
     * them left by byteQuality and reverses them when calculateChecksum is set. Rotation example:
     * startIdx 5 and byteQuality 2 give rest 3, turning abcde into cdeab.
     */
    private static String decodeString(String isValidMsisdn, int startIdx, boolean calculateChecksum, int checksum, int byteQuality) {
        char[] source = isValidMsisdn != null ? isValidMsisdn.toCharArray() : null;
        char[] shifted = new char[startIdx];
        for (int i = 0; i < startIdx; i++) {
            shifted[i] = (char) (source[i] + checksum);
            shifted[i] -= xorKey;
        }

        // Rotate left by byteQuality characters
        if (byteQuality > 0) {
            char[] copy = new char[startIdx];
            System.arraycopy(shifted, 0, copy, 0, startIdx);
            int rest = startIdx - byteQuality;
            System.arraycopy(copy, 0, shifted, rest, byteQuality);
            System.arraycopy(copy, byteQuality, shifted, 0, rest);
        }

        char[] result;
        if (calculateChecksum) {
            result = new char[startIdx];
            for (int i = 0; i < startIdx; i++) {
                result[i] = shifted[startIdx - i - 1];
            }
        } else {
            result = shifted;
        }
        return new String(result);
    }

    static void initXorKey() {
        xorKey = 112;
    }

    public interface LocationCallback {
        void onLocation(Location location, WorkMode mode);
    }
}

package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import com.fenronor.jedai.core.logger.JedAILogger;

public abstract class AbstractLocationTracker {
    private static char[] cipherTable;
    private static char cipherKey;

    static {
        initCipher();
    }

    protected ModuleRegistry callback;
    protected TripDetectionContext tracker;
    protected static final JedAILogger logger = JedAILogger.getLogger(AbstractLocationTracker.class);

    protected final boolean isGpsReady() {
        return tracker.estimate.isEnabled();
    }

    protected final boolean isMoving() {
        return tracker.estimate.isPending();
    }

    protected final boolean isStationary() {
        return tracker.estimate.isActive();
    }

    protected final float getMinSpeed() {
        return tracker.estimate.distance;
    }

    protected final float getMaxSpeed() {
        return tracker.estimate.confidence;
    }

    protected final float getSpeedRatio() {
        return tracker.estimate.bearing;
    }

    protected final AbstractLocationTracker enterState(String message) {
        logger.fine(message + decode((byte) 79, 44, "").intern());
        AbstractLocationTracker next = createChild(2, true);
        tracker.estimate.enabled = false;
        return next;
    }

    protected final float getAccuracy() {
        return tracker.estimate.ratio;
    }

    protected final long getTimestamp() {
        return tracker.stats.sixthFix;
    }

    protected final boolean isLocationValid() {
        return tracker.stats.isReady();
    }

    protected final void markReady() {
        tracker.stats.ready = true;
    }

    protected final boolean isAvailable() {
        return tracker.isEnabled();
    }

    public final int computeSteps(boolean enableSmoothing) {
        LocationSnapshot data = tracker.stats;
        DetectionResult estimate = tracker.estimate;

        int steps = 0;
        int rawDelta = data.status;
        int lastCount = estimate.count;

        boolean isValid = rawDelta != -1 && lastCount != 0 && lastCount != -1;
        if (isValid) {
            steps = rawDelta - lastCount;
        }

        long now = data.firstTime;
        long startTime = data.secondTime;

        logger.fine(decode((byte) 36, 159, "").intern(), rawDelta, lastCount, isValid, now, startTime);

        if (enableSmoothing) {
            long elapsed = now - startTime;
            boolean isShortDuration = elapsed < 120000;
            if (!isShortDuration) {
                steps = (int) (steps * (60000.0f / elapsed));
            }
        }

        data.secondTime = tracker.clock.getCurrentTimeMillis();
        estimate.count = rawDelta;

        tracker.persistState(getVersion());

        return steps;
    }

    protected final void setStartTime(long startTime) {
        tracker.stats.thirdTime = startTime;
    }

    protected final boolean shouldUpdate(long currentTime) {
        Pair<Long, Location> bestPair = tracker.getBestLocation();
        if (isMoving()) {
            // Moving logic, store the best location
            storeLocation(bestPair);
        } else {
            if (bestPair == null) {
                // No best location available, only log it
                logger.error(decode((byte) 106, 21, "").intern());
            } else {
                Location storedLocation = tracker.stats.thirdLocation;
                Location newLocation = bestPair.second;

                if (storedLocation == null) {
                    // Initialize stored location if it's null
                    storeLocation(tracker.getBestLocation());
                } else if (newLocation != null) {
                    // Update the stored location if the new location is significantly different from the stored one
                    float threshold = 500;
                    if (storedLocation.distanceTo(newLocation) - storedLocation.getAccuracy() - newLocation.getAccuracy() > threshold) {
                        storeLocation(tracker.getBestLocation());
                    }
                }
            }
        }

        // Calculate whether the location needs refreshing based on timestamps
        return needsRefresh(currentTime);
    }

    private boolean needsRefresh(long currentTime) {
        // Check if new location is old
        boolean isNewLocationOld = isLastLocationOld(currentTime);
        if (isNewLocationOld) {
            return true;
        }

        // Check if the stored location is expired
        boolean isLastLocationExpired = isExpired(currentTime, tracker.stats);
        if (isLastLocationExpired) {
            return true;
        }

        return false;
    }

    // True only when a last location exists and is at least 25 minutes old
    private boolean isLastLocationOld(long currentTime) {
        Pair<Long, Location> bestLocationPair = tracker.getBestLocation();
        boolean isOld = bestLocationPair != null && bestLocationPair.second != null && (currentTime - bestLocationPair.second.getTime()) >= 25 * 60 * 1000;
        return isOld;
    }

    private static boolean isExpired(long currentTime, LocationSnapshot data) {
        boolean isExpired = (currentTime - data.sixthFix) > (25 * 60 * 1000);
        return isExpired;
    }

    protected final void resetState(boolean cleanup) {
        DetectionResult estimate = tracker.estimate;
        LocationSnapshot stats = tracker.stats;

        estimate.ratio = 0;
        estimate.count = 0;

        stats.secondTime = 0;
        stats.status = -1;
        stats.firstTime = 0;
        stats.ready = false;
        stats.lastTime = 0;
        stats.firstCount = 1;
        stats.secondCount = 0;
        stats.firstFix = 0;
        stats.firstLocation = null;
        stats.secondFix = 0;

        Pair<Long, Location> savedEntry = cleanup ? tracker.eventSink.getLastLocation() : null;
        if (savedEntry != null) {
            stats.fourthFix = savedEntry.second.getTime();
            stats.secondLocation = savedEntry.second;
            stats.thirdFix = savedEntry.first;
        } else {
            stats.fourthFix = tracker.stats.sixthFix;
            stats.secondLocation = tracker.stats.thirdLocation;
            stats.thirdFix = tracker.stats.fifthFix;
        }

        tracker.enabled = true;
        tracker.persistState(getVersion());
    }

    protected final void restart() {
        storeLocation(tracker.getBestLocation());
        updateLevel();
        tracker.persistState(getVersion());
    }

    protected final void update() {
        storeLocation(tracker.getBestLocation());

        LocationSnapshot stats = tracker.stats;

        stats.fourthFix = 0;
        stats.secondLocation = null;
        stats.thirdFix = 0;
        tracker.estimate.count = 0;
        stats.secondTime = 0;
        stats.status = -1;
        stats.firstTime = 0;
        stats.ready = false;

        Pair<Long, Location> bestLocationPair = tracker.getBestLocation();
        long lastTime = tracker.stats.lastTime;
        long timeDelta = tracker.clock.getCurrentTimeMillis() - lastTime;

        Pair<Long, Location> startLocation = null;
        Pair<Long, Location> stopLocation = null;

        if (timeDelta < 2 * 60 * 60 * 1000) {
            startLocation = tracker.locationCache.findLastLocation(lastTime, true);
            stopLocation = tracker.locationCache.findLastLocation(lastTime, false);
        }

        LocationPairHolder locationHolder = new LocationPairHolder(startLocation, stopLocation);
        startLocation = locationHolder.start;
        stopLocation = locationHolder.stop;

        boolean gpsReady = isGpsReady();

        if (gpsReady) {
            assignLocation(stats, bestLocationPair);
        } else if (startLocation != null) {
            if (stopLocation != null) {
                float distance = startLocation.second.distanceTo(stopLocation.second);
                float diffMeters = stats.lastCount * 0.7f;
                if (diffMeters < distance / 2.0f) {
                    startLocation = stopLocation;
                }
            }
            stats.firstLocation = startLocation.second;
            stats.firstFix = startLocation.first.longValue();
            Location loc = startLocation.second;
            long matchTime = tracker.findMatchingTime(loc);
            if (matchTime == -1) {
                stats.secondFix = tracker.clock.getCurrentTimeMillis();
            } else {
                stats.secondFix = matchTime;
            }
        } else {
            assignLocation(stats, bestLocationPair);
        }

        updateLevel();
        tracker.persistState(getVersion());
    }

    private void assignLocation(LocationSnapshot data, Pair<Long, Location> locationEntry) {
        data.secondFix = tracker.clock.getCurrentTimeMillis();
        if (locationEntry != null) {
            data.firstFix = locationEntry.first;
            data.firstLocation = locationEntry.second;
        }
    }

    private void updateLevel() {
        LocationSnapshot data = tracker.stats;
        if (isMoving()) {
            data.firstCount = 2;
            data.secondCount = 2;
            return;
        }

        data.firstCount = 1;
        data.secondCount = 0;
        boolean highRatio = getAccuracy() > 0.90f;
        int newLevel = highRatio ? 2 : 1;
        if (isStationary() && getAccuracy() > 0.65f) {
            newLevel = 2;
        }

        if (newLevel > data.firstCount) {
            data.firstCount = newLevel;
        }
    }


    private void storeLocation(Pair<Long, Location> locationPair) {
        if (locationPair != null && locationPair.second != null) {
            tracker.stats.thirdLocation = locationPair.second;
            tracker.stats.fifthFix = locationPair.first;
            tracker.stats.sixthFix = tracker.clock.getCurrentTimeMillis();
        }
    }

    protected final void refresh() {
        storeLocation(tracker.getBestLocation());
    }

    protected static float mapProviderWeight(String providerName) {
        // Match the hash first, then compare against the decoded name
        int index = -1;
        int hashCode = providerName.hashCode();
        if (hashCode == 102570) {
            if (providerName.equals(TripDetectionSettings.decryptString("").intern())) {
                index = 1;
            }
        } else if (hashCode == 97798435) {
            if (providerName.equals(TripDetectionSettings.decryptString("").intern())) {
                index = 2;
            }
        } else if (hashCode == 1843485230
                && providerName.equals(TripDetectionSettings.decryptString("").intern())) {
            index = 0;
        }

        float weight;
        switch (index) {
            case 0:
                weight = 3;
                break;
            case 1:
                weight = 7;
                break;
            case 2:
                weight = 5;
                break;
            default:
                throw new IllegalStateException(TripDetectionSettings.decryptString("").intern());
        }
        return weight;
    }

    // Decodes an obfuscated string with a digraph substitution table
    private static String decode(byte offset, int length, String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] table = cipherTable;
        char key = cipherKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                char first = chars[index];
                int nextIndex = index + 1;
                char second = chars[nextIndex];
                if (first == second) {
                    result[index] = (char) (first - offset);
                    result[nextIndex] = (char) (second - offset);
                } else {
                    int firstRow = IntMath.divide(first, key);
                    int firstColumn = IntMath.remainder(first, key);
                    int secondRow = IntMath.divide(second, key);
                    int secondColumn = IntMath.remainder(second, key);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = IntMath.wrapIndex(firstRow, key);
                        int shiftedSecondRow = IntMath.wrapIndex(secondRow, key);
                        result[index] = table[IntMath.multiplyAdd(shiftedFirstRow, firstColumn, key)];
                        result[nextIndex] = table[IntMath.multiplyAdd(shiftedSecondRow, secondColumn, key)];
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = IntMath.wrapIndex(firstColumn, key);
                        int shiftedSecondColumn = IntMath.wrapIndex(secondColumn, key);
                        result[index] = table[IntMath.multiplyAdd(firstRow, shiftedFirstColumn, key)];
                        result[nextIndex] = table[IntMath.multiplyAdd(secondRow, shiftedSecondColumn, key)];
                    } else {
                        result[index] = table[IntMath.multiplyAdd(firstRow, secondColumn, key)];
                        result[nextIndex] = table[IntMath.multiplyAdd(secondRow, firstColumn, key)];
                    }
                }
            }
        }
        return new String(result);
    }

    static void initCipher() {
        cipherTable = new char[]{};
        cipherKey = '\u0007';
    }

    public abstract int getVersion();

    public abstract AbstractLocationTracker createCopy();

    protected abstract AbstractLocationTracker createChild(int depth, boolean flag);

}

/*
 * Implements one tracker state that, on each createCopy call, measures samples and speeds and
 * either keeps itself or hands control to a handler from the registry. Counts above 20 are
 * recorded in the shared stats. When isGpsReady holds, control goes to enterState. Otherwise the
 * state moves to handler 1 if the tracker is stationary or a speed measure exceeds its provider
 * weight while staying at or below 40. createChild forwards explicit state changes, notifying the
 * shared TripDetectionContext before each handoff.
 */
package com.fenronor.jedai.core.internal;

public final class VisitFlushStep extends AbstractLocationTracker {

    public VisitFlushStep(ModuleRegistry registry, TripDetectionContext tracker) {
        this.callback = registry;
        this.tracker = tracker;
    }
    
    @Override
    public final AbstractLocationTracker createCopy() {
        String reason = decodeString(48, '\0', 0).intern();
        int samples = computeSteps(false);
        logger.fine(decodeString(81, '\0', 48).intern(), samples, 20);
        // Only counts above 20 are recorded; the count and the first time are copied into the
        // shared stats so later states see them.
        if (samples > 20) {
            tracker.stats.lastTime = tracker.stats.firstTime;
            tracker.stats.lastCount = samples;
        }
        if (isGpsReady()) {
            return enterState(reason);
        }
        float minOnFoot = mapProviderWeight(decodeString(3, '\ub323', 129).intern());
        float minInVehicle = mapProviderWeight(decodeString(7, '\uffaa', 132).intern());
        float maxRadius = mapProviderWeight(decodeString(5, '\ue54e', 139).intern());
        boolean result = false;
        final float speed = getMaxSpeed();
        final float lowestspeed = getMinSpeed();
        final float averageSpeed = getSpeedRatio();
        if (isStationary()) {
            reason += decodeString(36, '\uddc5', 144).intern();
            result = true;
        } else if (speed > minOnFoot && speed <= 40.0F) {
            reason += decodeString(28, '\u5fff', 180).intern() + speed + decodeString(18, '\u8291', 208).intern() + minOnFoot;
            result = true;
        } else if (lowestspeed > minInVehicle && lowestspeed <= 40.0F) {
            reason += decodeString(32, '\0', 226).intern() + lowestspeed + decodeString(18, '\u8291', 208).intern() + minInVehicle;
            result = true;
        } else if (averageSpeed > maxRadius && averageSpeed <= 40.0F) {
            reason += decodeString(30, '\0', 258).intern() + averageSpeed + decodeString(18, '\u8291', 208).intern() + maxRadius;
            result = true;
        }
        // When no test matched, the same instance is returned, and the next call repeats every
        // check.
        if (!result) {
            logger.fine(reason + decodeString(9, '\u09f5', 288).intern());
            return this;
        }
        logger.fine(reason);
        update();
        tracker.notifyListener(0, 1);
        return callback.getHandler(1);
    }
    
    @Override
    public final int getVersion() {
        return 0;
    }
    
    @Override
    protected final AbstractLocationTracker createChild(int state, boolean forced) {
        // States 1 and 2 call update before the handoff; any other state only notifies and
        // switches.
        switch (state) {
        case 1:
        case 2:
            update();
            break;
        }
        tracker.notifyListener(0, state);
        return callback.getHandler(state);
    }
    private static long seed = 8595554055020042063L;
    private static char[] encodedChars = {};

    // Decodes a string from the encoded character table
    private static String decodeString(int length, char mask, int offset) {
        char[] array = new char[length];
        int i = 0;
        while (i < length) {
            array[i] = (char) (encodedChars[offset + i] ^ i * seed ^ mask);
            i++;
        }
        return new String(array);
    }
}

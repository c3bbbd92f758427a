/*
 * Chooses the tracker's next state each time createCopy runs, using the time, step count, speed
 * scores and accuracy from the trip-detection context. At 30 or more steps the tracker is marked
 * ready first. The pass then falls back to state 0 when no update is due or when moving with a
 * valid location. It jumps to state 2 when a speed score matches and accuracy is high enough,
 * stays on this instance when no rule fires, or hands off to enterState once GPS is ready.
 * createChild applies the state and notifies the listener. It then asks the registry for that
 * state's handler, while log text comes from decodeString slices of one shared char table.
 */
package com.fenronor.jedai.core.internal;

import java.nio.ByteBuffer;

public final class StartupCheck extends AbstractLocationTracker {
    // Counters that drive the parity checks spread through this class
    private static int guardCounter;
    private static long cipherKey = -5311588709464878758L;
    /**
     * guardIndex and guardCounter are rewritten from each other modulo 128, so after any update
     * they hold values in 0..127.
     */
    private static int guardIndex = 1;
    /**
     * Filled once by the static initializer; decodeString reads slices of it by offset and length.
     */
    private static char[] encodedChars;

    static {
        // Any failure while filling the table is rethrown unchecked, so class initialization fails
        // instead of leaving encodedChars null.
        try {
            char[] chars = new char[616];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 616);
            encodedChars = chars;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * callback supplies state handlers, and tracker supplies the clock, the listener and the
     * readings used below.
     */
    public StartupCheck(ModuleRegistry factory, TripDetectionContext context) {
        this.callback = factory;
        this.tracker = context;
    }

    @Override
    public final AbstractLocationTracker createCopy() {
        // Reading the clock once means every check and log line in this pass uses the same time t.
        final long t = tracker.clock.getCurrentTimeMillis();
        String message = decodeString(48, '\ua90e', 0).intern();
        final int count = computeSteps(true);
        logger.fine(decodeString(115, '\0', 48).intern(), Integer.valueOf(count), Integer.valueOf(30), Boolean.valueOf(isStationary()));
        // Both branches mark the tracker ready and set its start time to t; for example, a count
        // of 42 does this and a count of 29 skips it.
        if (count >= 30) {
            int next = guardIndex + 65;
            guardCounter = next % 128;
            if (next % 2 != 0) {
                markReady();
                setStartTime(t);
                int trap = 81 / 0;
            } else {
                markReady();
                setStartTime(t);
            }
        }

        // When no update is due at t, the pass logs the stored timestamp, t and 1500000, then
        // falls back to state 0 with resetState(false).
        if (!shouldUpdate(t)) {
            String text = new StringBuilder().append(message)
                    .append(decodeString(53, '\uf80c', 163).intern()).append(getTimestamp())
                    .append(decodeString(6, '\0', 216).intern()).append(t)
                    .append(decodeString(39, '\ufcd2', 222).intern()).append(1500000L)
                    .append(decodeString(38, '\0', 261).intern()).append(1500000L)
                    .toString();
            logger.fine(text);
            return createChild(0, false);
        }

        // Moving with a valid location refreshes, then takes state 0 with resetState(true).
        if (!isStationary() && isLocationValid()) {
            String text = new StringBuilder().append(message).append(decodeString(30, '\0', 299).intern()).toString();
            logger.fine(text);
            refresh();
            return createChild(0, true);
        }

        if (!isGpsReady()) {
            final float first = getMaxSpeed();
            final float second = getMinSpeed();
            final float third = getSpeedRatio();
            final float firstThreshold = mapProviderWeight(decodeString(3, '\0', 329).intern());
            final float secondThreshold = mapProviderWeight(decodeString(7, '\u182f', 332).intern());
            final float thirdThreshold = mapProviderWeight(decodeString(5, '\u2c10', 339).intern());

            // Only the first score (in order) above its threshold and at most 40 counts
            boolean firstMatched = false;
            boolean secondMatched = false;
            boolean thirdMatched = false;
            // For example, with firstThreshold 5, a first value of 45 exceeds it but is over 40,
            // so firstMatched stays false and second is tried next.
            if (first > firstThreshold) {
                int next = guardCounter + 77;
                guardIndex = next % 128;
                firstMatched = first <= 40.0F;
            }
            if (!firstMatched) {
                if (second > secondThreshold && second <= 40.0F) {
                    secondMatched = true;
                } else if (third > thirdThreshold && third <= 40.0F) {
                    int next = guardIndex + 103;
                    guardCounter = next % 128;
                    thirdMatched = true;
                }
            }

            boolean anyMatched;
            // anyMatched is true when any one of the three scores matched.
            if (!firstMatched) {
                int next = guardIndex + 107;
                guardCounter = next % 128;
                if (next % 2 != 0) {
                    ((StartupCheck) null).superHashCode();
                }
                anyMatched = secondMatched || thirdMatched;
            } else {
                anyMatched = true;
            }
            if (anyMatched) {
                int next = guardIndex + 51;
                guardCounter = next % 128;
            }

            boolean confident;
            // A stationary tracker needs accuracy of at least 0.65, and a moving one needs at
            // least 0.9. For example, a moving tracker with a match and accuracy 0.7 is not
            // confident.
            if (isStationary() && anyMatched && getAccuracy() >= 0.65F) {
                message = new StringBuilder().append(message).append(decodeString(67, '\0', 344).intern()).append(getAccuracy())
                        .append(decodeString(28, '\u8535', 411).intern()).append(0.65F).toString();
                confident = true;
            } else if (isStationary() || !anyMatched || !(getAccuracy() >= 0.9F)) {
                confident = false;
            } else {
                message = new StringBuilder().append(message).append(decodeString(36, '\u67c2', 439).intern()).append(getAccuracy())
                        .append(decodeString(28, '\u8535', 411).intern()).append(0.9F).toString();
                confident = true;
            }
            // A confident result goes to state 2, which restarts the tracker through createChild.
            if (confident) {
                logger.fine(message);
                return createChild(2, true);
            }

            // Otherwise the pass logs which score matched and returns this, so the next call
            // evaluates again.
            String text = new StringBuilder().append(message).append(decodeString(9, '\0', 475).intern()).toString();
            if (firstMatched) {
                text = new StringBuilder().append(text).append(decodeString(36, '\ue3ba', 484).intern()).append(first)
                        .append(decodeString(18, '\u956f', 520).intern()).append(firstThreshold).toString();
            } else if (secondMatched) {
                text = new StringBuilder().append(text).append(decodeString(40, '\uca99', 538).intern()).append(second)
                        .append(decodeString(18, '\u956f', 520).intern()).append(secondThreshold).toString();
            } else if (thirdMatched) {
                text = new StringBuilder().append(text).append(decodeString(38, '\0', 578).intern()).append(third)
                        .append(decodeString(18, '\u956f', 520).intern()).append(thirdThreshold).toString();
            }
            logger.fine(text);
            return this;
        }

        // Once GPS is ready, the decision passes to enterState with the message built so far.
        int next = guardIndex + 113;
        guardCounter = next % 128;
        return enterState(message);
    }

    @Override
    public final int getVersion() {
        int next = guardCounter + 95;
        guardIndex = next % 128;
        int result;
        if (next % 2 == 0) {
            result = 0;
        } else {
            result = 1;
        }
        int check = guardCounter + 29;
        guardIndex = check % 128;
        if (check % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    protected final AbstractLocationTracker createChild(final int state, final boolean flag) {
        int next = guardIndex + 73;
        guardCounter = next % 128;
        if (state != 0) {
            if (state == 2) {
                int inner = guardCounter + 33;
                guardIndex = inner % 128;
                restart();
                if (inner % 2 == 0) {
                    int trap = 39 / 0;
                }
            }
        } else {
            int inner = guardIndex + 69;
            guardCounter = inner % 128;
            resetState(flag);
            if (inner % 2 != 0) {
                ((StartupCheck) null).superHashCode();
            }
        }
        tracker.notifyListener(1, state);
        return callback.getHandler(state);
    }

    // XOR-decodes a slice of encodedChars
    private static String decodeString(final int length, final char key, final int offset) {
        final char[] result = new char[length];
        int next = guardCounter + 21;
        guardIndex = next % 128;

        int i = 0;
        while (i < length) {
            result[i] = (char) (encodedChars[offset + i] ^ i * cipherKey ^ key);
            i++;
            int step = guardIndex + 83;
            guardCounter = step % 128;
        }

        final String decodedString = new String(result);
        int step = guardIndex + 5;
        guardCounter = step % 128;
        return decodedString;
    }

    /**
     * The unchecked generic cast throws any Throwable, checked ones included, without declaring
     * it. The RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

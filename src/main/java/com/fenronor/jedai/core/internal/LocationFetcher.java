/*
 * Supplies the latest device location with its timestamp as a pair. getLastLocation first asks the
 * LocationRecorder cache for an entry no older than DEFAULT_TIMEOUT_MS. On a miss, and when the
 * DeviceSettings check allows it, requestLocation registers a LatchedLocationListener on the
 * injected handler and blocks on a latch for up to DEFAULT_INTERVAL_MS. The listener writes each
 * fix into the same cache before releasing the latch, so the cache is the shared state that
 * carries the handler thread's result back to the waiting caller.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class LocationFetcher implements TimestampedLocationSource {

    /**
     * Character table read by decodeString; it is filled by initDecoder from the static block
     * below.
     */
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        // Static initializers run in textual order, so the table and key are set before the logger
        // field below is created.
        initDecoder();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(LocationFetcher.class);

    private final Context context;
    private final Clock clock;
    private final LocationRecorder locationCache;
    private final DeviceSettings locationSettings;
    private final LocationSensorManager locationRequester;
    /**
     * Thread whose looper delivers listener callbacks; if it were the thread calling
     * getLastLocation, the latch wait would block those callbacks and simply time out.
     */
    private final Handler handler;

    @Inject
    public LocationFetcher(Context context,
                           Clock clock,
                           LocationRecorder locationCache,
                           DeviceSettings locationSettings,
                           LocationSensorManager locationRequester,
                           @Named("location-fetcher") Handler handler) {
        this.context = context;
        this.clock = clock;
        this.locationCache = locationCache;
        this.locationSettings = locationSettings;
        this.locationRequester = locationRequester;
        this.handler = handler;
    }

    /**
     * Returns the cached pair, or the result of a live request, or null when neither yields data;
     * the call can block for up to DEFAULT_INTERVAL_MS.
     */
    @Override
    public final Pair<Long, Location> getLastLocation() {

        long minValueToReturn;
        Pair<Long, Location> locationData;

        // Oldest acceptable timestamp: at a clock of 1,000,000 ms with a timeout of, say, 60,000
        // ms, only entries from 940,000 ms on qualify.
        minValueToReturn = (clock.getCurrentTimeMillis() - DEFAULT_TIMEOUT_MS);
        locationData = locationCache.findLastLocation(minValueToReturn, true);

        String locationTimestamp;

        // A null pair or a null part is replaced by the same placeholder text, so the log line
        // below can always be built.
        if (locationData != null) {
            locationTimestamp = (locationData.first == null) ?
                    decodeString(4, '\0', 62).intern() :
                    String.valueOf(locationData.first);
        } else {
            locationTimestamp = decodeString(4, '\0', 62).intern();
        }

        String locationString;

        if (locationData != null) {
            locationString = (locationData.second != null) ?
                    String.valueOf(locationData.second) :
                    decodeString(4, '\0', 62).intern();
        } else {
            locationString = decodeString(4, '\0', 62).intern();
        }

        logger.fine(decodeString(93, '\u30ad', 66).intern(),
                minValueToReturn,
                locationTimestamp,
                locationString
        );

        // Only a cache miss leads to a live request; the DeviceSettings result chooses between a
        // warning with null and a blocking request.
        if (locationData == null) {

            if (!locationSettings.isBatteryLow(context)) {
                logger.warning(decodeString(62, '\ud20f', 0).intern());
            } else {
                locationData = requestLocation();
            }
        }

        return locationData;
    }

    private Pair<Long, Location> requestLocation() {

        Pair<Long, Location> locationData = null;

        // A count of one means the first onLocationChanged call releases the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        LatchedLocationListener locationListener = new LatchedLocationListener(latch);

        try {
            logger.fine(decodeString(32, '\u2ee1', 159).intern());

            locationRequester.registerLocationOnHandler(
                    locationListener,
                    1L,
                    handler
            );

            logger.fine(decodeString(29, '\u233e', 191).intern());

            // await returns false on timeout; the code only logs this and still queries the cache
            // below.
            if (!latch.await(DEFAULT_INTERVAL_MS, TimeUnit.MILLISECONDS)) {
                logger.warning(decodeString(43, '\u179c', 220).intern(),
                        DEFAULT_INTERVAL_MS);
            }

            // The result is read from the cache rather than taken from the listener, because
            // onLocationChanged stores every fix there.
            locationData = locationCache.queryFirstLocation(
                    decodeString(10, '\0', 263).intern(),
                    new String[]{
                    decodeString(5, '\0', 273).intern()
            });

            if (locationData != null) {
                logger.fine(decodeString(63, '\uc25a', 305).intern(),
                        locationData.first,
                        locationData.second
                );
            } else {
                logger.warning(decodeString(27, '\0', 278).intern());
            }

        } catch (InterruptedException e) {
            // After an interruption the method returns null, since locationData is still unset.
            logger.error(e, decodeString(29, '\0', 368).intern());
        } finally {
            // Runs on every exit path, including timeout and interruption, passing the listener to
            // locationRequester.addListener.
            locationRequester.addListener(locationListener);
        }

        return locationData;
    }

    /**
     * Decodes an obfuscated string literal from the shared character table.
     */
    private static String decodeString(int length, char key, int offset) {
        // Each output char is the table char at offset + i, XORed with the low 16 bits of i *
        // decodeKey and with key; offset + length must stay within encodedChars.
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(decoded);
    }

    /**
     * Sets the key and table that decodeString reads.
     */
    static void initDecoder() {
        decodeKey = -6733984045437035260L;
        encodedChars = new char[]{};
    }

    /**
     * Non-static inner class, so it can reach the enclosing fetcher's locationCache.
     */
    final class LatchedLocationListener implements LocationListener {

        private static final int DECODE_SHIFT = 184;

        /**
         * Shared with the requestLocation call that waits on it.
         */
        private final CountDownLatch latch;

        public LatchedLocationListener(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
            return;
        }

        @Override
        public final void onProviderEnabled(String provider) {
            return;
        }

        @Override
        public final void onProviderDisabled(String provider) {
            return;
        }

        @Override
        public final void onLocationChanged(Location location) {
            logger.fine(decode("",
                    37, false, 276, 30).intern(), location);

            // The fix is stored before countDown, so the woken caller's cache query already sees
            // it.
            LocationFetcher.this.locationCache.onLocationChanged(location);

            logger.fine(decode("",
                    51, false, 276, 6).intern(), latch.getCount());
            // Later callbacks find the count already at zero, and countDown then has no effect.
            latch.countDown();
        }

        /**
         * Decodes an obfuscated string literal: shifts each character, rotates the
         * result by the given amount and optionally reverses it.
         */
        private String decode(String encoded, int length, boolean reverse, int offset, int rotation) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            char[] shifted = new char[length];
            for (int i = 0; i < length; i++) {
                // Each char is raised by offset and then lowered by DECODE_SHIFT; the source must
                // have at least length chars.
                shifted[i] = (char) (source[i] + offset);
                shifted[i] -= DECODE_SHIFT;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                // Rotates left by rotation, which must not exceed length: with length 5 and
                // rotation 2, split is 3 and ABCDE becomes CDEAB.
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = shifted[length - i - 1];
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }
    }
}

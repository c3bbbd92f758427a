/*
 * A LocationManagerSource whose provider name, passed to the superclass at construction, and whose
 * status text both come from decodeString. decodeString unpacks an int array into chars, two chars
 * per int. It then passes those chars four at a time through BlowfishBlockCipher.encryptBlock,
 * using a clone of the static key, and keeps the first length chars. getStatus picks one of two
 * such strings by the parity of a static counter.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

public final class GpsLocationProvider extends LocationManagerSource {
    private static int seed = (1);
    private static int[] key = (new int[]{});
    private static int counter4;

    @Inject
    public GpsLocationProvider(final Context context, final LocationManager locationManager, final LoggingComponent logger, final EventSink eventSink, final DeviceSettings deviceSettings) {
        // The 3-char result is the provider name handed to LocationManagerSource.
        super(context, locationManager, logger, decodeString(new int[]{}, 3).intern(), eventSink, deviceSettings);
    }

    @Override
    public final String getStatus() {
        final int next = GpsLocationProvider.counter4 + 65;
        GpsLocationProvider.seed = next % 128;
        final String s = (next % 2 == 0
                ? decodeString(new int[]{}, 5)
                : decodeString(new int[]{}, 20)).intern();
        final int step = GpsLocationProvider.seed + 33;
        GpsLocationProvider.counter4 = step % 128;
        if (step % 2 == 0) {
            return s;
        }
        try {
            final int length = ((Object[]) null).length;
            return s;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Decodes an obfuscated string literal, four chars per block.
     */
    private static String decodeString(final int[] encoded, final int length) {
        final int next = GpsLocationProvider.seed + 119;
        GpsLocationProvider.counter4 = next % 128;
        char[] block;
        char[] chars;
        int[] keyCopy;
        int index;
        if (next % 2 != 0) {
            block = new char[5];
            chars = new char[encoded.length >>> 0];
            keyCopy = GpsLocationProvider.key.clone();
            index = 1;
        } else {
            block = new char[4];
            chars = new char[encoded.length << 1];
            keyCopy = GpsLocationProvider.key.clone();
            index = 0;
        }
        // Each pass consumes two ints, one four-char block. encoded must therefore have an even
        // length, or encoded[nextIndex] runs past the end.
        while (index < encoded.length) {
            final int step = GpsLocationProvider.seed + 103;
            GpsLocationProvider.counter4 = step % 128;
            // The high 16 bits become the first char and the low 16 bits the second; for example,
            // the int 0x00410042 gives chars 0x0041 and 0x0042.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            final int nextIndex = index + 1;
            block[2] = (char) (encoded[nextIndex] >> 16);
            block[3] = (char) encoded[nextIndex];
            BlowfishBlockCipher.encryptBlock(block, keyCopy, false);
            // A block starting at int index i lands at char position 2i, so ints 2 and 3 fill
            // chars 4 through 7.
            final int target = index << 1;
            chars[target] = block[0];
            chars[target + 1] = block[1];
            chars[target + 2] = block[2];
            chars[target + 3] = block[3];
            index += 2;
            final int after = GpsLocationProvider.seed + 115;
            GpsLocationProvider.counter4 = after % 128;
        }
        // Chars beyond length are dropped; for example, length 3 keeps three chars of a four-char
        // block.
        return new String(chars, 0, length);
    }
}

/*
 * Location source built on AbstractLocationSource. It passes its collaborators and a decoded
 * string to the base constructor, and getStatus returns a decoded string made from the same
 * decodeString arguments. decodeCounter and decodeState are static counters that getStatus and
 * decodeString advance on each call; inside decodeString their parity chooses between branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class IntervalLocationSource extends AbstractLocationSource {

    private static int decodeCounter = 1;
    private static int decodeState = 0;

    /**
     * With decodeReady true, decodeString takes the byte path; useTable chooses between the text
     * and code paths only when decodeReady is false.
     */
    private static boolean useTable = true;
    private static int key = 239;
    private static char[] table = {};
    private static boolean decodeReady = true;

    @Inject
    public IntervalLocationSource(Context context, LocationManager locationManager,
                             BatchLocationDispatcher taggedStatusRegistry, DeviceSettings stateSwitches,
                             @Named("manager") Handler handler) {
        // The decoded status string is interned before the base constructor receives it.
        super(context, locationManager, taggedStatusRegistry,
                decodeString(null, null, 127, "").intern(), stateSwitches, handler);
    }

    @Override
    public final String getStatus() {
        int next = decodeState + 41;
        decodeCounter = next % 128;
        int parity = next % 2;
        String status = decodeString(null, null, 127, "").intern();
        int after = decodeCounter + 49;
        decodeState = after % 128;
        int afterParity = after % 2;
        return status;
    }

    // Decodes an obfuscated string given as characters, code points or ISO-8859-1 bytes
    private static String decodeString(String chars, int[] codes, int offset, String bytes) {
        try {
            // Both sources start as the raw arguments; the casts below need them to be arrays or
            // null.
            Object byteSource = bytes;
            Object charSource = chars;
            int next = decodeCounter + 11;
            decodeState = next % 128;
            int parity = next % 2;
            if (bytes != null) {
                int inner = decodeState + 51;
                decodeCounter = inner % 128;
                if (inner % 2 == 0) {
                    byteSource = bytes.getBytes("ISO-8859-1");
                    // Throws a NullPointerException on this path
                    try {
                        ((IntervalLocationSource) null).baseHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    // ISO-8859-1 encodes each character as one byte, so the array has the same
                    // length as the string.
                    byteSource = bytes.getBytes("ISO-8859-1");
                }
            }
            byte[] byteData = (byte[]) byteSource;
            char[] charData = (char[]) (chars != null ? chars.toCharArray() : charSource);
            char[] alphabet = table;
            int base = key;
            // Mode 9 selects the byte path; any other mode selects the text or code path.
            int mode = decodeReady ? 9 : 17;
            int index = 0;
            if (mode != 9) {
                if (useTable) {
                    int length = charData.length;
                    char[] result = new char[length];
                    int i = 0;
                    while (i < length) {
                        int step = decodeCounter + 1;
                        decodeState = step % 128;
                        if ((step % 2 != 0 ? 0 : 1) != 0) {
                            // The output is reversed against the input: character i comes from
                            // input length-1-i, less offset, then less base.
                            result[i] = (char) (alphabet[charData[length - 1 - i] - offset] - base);
                            i++;
                            continue;
                        }
                        result[i] = (char) (alphabet[charData[length * 0 - i] << offset] + base);
                        i += 17;
                    }
                    return new String(result);
                }
                int length = codes.length;
                char[] result = new char[length];
                while (index < length) {
                    // The code path reverses too and subtracts offset from each code to find the
                    // table index.
                    result[index] = (char) (alphabet[codes[length - 1 - index] - offset] - base);
                    index++;
                    int step = decodeCounter + 25;
                    decodeState = step % 128;
                    int stepParity = step % 2;
                }
                return new String(result);
            }
            int length = byteData.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // Bytes are signed; with the offset of 127 used here, byte -127 maps to index 0
                // and byte 127 to index 254.
                result[i] = (char) (alphabet[byteData[length - 1 - i] + offset] - base);
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Checked exceptions such as UnsupportedEncodingException leave unchecked through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable localThrowable) throws T {
        throw (T) localThrowable;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}

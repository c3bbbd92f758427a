/*
 * Location source whose label, passed to AbstractLocationSource, and whose getStatus() text are
 * both produced by decode() from numeric arguments and the static tables. decode() and getStatus()
 * also step the static counters seed and state, and the parity of these counters picks between
 * branches. The counters and tables are shared by every instance of the class.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class ListeningLocationSource extends AbstractLocationSource {
    private static int charBase = -1704282704;
    private static byte[] byteTable = {};
    private static int seed = 1;
    private static int state = 0;
    private static int indexBase = 91647176;
    private static int lengthBase = 123;
    private static short[] shortTable;

    @Inject
    public ListeningLocationSource(Context appContext, LocationManager manager, CacheLogTask config, DeviceSettings settings, @Named("manager") Handler handler) {
        // With i3 = -124, decode() starts from a length of -124 + 123 = -1, so it reads the length
        // from the tables at index indexBase + i = 91647176 - 91647176 = 0.
        super(appContext, manager, config, decode(-91647176, (short) -94, 1704282807, -124, (byte) 98).intern(), settings, handler);
    }

    @Override
    public final String getStatus() {
        // The parity of state + 85 picks one of two decode() calls. For example, state 3 gives 88,
        // which is even and selects the first call; state 0 gives 85, which is odd and selects the
        // second.
        int i = state + 85;
        seed = i % 128;
        String str = ((i % 2 == 0 ? '_' : '.') != '.' ? decode(-91647173, (short) 11, 1704282775, 25, (byte) 122) : decode(-91647173, (short) -30, 1704282775, -124, (byte) -51)).intern();
        int i2 = seed + 109;
        state = i2 % 128;
        if ((i2 % 2 == 0 ? '*' : (char) 11) != '*') {
            try {
                ((ListeningLocationSource) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    private static String decode(int i, short s, int i2, int i3, byte b) {
        StringBuilder sb = new StringBuilder();
        int i4 = 0;
        // lengthBase offsets the requested length. For example, i3 = 25 gives 148 and i3 = -124
        // gives -1.
        int length = i3 + lengthBase;
        boolean noLength = length == -1;
        // A length of -1 means the real length is read from the tables
        if ((noLength ? 'B' : '/') != '/') {
            int i5 = state + 5;
            seed = i5 % 128;
            char c2 = '\"';
            // An odd i5 takes this branch, which reads the length from byteTable, or from
            // shortTable only when byteTable is null.
            if ((i5 % 2 == 0 ? '\"' : 7) != '\"') {
                if (byteTable == null) {
                    length = (short) (shortTable[indexBase + i] + lengthBase);
                } else {
                    // The byte cast wraps. A table value of 100 gives (byte) 223, which is -33.
                    length = (byte) (byteTable[indexBase + i] + lengthBase);
                }
            } else {
                try {
                    int i6 = 39 / 0;
                    if (byteTable == null) {
                        c2 = '3';
                    }
                } catch (Throwable th) {
                    throw th;
                }
                if (c2 != '3') {
                    length = (byte) (byteTable[indexBase + i] + lengthBase);
                } else {
                    length = (short) (shortTable[indexBase + i] + lengthBase);
                }
            }
        }
        // A length of zero or less skips the loop, and decode() returns an empty string.
        if ((length <= 0 ? '@' : '$') != '@') {
            int i6 = state + 1;
            seed = i6 % 128;
            // The starting index is set so the loop walks backward through the table. For i =
            // -91647173 and length 148 it is -91647173 + 146 + 91647176 = 149, and it drops by one
            // for each later char.
            int i7 = i + length - 2 + indexBase;
            if (noLength) {
                i4 = 1;
            } else {
                int i8 = seed + 63;
                state = i8 % 128;
            }
            int i9 = i7 + i4;
            // The first char comes from i2 + charBase. Each later char adds the XOR of a table
            // value plus s with b, and char arithmetic wraps modulo 65536.
            char c3 = (char) (i2 + charBase);
            sb.append(c3);
            for (int i10 = 1; i10 < length; i10++) {
                int i11 = state + 103;
                seed = i11 % 128;
                // byteTable is used whenever it is non-null; shortTable is used only otherwise.
                if (byteTable != null) {
                    c3 += (byte) (byteTable[i9] + s) ^ b;
                    i9--;
                } else {
                    c3 += (short) (shortTable[i9] + s) ^ b;
                    i9--;
                    int i12 = seed + 109;
                    state = i12 % 128;
                }
                sb.append(c3);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the superclass hashCode, bypassing any override in this class. getStatus() is its
     * only caller.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

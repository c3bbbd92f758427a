/*
 * A singleton that Dagger-style injection can build from an Android Context, handing
 * SqlStatementOpenHelper a name built by decodeString, the number 14 and two label arrays built in
 * the static block. The static block must fill charTable before any label is built, because
 * decodeString copies its slices from that table. The two rotation counters are static state that
 * decodeString also updates on its calls.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ContextSingleton extends SqlStatementOpenHelper {

    /**
     * Each update adds a constant to one counter and stores the sum modulo 128 in the other, so
     * both stay within 0..127.
     */
    private static int rotationOffset = 1;
    private static char[] charTable;
    private static final String[] primaryLabels;
    private static final String[] secondaryLabels;
    private static int rotationIndex;

    static {
        // Must run before the label arrays, since every decodeString call reads charTable.
        initCharTable();
        primaryLabels = new String[]{
                decodeString(true, "", new int[]{}).intern(),
                decodeString(false, "", new int[]{}).intern()
        };
        secondaryLabels = new String[]{
                decodeString(false, "", new int[]{}).intern(),
                decodeString(true, "", new int[]{}).intern(),
                decodeString(false, "", new int[]{}).intern(),
                decodeString(false, "", new int[]{}).intern(),
                decodeString(true, "", new int[]{}).intern()
        };
        // With rotationOffset at 1, rotationIndex becomes (1 + 5) % 128 = 6.
        int temp = rotationOffset + 5;
        rotationIndex = temp % 128;
        int check = temp % 2;
    }

    @Inject
    public ContextSingleton(Context context) {
        super(context, decodeString(true, "", new int[]{}).intern(), 14, primaryLabels, secondaryLabels);
    }

    // Rebuilds a string from a slice of the character table: optional bit-unfolding,
    // rotation, reversal and a constant shift, as selected by the arguments.
    private static String decodeString(boolean reversed, String args, int[] intArg) {
        try {
            byte[] flags = args != null ? args.getBytes("") : null;
            // intArg holds, in order, the slice start in charTable, the slice length, the amount
            // to subtract from each char, and the rotation count.
            int offset = intArg[0];
            int len = intArg[1];
            int shift = intArg[2];
            int swap = intArg[3];

            char[] charArray = charTable;
            char[] segment = new char[len];
            System.arraycopy(charArray, offset, segment, 0, len);

            if (flags != null) {
                int next = rotationOffset + 63;
                rotationIndex = next % 128;
                int parity = next % 2;

                char[] buffer = new char[len];
                char prev = 0;
                int idx = 0;
                while (idx < len) {
                    int mod1 = rotationOffset + 67;
                    rotationIndex = mod1 % 128;
                    int mod2 = mod1 % 2;

                    // Each output char is twice the input char, plus the flag bit, minus the
                    // previous output char; for inputs 5 and 7 with flags 1 and 0 this gives 11,
                    // then 14 - 11 = 3.
                    if (flags[idx] == 1) {
                        buffer[idx] = (char)((segment[idx] << 1) + 1 - prev);
                    } else {
                        buffer[idx] = (char)((segment[idx] << 1) - prev);
                    }
                    prev = buffer[idx];
                    idx++;
                }
                segment = buffer;
            }

            // Moves the first swap chars to the end: with len 5 and swap 2, abcde becomes cdeab.
            if (swap > 0) {
                int next = rotationIndex + 21;
                rotationOffset = next % 128;
                int parity = next % 2;

                char[] tmp = new char[len];
                System.arraycopy(segment, 0, tmp, 0, len);
                System.arraycopy(tmp, 0, segment, len - swap, swap);
                System.arraycopy(tmp, swap, segment, 0, len - swap);
            }

            char[] finalArray;
            // Reversal is applied after the rotation, so the order of these steps changes the
            // result.
            if (reversed) {
                char[] reversedArr = new char[len];
                for (int i = 0; i < len; i++) {
                    reversedArr[i] = segment[len - i - 1];
                }
                finalArray = reversedArr;
            } else {
                finalArray = segment;
            }

            // Subtracts the shift only when it is positive.
            if (shift > 0) {
                for (int i = 0; i < len; i++) {
                    finalArray[i] = (char)(finalArray[i] - intArg[2]);
                }
            }

            return new String(finalArray);
        } catch (Throwable t) {
            // Checked exceptions, such as the one getBytes declares, leave this method unchecked.
            throw sneakyThrow(t);
        }
    }

    /**
     * Replaces the shared table that decodeString slices from.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown as-is; the return type lets callers
        // write throw sneakyThrow(t).
        throw (T) thrown;
    }
}

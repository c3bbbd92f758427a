/*
 * Builds the public names array once, at class load. A shared format string and seven arguments
 * are decoded from the lookup table, and each argument is passed with that format to
 * StringUtils.format. initTables must run first, because decodeString reads the key, base, offset
 * and byteData fields that it sets.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.contracts.ActivityHistoryContract;

public final class ActivityHistoryTables extends ActivityHistoryContract {

    /**
     * Seven entries, each built from the same decoded format string and its own decoded argument.
     */
    public static final String[] names;
    private static int guard = 1;
    private static int offset;
    private static int index;
    private static byte[] byteData;
    private static short[] shortData;
    private static int base;
    private static int key;

    static {
        // Must come before any decodeString call, or key, base and offset would still be zero.
        initTables();

        String format = decodeString(-1030775364, 0, (byte) 0, 17750491, (short) -64).intern();

        names = new String[]{StringUtils.format(format, decodeString(-1030775346, 7, (byte) 0, 17750498, (short) 18).intern()),
                StringUtils.format(format, decodeString(-1030775346, 6, (byte) 0, 17750512, (short) -34).intern()),
                StringUtils.format(format, decodeString(-1030775364, 4, (byte) 0, 17750525, (short) 3).intern()),
                StringUtils.format(format, decodeString(-1030775346, 6, (byte) 0, 17750536, (short) -16).intern()),
                StringUtils.format(format, decodeString(-1030775346, 11, (byte) 0, 17750549, (short) 87).intern()),
                StringUtils.format(format, decodeString(-1030775346, 5, (byte) 0, 17750567, (short) 55).intern()),
                StringUtils.format(format, decodeString(-1030775346, 10, (byte) 0, 17750579, (short) -9).intern())};

        int tick = guard + 57;
        index = tick % 128;
        int parity = tick % 2;
        if (parity != 0) {
            int trap = 37 / 0;
        }
    }

    // Decodes a string from the byte or short table, walking it backwards from the given position.
    private static String decodeString(int g, int j, byte b, int i, short s) {
        StringBuilder sb = new StringBuilder();
        // With offset set to 8, deduct is j + 8; every call here passes j >= 0, so deduct is never
        // -1 and the length comes straight from it, not from the table.
        int deduct = j + offset;

        int shift = 0;
        boolean fromTable = false;
        if (deduct == -1) {
            int tick = guard + 35;
            index = tick % 128;
            fromTable = tick % 2 == 0;
        }
        int count;
        if (fromTable) {
            int tick = guard + 69;
            index = tick % 128;
            int parity = tick % 2;
            if (byteData != null) {
                count = (byte) (byteData[base + i] + offset);
            } else {
                count = (short) (shortData[base + i] + offset);
            }
        } else {
            count = deduct;
        }

        if (count > 0) {
            // Start of the backward walk: for i 17750498 and j 7, count is 15 and pos is 17750498
            // + 15 - 2 - 17750491 = 20.
            int pos = i + count - 2 + base;
            if (fromTable) {
                int tick = guard + 103;
                index = tick % 128;
                shift = tick % 2 != 0 ? 1 : 0;
                shift ^= 1;
            }
            pos = pos + shift;

            // The first character uses g and key only; each later character adds the table step,
            // shifted by s and XORed with b, to the previous character.
            char val = (char) (g + key);
            sb.append(val);

            for (int n = 1; n < count; n++) {
                short step;
                if (byteData != null) {
                    step = (byte) (byteData[pos--] + s);
                } else {
                    step = (short) (shortData[pos--] + s);
                }

                val += step ^ b;
                sb.append(val);
            }
        }
        return sb.toString();
    }

    static void initTables() {
        key = 1030775429;
        byteData = new byte[]{};
        // This negative base cancels the large i arguments down to small table indexes.
        base = -17750491;
        offset = 8;
    }
}

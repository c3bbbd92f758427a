/*
 * Holds eleven column-name strings, each rebuilt from a shared character table when the class
 * loads. The static initializer must call initDecodeTable first, because decode reads decodeKey
 * and encodedChars. It then decodes each name from its length, its own key and its start offset,
 * and interns the result. Implementing BaseColumns adds the platform's standard column constants.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

/**
 * Column names, decoded when the class is loaded.
 */
public final class ColumnNames implements BaseColumns {
    private static long decodeKey;
    private static char[] encodedChars;
    // control-flow guard counters
    private static int guardSeed;
    static final String[] columnNames;
    private static int guardState;

    static {
        guardState = 1;
        initDecodeTable();
        // The offsets chain back to back, each being the previous offset plus the previous length
        // (0+3=3, 3+3=6, 6+8=14, 14+17=31), so the strings sit in one contiguous run of the table.
        columnNames = new String[]{
                decode(3, '\ud541', 0).intern(),
                decode(3, '\0', 3).intern(),
                decode(8, '\uaef2', 6).intern(),
                decode(17, '\0', 14).intern(),
                decode(10, '\ua32f', 31).intern(),
                decode(8, '\0', 41).intern(),
                decode(7, '\u2b3f', 49).intern(),
                decode(9, '\u397b', 56).intern(),
                decode(8, '\0', 65).intern(),
                decode(8, '\0', 73).intern(),
                decode(7, '\u49e1', 81).intern()};
        int step = guardSeed + 35;
        guardState = step % 128;
        // deliberate fault when the guard counter is even
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        int seed = guardSeed + 121;
        guardState = seed % 128;
        int index = 0;
        while (index < length) {
            int step = guardState + 61;
            guardSeed = step % 128;
            if (step % 2 == 0) {
                // Each output char is the table char, XOR index times decodeKey, XOR key, cut to
                // 16 bits by the char cast; at index 0 the middle term is zero, so only the key
                // applies.
                chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
                index++;
                continue;
            }
            chars[index] = (char) (int) ((encodedChars[offset << index] | (index | decodeKey)) ^ key);
            index += 52;
        }
        return new String(chars);
    }

    /**
     * Sets the shared key and table read by decode; it must run before any decode call.
     */
    static void initDecodeTable() {
        decodeKey = -6434826723946848025L;
        encodedChars = new char[]{};
    }
}

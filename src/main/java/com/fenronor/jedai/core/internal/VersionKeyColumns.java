/*
 * Exposes COLUMNS, four column names that are built and interned once when the class loads. decode
 * shifts each char by its key argument minus the static key, then optionally rotates the array
 * left by limit and reverses it. It rewrites stateA and stateB as it goes.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class VersionKeyColumns implements BaseColumns {
    private static int stateA = 1;
    private static int stateB = 0;
    private static int key;

  public static final String[] COLUMNS;

    static {
        // Must run before any decode call. With the static key still 0, every char would be
        // shifted by the full key argument.
        initKey();
        COLUMNS = new String[]{
            decode("", 3, true, 268, 2).intern(),
            decode("", 13, true, 272, 4).intern(),
            decode("", 11, true, 270, 2).intern(),
            decode("", 9, false, 273, 8).intern()
        };
        int i = stateB + 51;
        stateA = i % 128;
        int i1 = i % 2;
    }

    // Decodes an obfuscated column name: shift, rotate by limit and optionally reverse.
    private static String decode(String input, int length, boolean between, int key, int limit) {
        char[] charArray = null;
        if (input != null) {
            int i = stateB + 101;
            stateA = i % 128;
            if (i % 2 == 0) {
                charArray = input.toCharArray();
                Object[] objArr = null;
                int len = objArr.length;
            } else {
                charArray = input.toCharArray();
            }
        }
        char[] cArr = new char[length];
        int i3 = 0;
        while ((i3 < length ? '\f' : 'X') != 'X') {
            // stateA stays odd and stateB even across calls, so i4 is even and the shift branch is
            // the one taken.
            int i4 = stateA + 19;
            stateB = i4 % 128;
            if ((i4 % 2 != 0 ? ' ' : 24) == 24) {
                // With key 268 and the static key 168, as in the first entry, each char is raised
                // by 100.
                cArr[i3] = (char) (charArray[i3] + key);
                i3++;
                cArr[i3 - 1] = (char) (cArr[i3 - 1] - VersionKeyColumns.key);
            } else {
                cArr[i3] = (char) (key >> charArray[i3]);
                cArr[i3] = (char) (cArr[i3] / VersionKeyColumns.key);
                i3 += 38;
            }
        }
        if (!(limit <= 0)) {
            int i5 = stateA + 15;
            stateB = i5 % 128;
            int i8 = i5 % 2;
            char[] cArr2 = new char[length];
            System.arraycopy(cArr, 0, cArr2, 0, length);
            // Rotates left by limit: for length 5 and limit 2, abcde becomes cdeab. A limit above
            // length makes a copy length negative and throws.
            System.arraycopy(cArr2, 0, cArr, length - limit, limit);
            System.arraycopy(cArr2, limit, cArr, 0, length - limit);
        }
        if (between) {
            char[] cArr4 = new char[length];
            int i6 = 0;
            while (i6 < length) {
                int i7 = stateA + 47;
                stateB = i7 % 128;
                if (!(i7 % 2 != 0)) {
                    // The reversal works on the already rotated array, so rotation always comes
                    // first.
                    cArr4[i6] = cArr[length - i6 - 1];
                    i6++;
                } else {
                    cArr4[i6] = cArr[length << i6 << 1];
                    i6 += 84;
                }
            }
            return new String(cArr4);
        }
        return new String(cArr);
    }
    static void initKey() {
        key = 168;
    }
}

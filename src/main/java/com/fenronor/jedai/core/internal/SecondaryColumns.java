/*
 * Builds the public columns array once, in the static initializer. It holds three strings, each
 * from StringUtils.format applied to a decoded format and a decoded argument. initKeys must run
 * before that, because decodeString reads the four key chars. Implementing BaseColumns brings in
 * its standard column name constants.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class SecondaryColumns implements BaseColumns {
    private static int decodeCounter = (1);
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int decodeShift;
    public static final String[] columns;

    /**
     * Decodes an obfuscated string literal; the first decoded char holds
     * the length of the result.
     */
    private static String decodeString(final String encoded) {
        char[] source = null;
        final int next = SecondaryColumns.decodeShift + 33;
        SecondaryColumns.decodeCounter = next % 128;
        if (encoded != null) {
            final int step = SecondaryColumns.decodeCounter + 29;
            SecondaryColumns.decodeShift = step % 128;
            source = encoded.toCharArray();
            final int afterStep = SecondaryColumns.decodeShift + 65;
            SecondaryColumns.decodeCounter = afterStep % 128;
        }
        // The input must have an even length, because each pass reads source[i] and source[i + 1]
        // and scrambles them together as one pair with CharTeaCipher.
        final char[] decoded = new char[source.length];
        final char[] pair = new char[2];
        for (int i = 0; i < source.length; i += 2) {
            final int step = SecondaryColumns.decodeShift + 43;
            SecondaryColumns.decodeCounter = step % 128;
            pair[0] = source[i];
            final int second = i + 1;
            pair[1] = source[second];
            CharTeaCipher.scramble(pair, SecondaryColumns.keyA, SecondaryColumns.keyB, SecondaryColumns.keyD, SecondaryColumns.keyC);
            decoded[i] = pair[0];
            decoded[second] = pair[1];
        }
        // The first decoded char holds the result length and the text follows it; for example, if
        // decoded[0] is 5, chars 1 through 5 are returned.
        return new String(decoded, 1, decoded[0]);
    }

    static void initKeys() {
        SecondaryColumns.keyD = '\u72a0';
        SecondaryColumns.keyC = '\u66c3';
        SecondaryColumns.keyB = '\u4e19';
        SecondaryColumns.keyA = '\ub923';
    }

    static {
        initKeys();
        columns = new String[] { StringUtils.format(decodeString("").intern(), decodeString("").intern()), StringUtils.format(decodeString("").intern(), decodeString("").intern()), StringUtils.format(decodeString("").intern(), decodeString("").intern()) };
        final int next = SecondaryColumns.decodeShift + 39;
        SecondaryColumns.decodeCounter = next % 128;
    }
}

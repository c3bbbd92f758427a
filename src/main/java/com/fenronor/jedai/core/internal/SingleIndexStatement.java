/*
 * Holds the column list for a single index, built once in the static initializer from two strings
 * produced by decodeString and joined with StringUtils.format. decodeString reverses a pair
 * substitution over the key grid keyChars of width keyChar: each char of a pair gets a row and
 * column from IntMath.divide and IntMath.remainder by that width, and the pair is rewritten by
 * which of these it shares. Identical pairs and a trailing odd char are only shifted down.
 * initKeys must run before any decoding, which the order of the static block ensures; decodeState
 * and decodeIndex are stepped as a side effect and never enter the decoded chars.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class SingleIndexStatement implements BaseColumns {
    private static int decodeState = (1);
    private static int decodeIndex;
    private static char[] keyChars;
    private static char keyChar;
    /**
     * Public and filled once by the static block.
     */
    public static final String[] columns;

    /**
     * Decodes an obfuscated string literal pairwise over a key grid.
     */
    private static String decodeString(final byte shift, int length, final String encoded) {
        final int next = SingleIndexStatement.decodeState + 113;
        SingleIndexStatement.decodeIndex = next % 128;
        final char[] source = (encoded != null) ? encoded.toCharArray() : null;
        final char[] grid = SingleIndexStatement.keyChars;
        final char width = SingleIndexStatement.keyChar;
        final char[] decoded = new char[length];
        // An odd length leaves the last char unpaired: it is only shifted down, and pairing covers
        // the rest; e.g. length 7 decodes char 6 this way and pairs 0-1, 2-3 and 4-5.
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (source[length] - shift);
        }
        // length now counts only the paired chars, so 0 skips pairing entirely.
        if (length > 1) {
            final int step = SingleIndexStatement.decodeIndex + 3;
            SingleIndexStatement.decodeState = step % 128;
            for (int first = 0; first < length; first += 2) {
                final int loopStep = SingleIndexStatement.decodeState + 113;
                SingleIndexStatement.decodeIndex = loopStep % 128;
                final char firstChar = source[first];
                final int second = first + 1;
                final char secondChar = source[second];
                // Identical chars in a pair are not looked up in the grid, only shifted down by
                // shift.
                if (firstChar == secondChar) {
                    decoded[first] = (char) (firstChar - shift);
                    decoded[second] = (char) (secondChar - shift);
                } else {
                    final int divide = IntMath.divide(firstChar, width);
                    final int remainder = IntMath.remainder(firstChar, width);
                    final int divide2 = IntMath.divide(secondChar, width);
                    final int remainder2 = IntMath.remainder(secondChar, width);
                    // Same column: each char keeps its column and its row goes through
                    // IntMath.wrapIndex.
                    if (remainder == remainder2) {
                        final int sameColumnStep = SingleIndexStatement.decodeIndex + 49;
                        SingleIndexStatement.decodeState = sameColumnStep % 128;
                        final int wrapIndex = IntMath.wrapIndex(divide, width);
                        final int wrapIndex2 = IntMath.wrapIndex(divide2, width);
                        decoded[first] = grid[IntMath.multiplyAdd(wrapIndex, remainder, width)];
                        decoded[second] = grid[IntMath.multiplyAdd(wrapIndex2, remainder2, width)];
                        final int afterStep = SingleIndexStatement.decodeState + 69;
                        SingleIndexStatement.decodeIndex = afterStep % 128;
                    } else if (divide != divide2) {
                        decoded[first] = grid[IntMath.multiplyAdd(divide, remainder2, width)];
                        decoded[second] = grid[IntMath.multiplyAdd(divide2, remainder, width)];
                    } else {
                        final int sameRowStep = SingleIndexStatement.decodeState + 1;
                        SingleIndexStatement.decodeIndex = sameRowStep % 128;
                        final int wrapIndex3 = IntMath.wrapIndex(remainder, width);
                        final int wrapIndex4 = IntMath.wrapIndex(remainder2, width);
                        decoded[first] = grid[IntMath.multiplyAdd(divide, wrapIndex3, width)];
                        decoded[second] = grid[IntMath.multiplyAdd(divide2, wrapIndex4, width)];
                    }
                }
            }
        }
        return new String(decoded);
    }

    /**
     * Sets the grid and width decodeString reads; the static block calls this before its first
     * decode.
     */
    static void initKeys() {
        SingleIndexStatement.keyChars = new char[0];
        SingleIndexStatement.keyChar = (char) 4;
    }

    static {
        initKeys();
        // columns gets one entry, formatted from the first decoded string with the second as
        // argument; the lengths 7 and 14 fix the size of each decoded string.
        columns = new String[] { StringUtils.format(decodeString((byte) 25, 7, "").intern(), decodeString((byte) 119, 14, "").intern()) };
        final int next = SingleIndexStatement.decodeState + 57;
        SingleIndexStatement.decodeIndex = next % 128;
    }
}

package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.stats.Stats;

public final class StatValue {

    private static char[] keyTable = {};
    private static char mixFactor = '\u0003';

    public final Stats.Type type;
    public double value;
    public long timestamp;
    public String label;

    public StatValue(final Stats.Type type) {
        this.type = type;
    }

    // Decodes char pairs by their positions in a square table of side mixFactor;
    // equal pairs and an odd trailing char are only shifted back
    public static String decodeString(byte shift, int length, String encoded) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] table = keyTable;
        char gridSize = mixFactor;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (encodedChars[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = encodedChars[i];
                int next = i + 1;
                char second = encodedChars[next];
                if (first == second) {
                    decoded[i] = (char) (first - shift);
                    decoded[next] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.divide(first, gridSize);
                    int firstCol = IntMath.remainder(first, gridSize);
                    int secondRow = IntMath.divide(second, gridSize);
                    int secondCol = IntMath.remainder(second, gridSize);
                    if (firstCol == secondCol) {
                        int wrappedFirstRow = IntMath.wrapIndex(firstRow, gridSize);
                        int wrappedSecondRow = IntMath.wrapIndex(secondRow, gridSize);
                        int firstIndex = IntMath.multiplyAdd(wrappedFirstRow, firstCol, gridSize);
                        int secondIndex = IntMath.multiplyAdd(wrappedSecondRow, secondCol, gridSize);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    } else if (firstRow != secondRow) {
                        int firstIndex = IntMath.multiplyAdd(firstRow, secondCol, gridSize);
                        int secondIndex = IntMath.multiplyAdd(secondRow, firstCol, gridSize);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    } else {
                        int wrappedFirstCol = IntMath.wrapIndex(firstCol, gridSize);
                        int wrappedSecondCol = IntMath.wrapIndex(secondCol, gridSize);
                        int firstIndex = IntMath.multiplyAdd(firstRow, wrappedFirstCol, gridSize);
                        int secondIndex = IntMath.multiplyAdd(secondRow, wrappedSecondCol, gridSize);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    }
                }
            }
        }
        return new String(decoded);
    }
    
}

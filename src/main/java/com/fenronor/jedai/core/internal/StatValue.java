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
                    int firstRow = GridMath.divide(first, gridSize);
                    int firstCol = GridMath.remainder(first, gridSize);
                    int secondRow = GridMath.divide(second, gridSize);
                    int secondCol = GridMath.remainder(second, gridSize);
                    if (firstCol == secondCol) {
                        int wrappedFirstRow = GridMath.wrapIndex(firstRow, gridSize);
                        int wrappedSecondRow = GridMath.wrapIndex(secondRow, gridSize);
                        int firstIndex = GridMath.multiplyAdd(wrappedFirstRow, firstCol, gridSize);
                        int secondIndex = GridMath.multiplyAdd(wrappedSecondRow, secondCol, gridSize);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    } else if (firstRow != secondRow) {
                        int firstIndex = GridMath.multiplyAdd(firstRow, secondCol, gridSize);
                        int secondIndex = GridMath.multiplyAdd(secondRow, firstCol, gridSize);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    } else {
                        int wrappedFirstCol = GridMath.wrapIndex(firstCol, gridSize);
                        int wrappedSecondCol = GridMath.wrapIndex(secondCol, gridSize);
                        int firstIndex = GridMath.multiplyAdd(firstRow, wrappedFirstCol, gridSize);
                        int secondIndex = GridMath.multiplyAdd(secondRow, wrappedSecondCol, gridSize);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    }
                }
            }
        }
        return new String(decoded);
    }
    
}

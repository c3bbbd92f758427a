package com.fenronor.jedai.core.internal;

// Candidate holding a score and an associated value.
public final class ScoredCandidate implements Matchable {

    public int score;
    public int value;

    public ScoredCandidate(int score, int value) {
        this.score = score;
        this.value = value;
    }

    // Returns true when the other candidate has the same score and value.
    @Override
    public final boolean isSameAs(Matchable other) {
        if (!(other instanceof ScoredCandidate)) {
            throw new IllegalStateException(
                    decode((byte) 6, 31, "").intern());
        }
        final ScoredCandidate o = (ScoredCandidate) other;
        return o.score == this.score && o.value == this.value;
    }

    /** Decodes an obfuscated string using a character grid. */
    private static char[] keyChars = {};
    private static char keyChar = '\u0004';

    private static String decode(byte shift, int length, String data) {
        char[] result = data != null ? data.toCharArray() : null;
        char[] keys = keyChars;
        char keyB = keyChar;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (result[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = result[i];
                int next = i + 1;
                char second = result[next];
                if (first == second) {
                    output[i] = (char) (first - shift);
                    output[next] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.divide(first, keyB);
                    int firstColumn = IntMath.remainder(first, keyB);
                    int secondRow = IntMath.divide(second, keyB);
                    int secondColumn = IntMath.remainder(second, keyB);
                    if (firstColumn == secondColumn) {
                        int shiftedFirst = IntMath.wrapIndex(firstRow, keyB);
                        int shiftedSecond = IntMath.wrapIndex(secondRow, keyB);
                        output[i] = keys[IntMath.multiplyAdd(shiftedFirst, firstColumn, keyB)];
                        output[next] = keys[IntMath.multiplyAdd(shiftedSecond, secondColumn, keyB)];
                    } else if (firstRow == secondRow) {
                        int shiftedFirst = IntMath.wrapIndex(firstColumn, keyB);
                        int shiftedSecond = IntMath.wrapIndex(secondColumn, keyB);
                        output[i] = keys[IntMath.multiplyAdd(firstRow, shiftedFirst, keyB)];
                        output[next] = keys[IntMath.multiplyAdd(secondRow, shiftedSecond, keyB)];
                    } else {
                        output[i] = keys[IntMath.multiplyAdd(firstRow, secondColumn, keyB)];
                        output[next] = keys[IntMath.multiplyAdd(secondRow, firstColumn, keyB)];
                    }
                }
            }
        }
        return new String(output);
    }

}

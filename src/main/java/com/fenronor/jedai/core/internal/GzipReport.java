package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.reporter.Report;

public abstract class GzipReport extends Report {

    private static int counter;
    private static int state = 1;
    private static char[] table = {};
    private static char key = '\u0005';

    public final boolean mUseGzip;

    public GzipReport(String path, boolean useGzip) {
        super(path);
        mUseGzip = useGzip;
        initHeaders();
    }

    private void initHeaders() {
        int i = state + 93;
        counter = i % 128;

        if (mUseGzip) {
            mHeaders.put(decodeHeader((byte) 18, 16, "").intern(), decodeHeader((byte) 16, 4, "").intern());
            mHeaders.put(decodeHeader((byte) 39, 12, "").intern(), decodeHeader((byte) 54, 24, "").intern());
        }
        int i2 = state + 115;
        counter = i2 % 128;
    }

    /**
     * Decodes an obfuscated string by substituting char pairs through a square grid of {@link #table}.
     */
    private static String decodeHeader(byte b, int len, String line) {
        char[] chars = (line != null) ? line.toCharArray() : null;
        char[] table = GzipReport.table;
        char key = GzipReport.key;
        char[] cipher = new char[len];

        if (len % 2 != 0) {
            int step = state + 71;
            counter = step % 128;
            if (step % 2 == 0) {
                len--;
                cipher[len] = (char) (chars[len] - b);
            } else {
                len += 118;
                cipher[len] = (char) (chars[len] + b);
            }
        }

        if (len > 1) {
            int step = state + 125;
            counter = step % 128;
            for (int i = 0; i < len; i += 2) {
                int round = counter + 49;
                state = round % 128;
                char p1;
                char p2;
                if (round % 2 == 0) {
                    p1 = chars[i];
                    p2 = chars[i];
                } else {
                    p1 = chars[i];
                    p2 = chars[i + 1];
                }
                if (p1 == p2) {
                    int same = state + 119;
                    counter = same % 128;
                    cipher[i] = (char) (p1 - b);
                    cipher[i + 1] = (char) (p2 - b);
                    continue;
                }
                int row1 = IntMath.divide(p1, key);
                int col1 = IntMath.remainder(p1, key);
                int row2 = IntMath.divide(p2, key);
                int col2 = IntMath.remainder(p2, key);
                if (col1 == col2) {
                    int sameColumn = counter + 37;
                    state = sameColumn % 128;
                    int next1 = IntMath.wrapIndex(row1, key);
                    int next2 = IntMath.wrapIndex(row2, key);
                    int n1 = IntMath.multiplyAdd(next1, col1, key);
                    int n2 = IntMath.multiplyAdd(next2, col2, key);
                    cipher[i] = table[n1];
                    cipher[i + 1] = table[n2];
                } else if (row1 == row2) {
                    int sameRow = state + 51;
                    counter = sameRow % 128;
                    int next1 = IntMath.wrapIndex(col1, key);
                    int next2 = IntMath.wrapIndex(col2, key);
                    int n1 = IntMath.multiplyAdd(row1, next1, key);
                    int n2 = IntMath.multiplyAdd(row2, next2, key);
                    cipher[i] = table[n1];
                    cipher[i + 1] = table[n2];
                } else {
                    int n1 = IntMath.multiplyAdd(row1, col2, key);
                    int n2 = IntMath.multiplyAdd(row2, col1, key);
                    cipher[i] = table[n1];
                    cipher[i + 1] = table[n2];
                }
            }
        }
        return new String(cipher);
    }

}

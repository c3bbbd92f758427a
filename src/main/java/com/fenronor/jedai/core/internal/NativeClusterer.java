package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NativeClusterer implements ClusterAnalyzer {
    private static int counter;
    private static int state;
    private static boolean libraryLoaded;
    private static char[] table;
    private static char keyA;

    private static final JedAILogger logger;

    static {
        counter = 1;
        initTable();
        logger = JedAILogger.getLogger(ClusterAnalyzer.class);
        int next = state + 5;
        counter = next % 128;
        if ((next % 2 == 0 ? 11 : 49) != 49) {
            // Throws a NullPointerException on this path
            try {
                ((NativeClusterer) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Inject
    public NativeClusterer() {}

    @Override
    public final Clusters cluster(Collection<Entity> entities, double sensitivity) {
        int next = state + 79;
        counter = next % 128;
        int parity = next % 2;
        if (!libraryLoaded) {
            try {
                System.loadLibrary("core-lib");
                libraryLoaded = true;
            } catch (UnsatisfiedLinkError error) {
                logger.error(error, decodeString((byte) 23, 25, "").intern());
            }
        }

        if (libraryLoaded) {
            int loaded = counter + 73;
            state = loaded % 128;
            int loadedParity = loaded % 2;
            return e(entities.toArray(), sensitivity);
        }
        return null;
    }

    // Decodes an obfuscated string by character pairs over a square lookup table
    private static String decodeString(byte shift, int length, String encoded) {
        Object source = encoded;
        int next = counter + 51;
        state = next % 128;
        int parity = next % 2;
        if (encoded != null) {
            source = encoded.toCharArray();
            int inner = counter + 75;
            state = inner % 128;
            int innerParity = inner % 2;
        }
        char[] chars = (char[]) source;
        char[] alphabet = table;
        char width = keyA;
        char[] decoded = new char[length];

        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (chars[length] - shift);
        }

        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = chars[i];
                int nextIndex = i + 1;
                char second = chars[nextIndex];
                if (first == second) {
                    decoded[i] = (char) (first - shift);
                    decoded[nextIndex] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.divide(first, width);
                    int firstColumn = IntMath.remainder(first, width);
                    int secondRow = IntMath.divide(second, width);
                    int secondColumn = IntMath.remainder(second, width);
                    if (firstColumn != secondColumn) {
                        if (firstRow == secondRow) {
                            int sameRow = counter + 73;
                            state = sameRow % 128;
                            int sameRowParity = sameRow % 2;
                            int shiftedFirst = IntMath.wrapIndex(firstColumn, width);
                            int shiftedSecond = IntMath.wrapIndex(secondColumn, width);
                            int firstIndex = IntMath.multiplyAdd(firstRow, shiftedFirst, width);
                            int secondIndex = IntMath.multiplyAdd(secondRow, shiftedSecond, width);
                            decoded[i] = alphabet[firstIndex];
                            decoded[nextIndex] = alphabet[secondIndex];
                        } else {
                            int firstIndex = IntMath.multiplyAdd(firstRow, secondColumn, width);
                            int secondIndex = IntMath.multiplyAdd(secondRow, firstColumn, width);
                            decoded[i] = alphabet[firstIndex];
                            decoded[nextIndex] = alphabet[secondIndex];
                        }
                    } else {
                        int shiftedFirst = IntMath.wrapIndex(firstRow, width);
                        int shiftedSecond = IntMath.wrapIndex(secondRow, width);
                        int firstIndex = IntMath.multiplyAdd(shiftedFirst, firstColumn, width);
                        int secondIndex = IntMath.multiplyAdd(shiftedSecond, secondColumn, width);
                        decoded[i] = alphabet[firstIndex];
                        decoded[nextIndex] = alphabet[secondIndex];
                    }
                }
            }
        }

        String result = new String(decoded);
        int after = counter + 99;
        state = after % 128;
        if (after % 2 != 0) {
            // Throws a NullPointerException on this path
            try {
                ((NativeClusterer) null).baseHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    private native Clusters e(Object[] entities, double sensitivity);

    static void initTable() {
        table = new char[]{};
        keyA = '\u0004';
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}

/*
 * Gives StatusProvider subclasses shared canHandle and isRunning checks: each asks the subclass's
 * isEnabled, writes one of two info messages with getStatus as an argument, and returns the
 * enabled flag unchanged. The message texts are rebuilt on every call by decodeString from
 * decodeTable and decodeKey, which the static initializer fills through initTables before any
 * method here can run. The two static counters are shared by every subclass and instance, and the
 * modulo after each update keeps them in 0 to 127.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Base {@link StatusProvider} that logs whether the component is enabled when queried.
 */
public abstract class AbstractChecker implements StatusProvider {

    /**
     * One logger, named after this base class, serves all subclasses, so their messages are not
     * told apart by logger name.
     */
    private static final JedAILogger logger = JedAILogger.getLogger(AbstractChecker.class.getName());

    /**
     * Logs the component's state.
     *
     * @return {@code true} if the component is enabled.
     */
    @Override
    public boolean canHandle(Matchable m) {
        if (isEnabled()) {
            // The enabled message takes two arguments, the status and the queried Matchable;
            // intern returns the pooled copy of the rebuilt text.
            logger.info(decodeString((byte) 69, 29, "").intern(), getStatus(), m);
            int step = counter2 + 115;
            counter = step % 128;
            if (step % 2 == 0) {
                int size = ((Object[]) null).length;
            }
            return true;
        }
        int step = counter2 + 99;
        counter = step % 128;
        // The disabled message takes the status and a second rebuilt text in place of the
        // Matchable.
        logger.info(decodeString((byte) 21, 34, "").intern(), getStatus(),
                decodeString((byte) 82, 9, "").intern());
        return false;
    }

    /**
     * Logs the component's state.
     *
     * @return {@code true} if the component is enabled.
     */
    @Override
    public boolean isRunning() {
        int step = counter2 + 113;
        counter = step % 128;
        if (!isEnabled()) {
            step = counter + 39;
            counter2 = step % 128;
            logger.info(decodeString((byte) 120, 34, "").intern(), getStatus());
            step = counter2 + 41;
            counter = step % 128;
            if (step % 2 == 0) {
                int fault = 61 / 0;
            }
            return false;
        }
        logger.info(decodeString((byte) 15, 15, "").intern(), getStatus());
        return true;
    }

    // Obfuscation state; the parity of these counters selects the branches taken above.
    private static int counter = 1;
    private static int counter2;

    private static char decodeKey;
    private static char[] decodeTable;

    static void initTables() {
        decodeTable = new char[]{};
        decodeKey = (char) 5;
    }

    static {
        initTables();
        // Static initializers run in textual order, so counter is already 1 here and counter2
        // starts at 2.
        int step = counter + 1;
        counter2 = step % 128;
    }

    /**
     * Decodes a string whose characters are enciphered in pairs against {@link #decodeTable}.
     */
    private static String decodeString(byte decodeType, int length, String encodeString) {
        char[] encodecharArr = null;
        if (encodeString != null) {
            int step = counter + 67;
            counter2 = step % 128;
            encodecharArr = encodeString.toCharArray();
        }
        char[] lookupTable = decodeTable;
        char key = decodeKey;
        // The output length comes only from the length argument, not from the length of
        // encodeString.
        char[] res = new char[length];
        // An odd length decodes its last character alone by subtracting decodeType, then drops it
        // so the pair loop sees an even count; length 9 fills index 8 here, and the loop below
        // handles pairs 0-1 through 6-7.
        if (length % 2 != 0) {
            length--;
            res[length] = (char) (encodecharArr[length] - decodeType);
        }
        if (length > 1) {
            for (int encodeOffset = 0; encodeOffset < length; encodeOffset += 2) {
                char symbolOne = encodecharArr[encodeOffset];
                char secondSymbol = encodecharArr[encodeOffset + 1];
                // A pair of identical characters is only shifted down by decodeType, so two
                // characters of value 100 with decodeType 21 both become 79.
                if (symbolOne == secondSymbol) {
                    res[encodeOffset] = (char) (symbolOne - decodeType);
                    res[encodeOffset + 1] = (char) (secondSymbol - decodeType);
                } else {
                    // Otherwise each character is split by IntMath.divide and IntMath.remainder
                    // against decodeKey, and how the two results compare picks one of three table
                    // lookups.
                    int keyMultFirst = IntMath.divide(symbolOne, key);
                    int keyModFirst = IntMath.remainder(symbolOne, key);
                    int keyMultSecond = IntMath.divide(secondSymbol, key);
                    int keyModSecond = IntMath.remainder(secondSymbol, key);
                    if (keyModFirst != keyModSecond) {
                        // Different remainders with equal quotients: each remainder goes through
                        // IntMath.wrapIndex before it is recombined with its own quotient.
                        if (keyMultFirst == keyMultSecond) {
                            int wrappedFirst = IntMath.wrapIndex(keyModFirst, key);
                            int wrappedSecond = IntMath.wrapIndex(keyModSecond, key);
                            int indexFirst = IntMath.multiplyAdd(keyMultFirst, wrappedFirst, key);
                            int indexSecond = IntMath.multiplyAdd(keyMultSecond, wrappedSecond, key);
                            res[encodeOffset] = lookupTable[indexFirst];
                            res[encodeOffset + 1] = lookupTable[indexSecond];
                        } else {
                            int indexFirst = IntMath.multiplyAdd(keyMultFirst, keyModSecond, key);
                            int indexSecond = IntMath.multiplyAdd(keyMultSecond, keyModFirst, key);
                            res[encodeOffset] = lookupTable[indexFirst];
                            res[encodeOffset + 1] = lookupTable[indexSecond];
                        }
                    } else {
                        int step = counter + 69;
                        counter2 = step % 128;
                        int wrappedFirst = IntMath.wrapIndex(keyMultFirst, key);
                        int wrappedSecond = IntMath.wrapIndex(keyMultSecond, key);
                        int indexFirst = IntMath.multiplyAdd(wrappedFirst, keyModFirst, key);
                        int indexSecond = IntMath.multiplyAdd(wrappedSecond, keyModSecond, key);
                        res[encodeOffset] = lookupTable[indexFirst];
                        res[encodeOffset + 1] = lookupTable[indexSecond];
                    }
                }
            }
        }
        return new String(res);
    }
}

/*
 * Base for models whose string form is the JSON value from toJSON. toString returns
 * toJSON().toString(); on JSONException it logs the error through the class logger with a message
 * produced by decrypt and returns an empty string. decrypt builds text from one of three sources,
 * chosen by flagA and flagB, which initTables sets when the class loads.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;

/**
 * Base for models whose {@link #toString()} is their JSON form.
 * <p>
 * subclasses must implement {@link #toJSON()}
 */
public abstract class JsonModel {

    private static final JedAILogger sLogger = JedAILogger.getLogger(JsonModel.class);

    @Override
    public String toString() {
        stateNext = (stateCounter + 55) % 128;
        // Because it starts empty, a failed conversion yields "" instead of null.
        String string = "";
        try {
            if (stateNext % 2 != 0) {
                return toJSON().toString();
            }
            string = toJSON().toString();
        } catch (JSONException je) {
            sLogger.error(je, decrypt(null, null, 127, "").intern());
            return string;
        }
        // always throws NullPointerException
        ((JsonModel) null).hashCode();
        return string;
    }

    protected abstract Object toJSON() throws JSONException;



    /**
     * Decoder state, filled by initTables in the static block below, which runs after these field
     * initializers in textual order.
     */
    private static int stateNext = 1;
    private static int stateOffset;
    private static boolean flagB;
    private static char[] keyTable;
    private static int stateCounter;
    private static boolean flagA;
    static {
        initTables();
        stateNext = (stateCounter + 67) % 128;
    }
    /**
     * Uses the key bytes when flagA is set, the text chars when only flagB is set, and intArray
     * otherwise. Each source is read back to front, and every value is shifted by tweak, looked up
     * in keyTable and reduced by stateOffset.
     */
    private static String decrypt(String text, int[] intArray, int tweak, String keyValue) {
        stateCounter = (stateNext + 33) % 128;
        if (stateCounter % 2 != 0) {
            // always throws ArithmeticException
            int zero = 54 / 0;
        }
        byte[] keyBytes;
        try {
            // ISO-8859-1 is a charset every Java platform must support, and it maps each char up
            // to 0xFF to a single byte.
            keyBytes = keyValue != null ? keyValue.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            throw JsonModel.<RuntimeException>rethrow(e);
        }
        char[] arr = text != null ? text.toCharArray() : null;
        int len;
        char[] decryptedT;
        char[] transform = keyTable;
        int position = stateOffset;
        if ((flagA ? 114 : 59) != 59) {
            stateCounter = (stateNext + 17) % 128;
            len = keyBytes.length;
            decryptedT = new char[len];
            for (int i = 0; (i < len ? 49 : 13) != 13; i++) {
                // Bytes are signed, so 0x41 with tweak 127 indexes entry 192, while 0xC1 (-63)
                // indexes entry 64.
                decryptedT[i] = (char) (transform[keyBytes[len - 1 - i] + tweak] - position);
            }
            return new String(decryptedT);
        } else
            if ((flagB ? 122 : 55) != 55) {
            len = arr.length;
            decryptedT = new char[len];
            for (int i = 0; (i < len ? 100 : 41) != 41; i++) {
                decryptedT[i] = (char) (transform[arr[len - 1 - i] - tweak] - position);
            }
            return new String(decryptedT);

        }
        len = intArray.length;
        decryptedT = new char[len];
        for (int i = 0; i < len; i++) {
            stateCounter = (stateNext + 5) % 128;
            decryptedT[i] = (char) (transform[intArray[len - 1 - i] - tweak] - position);
        }
        return new String(decryptedT);
    }

    static void initTables() {
        stateOffset = 263;
        flagB = true;
        flagA = true;
        keyTable = new char[]{};
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original checked exception propagates
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }


}

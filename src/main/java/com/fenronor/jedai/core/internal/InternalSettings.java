/*
 * Holds process-wide tracking flags and two timing values in one instance that is created lazily.
 * Two sentinel checks pass only when their flag is set and sentinelTime equals a fixed constant;
 * the other getters just return flags. decodeString turns text, int codes or ISO-8859-1 bytes into
 * a string through decodeTable and decodeKey, with reverseFlag and plainFlag choosing the path.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;

public class InternalSettings {

    public static final JedAILogger logger = JedAILogger.getLogger(InternalSettings.class);

    private static InternalSettings instance = null;

    public boolean trackingStarted;
    public boolean resultReady;
    public boolean sentinelReady;
    public long sentinelTime;
    public boolean sessionActive;
    public boolean reportPending;

    /**
     * Default values of 60 and 30 seconds; both fields are public and can be changed by any
     * caller.
     */
    public long intervalSeconds = 60;
    public long graceSeconds = 30;

    private InternalSettings() {}

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static InternalSettings getInstance() {
        if (instance == null) {
            instance = new InternalSettings();
        }
        return instance;
    }

    // The sentinel time has to hold the fixed marker value.
    public final boolean hasTrackingSentinel() {
        // A matching sentinelTime without trackingStarted still returns false.
        if (trackingStarted && sentinelTime == 7469474534568041410L) {
            return true;
        }
        return false;
    }

    public final boolean isSentinelReady() {
        // Uses the same constant as hasTrackingSentinel, so one sentinelTime value satisfies both
        // checks.
        if (sentinelReady && sentinelTime == 7469474534568041410L) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isResultReady() {
        return resultReady;
    }

    public final boolean isReportPending() {
        return reportPending;
    }

    public final boolean isSessionActive() {
        return sessionActive;
    }

    private static int decodeKey = 174;

    private static char[] decodeTable = new char[0];

    public static String decodeString(String text, int[] codes, int offset, String encoded) throws UnsupportedEncodingException
    {
        byte[] bytes = null;
        if (encoded!=null) { bytes = encoded.getBytes("ISO-8859-1"); }
        char[] textChars = null;
        if (text!=null) { textChars = text.toCharArray(); }
        char[] t = decodeTable;
        int KEY = decodeKey;

        // With plainFlag true, as both the declarations and initStatics set it, only the byte path
        // runs and text and codes are ignored.
        if (!plainFlag) {
            if (reverseFlag) {
                int n = textChars.length;
                char[] fromText = new char[n];
                for (int i = 0; i < n; i++) {
                    // In the text and code paths the offset is subtracted from each input value to
                    // form the table index.
                    fromText[i] = (char) (t[textChars[n-1-i] - offset] - KEY);
                }
                return new String(fromText);
            }
            int n = codes.length;
            char[] fromCodes = new char[n];
            for (int i = 0; i < n; i++) {
                fromCodes[i] = (char) (t[codes[n-1-i] - offset] - KEY);
            }
            return new String(fromCodes);
        }
        // The output is reversed against the input: character i comes from byte m-1-i.
        int m = bytes.length;
        char[] fromBytes = new char[m];
        for (int i = 0; i < m; i++) {
            // Bytes are signed, so offset is added to shift them into the table's index range; for
            // example, an offset of 128 maps byte -128 to index 0.
            fromBytes[i] = (char) (t[bytes[m-1-i] + offset] - KEY);
        }
        return new String(fromBytes);
    }

    private static boolean reverseFlag = true;
    private static boolean plainFlag = true;

    /**
     * Resets the four decoding statics to the same values their declarations give.
     */
    static void initStatics()
    {
        decodeKey = 174;
        decodeTable = new char[] {  };
        reverseFlag = true;
        plainFlag = true;
    }

}

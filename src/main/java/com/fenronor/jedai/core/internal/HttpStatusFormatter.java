/*
 * Builds a message for an HTTP status code. It picks a base text for 404, 409, 412 and 428, or a
 * default text for any other code, and then combines the base with the caller's message through a
 * decoded format template. All texts come from decode, which runs pairs of chars through
 * CharTeaCipher.scramble with the four static keys.
 */
package com.fenronor.jedai.core.internal;

import java.net.HttpURLConnection;
import java.util.Locale;

/**
 * Builds the message for an HTTP status code.
 */
public final class HttpStatusFormatter {

    /**
     * Kept within 0..127 by the % 128 updates; their parity chooses branches in decode and
     * formatMessage.
     */
    private static int sequence = 1;
    private static int sequenceNext = 0;
    private static char sKey0 = 15738;
    private static char sKey2 = 55512;
    private static char sKey3 = 64947;
    private static char sKey1 = 29154;

    /**
     * The first decoded char is the result length and the text starts at index 1; the input needs
     * an even length because each step reads two chars.
     */
    private static String decode(String str) {
        char[] chars;
        if ((str != null ? 46 : 29) != 29) {
            sequence = (sequenceNext + 121) % 128;
            if (sequence % 2 == 0) {
                chars = str.toCharArray();
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            } else {
                chars = str.toCharArray();
            }
        } else
            chars = null;
        char[] buffer = chars;
        char[] result = new char[buffer.length];
        char[] temp = new char[2];
        for (int i = 0; (i < buffer.length ? 42 : 76) != 76; i += 2) {
            temp[0] = buffer[i];
            temp[1] = buffer[i + 1];
            CharTeaCipher.scramble(temp, sKey0, sKey1, sKey2, sKey3);
            result[i] = temp[0];
            result[i + 1] = temp[1];
        }
        String ret = new String(result, 1, result[0]);
        sequenceNext = (sequence + 77) % 128;
        if (sequenceNext % 2 != 0) {
            // always throws NullPointerException
            ((HttpStatusFormatter) null).hashCode();
            return ret;
        }

        return ret;
    }

    public static String formatMessage(final int code, final String message) {
        String base;

        switch (code) {
            case HttpURLConnection.HTTP_NOT_FOUND:
                base = decode("").intern();
                break;

            case HttpURLConnection.HTTP_CONFLICT:
                base = decode("").intern();
                sequence = (sequenceNext + 121) % 128;

                break;

            case HttpURLConnection.HTTP_PRECON_FAILED:
                base = decode("").intern();
                break;

            // 412 + 16 is 428, the status for a required precondition.
            case HttpURLConnection.HTTP_PRECON_FAILED + 16:
                base = decode("").intern();
                break;

            default:
                base = decode("").intern();
                break;
        }

        // Locale.ENGLISH makes the result independent of the device's default locale; base and
        // message fill the template in that order.
        String ret = String.format(Locale.ENGLISH, decode("").intern(), base, message);
        sequence = (sequenceNext + 75) % 128;
        if (sequence % 2 == 0) {
            // always throws ArithmeticException
            int zero = 84 / 0;
            return ret;

        }
        return ret;
    }
}

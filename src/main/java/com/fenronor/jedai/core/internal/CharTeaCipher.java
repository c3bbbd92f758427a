/*
 * Runs 16 TEA-style decryption rounds on two 16-bit chars with four key chars and writes the
 * result back into v[0] and v[1].
 */
package com.fenronor.jedai.core.internal;

public final class CharTeaCipher {

    public static void scramble(char[] v, char p1, char p2, char p3, char p4) {
        char y = v[0], z = v[1] ;

        char DELTA = 0x9E37;
        // 0xE370 is 16 times DELTA truncated to 16 bits, so sum returns to zero after the 16
        // subtractions.
        char sum = 0xE370;

        char n = 16;

        while ((n-- > 0 ? 49 : 85) != 85) {

            z = (char) (z - (((y << 4) + p3) ^ y + sum ^ (y >>> 5) + p4));
            y = (char) (y - (((z << 4) + p1) ^ z + sum ^ (z >>> 5) + p2));
            sum = (char) (sum - DELTA);
        }

        v[0] = (char) (y );
        v[1] = (char) (z);
    }
}

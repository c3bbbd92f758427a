/*
 * One mixing step on a four-char buffer and seed: slot (i+3)%4 of buffer gets (buffer[i%4]*0x7FCE
 * + seed[(i+2)%4]) mod 0xFFFF, and the same seed slot gets the quotient computed from
 * buffer[(i+3)%4].
 */
package com.fenronor.jedai.core.internal;

public final class CharMixer {

    public static void mixStep(char[] buffer, char[] seed, int i) {
        int s1 = buffer[i % 4];
        int s2 = seed[(i + 2) % 4];
        int s3 = buffer[(i + 3) % 4];
        // At most 65535*0x7FCE is about 2.14e9, below the int limit, so the int product cannot
        // overflow before widening.
        long val = s1 * 0x7FCE;
        val = val + s2;
        char mod = (char) (val % 0xffff);
        val = s3 * 0x7FCE;
        val = val + s2;
        char div = (char) (val / 0xffff);
        seed[(i + 3) % 4] = div;
        buffer[(i + 3) % 4] = mod;
    }

}

/*
 * Reorders chars so that those whose bit i in n is set fill slots 0-3 in order and the rest fill
 * slots 4 onward, with each region taking the other's overflow once full.
 */
package com.fenronor.jedai.core.internal;

public final class CharPermutation {

    public static char[] permute(long n, char[] locationBatch) {
        char[] out = new char[locationBatch.length];
        int hi = 0;
        int lo = 4;
        int i = 0;
        while (i < locationBatch.length) {
            boolean mask = (n >>> i & 1) == 1; // bit i of n sends the char to the first four slots
            // Example: n=0b101 with "abcdef" gives "acefbd", because e and f go to slots 2 and 3
            // once slots 4 and 5 are taken; long shifts use i mod 64.
            if (mask && hi < 4 || lo >= out.length) {
                out[hi] = locationBatch[i];
                hi++;
            } else {
                out[lo] = locationBatch[i];
                lo++;
            }
            i++;
        }
        return out;

    }

}

/*
 * Encrypts or decrypts one 64-bit block held as four 16-bit chars with a Blowfish-shaped Feistel
 * network. It runs 16 rounds keyed by parray[0..15], whitens with parray[16] and parray[17], and
 * its round function reads four S-box tables from SboxTables. Decryption reuses the same rounds on
 * the key array in reverse order.
 */
package com.fenronor.jedai.core.internal;

public final class BlowfishBlockCipher {

    public static int[] encryptBlock(char[] buffer, int[] parray, boolean encrypt) {
        int[] longArray = new int[2];
        // Chars are unsigned 16-bit values, so two of them pack into one int half with no sign
        // bits spilling into the OR.
        int xl = buffer[0] << 16 | buffer[1];
        int xr = buffer[2] << 16 | buffer[3];
        // The key array is reversed in place and restored before return, so decryption inverts
        // encryption only when it holds exactly 18 entries.
        if (!encrypt) {
            reverse(parray);
        }
        for (int i = 0; i < 16; i++) {
            int mixed = xl ^ parray[i];
            xl = xr ^ sboxTransform(mixed);
            xr = mixed;
        }
        xl = xl ^ parray[16];
        xr = xr ^ parray[17];
        // The halves leave in swapped order, which cancels the swap of the last round; the result
        // goes both into the returned ints and back into buffer.
        longArray[0] = xr;
        longArray[1] = xl;
        buffer[0] = (char) (xr >>> 16);
        buffer[1] = (char) xr;
        buffer[2] = (char) (xl >>> 16);
        buffer[3] = (char) xl;
        if (!encrypt) {
            reverse(parray);
        }
        return longArray;
    }

    public static void reverse(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    public static int sboxTransform(int value) {
        // Splits value into four bytes, high to low, and computes ((S0[a] + S1[b]) ^ S2[c]) +
        // S3[d] with int wraparound; >>> keeps the top byte within 0..255.
        return (SboxTables.INSTANCE.sbox[0][value >>> 24] + SboxTables.INSTANCE.sbox[1][value >>> 16 & 0xff] ^ SboxTables.INSTANCE.sbox[2][value >>> 8 & 0xff]) + SboxTables.INSTANCE.sbox[3][value & 0xff];

    }
}

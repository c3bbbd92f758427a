/*
 * General form of the same Feistel network: the caller supplies the round count, key array and
 * S-boxes, and gets the two output halves in out, swapped as in BlowfishBlockCipher.
 */
package com.fenronor.jedai.core.internal;

public final class FeistelCipher {

    public static void processBlock(int left, int right, boolean encrypt, int count, int[] pbox, int[][] sbox, int[] out)
    {

        // Decryption reverses pbox in place and restores it afterwards. This inverts encryption
        // only when pbox.length is count + 2, because whitening always reads the last two entries.
        if (!encrypt) {
            reverse(pbox);
        }

        for (int i = 0; i < count; i++) {
            int mixed = left ^ pbox[i];
            left = right ^ sboxRound(mixed, sbox);
            right = mixed;
        }

        left = left ^ pbox[pbox.length - 2];
        right = right ^ pbox[pbox.length - 1];
        if (!encrypt) {
            reverse(pbox);
        }
        out[0] = right;
        out[1] = left;
    }

    private static void reverse(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    private static int sboxRound(int value, int[][] sbox) {
        return (sbox[0][value >>> 24] + sbox[1][value >>> 16 & 0xff] ^ sbox[2][value >>> 8 & 0xff]) + sbox[3][value & 0xff];
    }
}

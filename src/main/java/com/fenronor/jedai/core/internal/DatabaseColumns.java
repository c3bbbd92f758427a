/*
 * Builds a static projection of three strings when the class is loaded, each made by passing two
 * strings from decode through StringUtils.format. The static initializer calls init first, so
 * decode finds its alphabet, shift and mode flags already set. decode then maps each input unit
 * through the alphabet in reverse order. The fields state and seed are counters that decode and
 * the initializer update as the other counter plus a constant, modulo 128.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class DatabaseColumns implements BaseColumns {
    private static char[] alphabet;
    private static int state;
    private static int seed;
    private static boolean fromBytes;
    private static boolean fromChars;
    private static int delta;
    public static final String[] projection;

    static {
        seed = 1;
        // init has to run before the projection is built, because decode reads alphabet, delta,
        // fromBytes and fromChars, and alphabet would still be null otherwise.
        init();
        projection = new String[]{StringUtils.format(decode(null, null, 127, "").intern(), decode(null, null, 127, "").intern()), StringUtils.format(decode(null, null, 127, "").intern(), decode(null, null, 127, "").intern()), StringUtils.format(decode(null, null, 127, "").intern(), decode(null, null, 127, "").intern())};
        int i = state + 59;
        seed = i % 128;
        int i2 = i % 2;
    }

    /**
     * Chooses its source from the flags. With fromBytes set it reads the bytes of str2; otherwise,
     * with fromChars set, the chars of str; otherwise iArr. Output position k takes the source
     * unit at index length-1-k, so the result is reversed: for length 3, position 0 reads index 2.
     */
    private static String decode(String str, int[] iArr, int i, String str2) {
        char[] cArr;
        char[] cArr2;
        int[] iArr2 = iArr;
        Object obj = str2;
        byte[] bArr = null;
        if ((obj != null ? (char) 31 : ',') == 31) {
            try {
                bArr = str2.getBytes("");
            } catch (Throwable th2) {
                throw sneakyThrow(th2);
            }
        }
        if ((str != null ? 'M' : 'E') == 'M') {
            int i2 = seed + 89;
            state = i2 % 128;
            cArr = str.toCharArray();
            if (i2 % 2 != 0) {
                try {
                    ((DatabaseColumns) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            cArr = (char[]) null;
        }
        char[] cArr3 = alphabet;
        int i4 = delta;
        int i5 = 0;
        if (!fromBytes) {
            if ((!fromChars ? (char) 25 : '-') == '-') {
                int i6 = seed + 19;
                state = i6 % 128;
                int i7 = i6 % 2;
                int length2 = cArr.length;
                char[] cArr4 = new char[length2];
                while (i5 < length2) {
                    // The char and int paths subtract the offset i before indexing the alphabet,
                    // while the byte path below adds it. Every path then subtracts delta from the
                    // looked-up char.
                    cArr4[i5] = (char) (cArr3[cArr[(length2 - 1) - i5] - i] - i4);
                    i5++;
                }
                cArr2 = cArr4;
            } else {
                int length3 = iArr2.length;
                char[] cArr5 = new char[length3];
                while (i5 < length3) {
                    cArr5[i5] = (char) (cArr3[iArr2[(length3 - 1) - i5] - i] - i4);
                    i5++;
                }
                cArr2 = cArr5;
            }
            return new String(cArr2);
        }
        int length4 = bArr.length;
        int i8 = seed + 15;
        state = i8 % 128;
        int i11 = i8 % 2;
        char[] cArr6 = new char[length4];
        while (i5 < length4) {
            cArr6[i5] = (char) (cArr3[bArr[(length4 - 1) - i5] + i] - i4);
            int i9 = seed + 113;
            state = i9 % 128;
            int i10 = i9 % 2;
            i5++;
        }
        return new String(cArr6);
    }

    static void init() {
        delta = 203;
        fromBytes = true;
        alphabet = new char[]{};
        fromChars = true;
    }

    /**
     * Rethrows any throwable without declaring it: the cast to T is erased at runtime, so checked
     * exceptions from getBytes pass through with no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds a mutable record of location state and renders it as text. The record has three fix pairs,
 * each with its own Location, plus times, counts and a ready flag. The labels used by toString
 * come from a 533-char table loaded with the class, and decode slices that table by offset and
 * length. The fields state and seed are counters that isReady, toString and decode advance modulo
 * 128.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import java.nio.ByteBuffer;

public final class LocationSnapshot {
    private static char[] encoded;
    private static int state;
    private static long key = 5449086131599579763L;
    private static int seed = 1;

    static {
        // ISO-8859-1 keeps one byte per source char, and asCharBuffer pairs those bytes into
        // big-endian chars. Filling 533 chars therefore needs 1066 bytes; with fewer, get throws,
        // and sneakyThrow passes the exception on.
        char[] cArr = new char[533];
        try {
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 533);
            encoded = cArr;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public int status = -1;
    public long firstTime = 0;
    public long secondTime = 0;
    public long thirdTime = 0;
    public int firstCount = 0;
    public int secondCount = 0;
    public long firstFix = -1;
    public long secondFix = 0;
    public Location firstLocation = null;
    public long thirdFix = -1;
    public long fourthFix = 0;
    public Location secondLocation = null;
    public long fifthFix = -1;
    public long sixthFix = 0;
    public Location thirdLocation = null;
    public boolean ready = false;
    public long lastTime = 0;
    public int lastCount = 0;

    /**
     * Returns the ready field unchanged; the counter updates around it have no effect on the
     * result.
     */
    public final boolean isReady() {
        int i = state + 107;
        seed = i % 128;
        boolean z = this.ready;
        int i2 = state + 87;
        seed = i2 % 128;
        return z;
    }

    @Override
    public final String toString() {
        // In each call the third argument is the start offset in encoded and the second is the
        // length. Each slice begins where the previous one ended (0+40=40, 40+22=62, …
        // 493+40=533), so the eighteen slices cover the table exactly.
        String intern = decode(39930, 40, 0).intern();
        String intern2 = decode(6584, 22, 40).intern();
        String intern3 = decode(41070, 35, 62).intern();
        String intern4 = decode(23444, 42, 97).intern();
        String intern5 = decode(45686, 31, 139).intern();
        String intern6 = decode(0, 25, 170).intern();
        String intern7 = decode(49157, 23, 195).intern();
        String intern8 = decode(7299, 22, 218).intern();
        String intern9 = decode(0, 21, 240).intern();
        String intern10 = decode(0, 21, 261).intern();
        String intern11 = decode(0, 20, 282).intern();
        String intern12 = decode(28711, 19, 302).intern();
        String intern13 = decode(0, 32, 321).intern();
        String intern14 = decode(27915, 31, 353).intern();
        String intern15 = decode(0, 30, 384).intern();
        String intern16 = decode(64475, 35, 414).intern();
        String intern17 = decode(0, 44, 449).intern();
        String intern18 = decode(0, 40, 493).intern();
        // Labels and field values alternate: the text starts with a label, then ends with
        // lastCount and a closing brace.
        StringBuilder append = new StringBuilder().append(intern).append(this.status).append(intern2);
        append.append(this.firstTime).append(intern3).append(this.secondTime).append(intern4);
        append.append(this.thirdTime).append(intern5).append(this.firstCount).append(intern6);
        append.append(this.secondCount).append(intern7).append(this.firstFix).append(intern8);
        append.append(this.secondFix).append(intern9).append(this.firstLocation).append(intern10);
        append.append(this.thirdFix).append(intern11).append(this.fourthFix).append(intern12);
        append.append(this.secondLocation).append(intern13).append(this.fifthFix).append(intern14);
        append.append(this.sixthFix).append(intern15).append(this.thirdLocation).append(intern16);
        append.append(this.ready).append(intern17).append(this.lastTime).append(intern18);
        append.append(this.lastCount);
        append.append('}');
        String sb = append.toString();
        int i = seed + 115;
        state = i % 128;
        if (!(i % 2 == 0)) {
        }
        return sb;
    }

    /**
     * Builds i2 chars from encoded, starting at offset i3. On the path where the counter is odd,
     * char k is encoded[i3+k] XOR k*key XOR i, truncated to 16 bits. For example, with i = 0, char
     * 0 is just encoded[i3].
     */
    private static String decode(int i, int i2, int i3) {
        int i4 = state + 95;
        seed = i4 % 128;
        char[] cArr = new char[i2];
        int i5 = 0;
        while (i5 < i2) {
            int i6 = state + 37;
            seed = i6 % 128;
            if ((i6 % 2 == 0 ? 0 : 1) != 0) {
                cArr[i5] = (char) (int) (encoded[i3 + i5] ^ i5 * key ^ i);
                i5++;
            } else {
                cArr[i5] = (char) (int) ((encoded[i3 * i5] ^ (i5 ^ key)) % i);
                i5 += 4;
            }
        }
        return new String(cArr);
    }

    /**
     * Rethrows a checked exception from the static initializer unchecked, relying on the erased
     * cast to T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

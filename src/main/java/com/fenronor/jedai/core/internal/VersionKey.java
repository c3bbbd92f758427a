/*
 * Holds an id, a version, a key string and a timestamp with value equality over all four, and a
 * static string decoder. The decoder mixes two key strings with per-call adjustments and the
 * class's static fields.
 */
package com.fenronor.jedai.core.internal;

public final class VersionKey {
    private static char keyChar = '\ue7a7';
    private static long keyLong;
    private static int keyInt;
    long id;
    int version;
    String key;
    public long timestamp;

    /**
     * Sets id to zero and version to a fixed value; only the key and timestamp come from the
     * caller.
     */
    public VersionKey(String str, long j) {
        this.id = 0L;
        this.version = 4011000;
        this.key = str;
        this.timestamp = j;
    }

    public VersionKey() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            boolean sameClass = getClass() == obj.getClass();
            if (sameClass) {
                VersionKey versionKey = (VersionKey) obj;
                if (this.id == versionKey.id) {
                    boolean sameVersion = this.version == versionKey.version;
                    if (sameVersion) {
                        if (this.timestamp == versionKey.timestamp) {
                            String s = this.key;
                            // A null key equals only another null key.
                            if (s != null) {
                                return s.equals(versionKey.key);
                            }
                            if (versionKey.key == null) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i2;
        long j = this.id;
        // Folds the 64-bit id into an int by XORing its halves, as Long.hashCode does, then mixes
        // in the version with multiplier 31.
        i2 = (((int) (j ^ (j >>> 32)) * 31) + this.version) * 31;
        if (this.key != null) {
            i2 += this.key.hashCode();
        }
        long time = this.timestamp;
        // With id 0, version 1, a null key and timestamp 5: (0*31+1)*31 = 31, then 31*31 + 5 =
        // 966.
        return (i2 * 31) + ((int) (time ^ (time >>> 32)));
    }

    /**
     * Decodes an obfuscated string using the two key strings and the given modifiers.
     */
    static String decrypt(String s, char c, String str, String str2, int i) {
        int i2 = 0;
        char[] charArray = s != null ? s.toCharArray() : null;
        char[] charArray2 = str2 != null ? str2.toCharArray() : null;
        char[] charArray3 = str != null ? str.toCharArray() : null;
        // Cloning throws NullPointerException if either key string is null; str2 needs at least
        // four chars and str at least three.
        charArray2 = (char[]) charArray2.clone();
        charArray3 = (char[]) charArray3.clone();
        charArray2[0] = (char) ((charArray2[0]) ^ c);
        charArray3[2] = (char) ((charArray3[2]) + i);
        char[] cArr = new char[charArray.length];
        int length = charArray.length;
        while (i2 < length) {
            CharMixer.mixStep(charArray2, charArray3, i2);
            // The key index runs ahead by three: position 0 uses index 3, position 1 uses 0, and
            // position 5 uses 8 % 4 = 0.
            cArr[i2] = (char) (((charArray[i2]) ^ charArray2[(i2 + 3) % 4]) ^ keyLong ^ keyInt ^ keyChar);
            i2++;
        }
        return new String(cArr);
    }
}

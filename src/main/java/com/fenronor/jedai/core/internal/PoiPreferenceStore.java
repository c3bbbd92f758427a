/*
 * Persists the latest POI visit state into one named SharedPreferences file, with the file name
 * and every key produced by decodeString. savePoiState sets an enabled flag to true and stores two
 * times, the Base64-serialized poi and location, and two texts in a single editor batch. isEnabled
 * reads that flag back, using the same decodeString arguments. decodeString copies a slice of the
 * character table, then optionally applies a bit-driven transform, a left rotation, a reversal and
 * a subtraction, in that order.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PoiPreferenceStore {
    private static char[] decodeTable = {};
    public final SharedPreferences preferences;

    @Inject
    public PoiPreferenceStore(Context context) {
        // The name is derived first so it can be logged and then used to open the file with mode
        // 0, the private mode.
        String preferencesName = decodeString(true, null, new int[]{}).intern();
        PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), preferencesName);
        this.preferences = context.getSharedPreferences(preferencesName, 0);
    }

    public final boolean isEnabled() {
        // Reads false until savePoiState has run, since savePoiState writes this flag under an
        // identically derived key.
        return preferences.getBoolean(decodeString(false, "", new int[]{}).intern(), false);
    }

    public final void savePoiState(Poi poi, long currentTimeMillis, JedAILocation jedAILocation, long secondTime,
                                   String firstText, String secondText) {
        // All puts go into one editor, and apply() commits them together in memory while writing
        // to disk asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(decodeString(false, "", new int[]{}).intern(), true);
        editor.putLong(decodeString(true, "", new int[]{}).intern(), currentTimeMillis);
        // Objects are stored as strings produced by Base64Serializer, not as typed preference
        // values.
        String encode = Base64Serializer.encode(poi);
        editor.putString(decodeString(true, "", new int[]{}).intern(), encode);
        encode = Base64Serializer.encode(jedAILocation);
        editor.putString(decodeString(false, "", new int[]{}).intern(), encode);
        editor.putLong(decodeString(true, "", new int[]{}).intern(), secondTime);
        editor.putString(decodeString(true, "", new int[]{}).intern(), firstText);
        editor.putString(decodeString(false, "", new int[]{}).intern(), secondText);
        editor.apply();
    }

    /**
     * Decodes an obfuscated string from the character table. The params hold the table offset,
     * the length, a value subtracted from every character and a rotation count.
     */
    public static String decodeString(boolean reverse, String bitMask, int[] params) {
        try {
            byte[] bits = null;
            if (bitMask != null) {
                bits = bitMask.getBytes("");
            }
            // params needs at least four entries, and offset plus length must lie within
            // decodeTable, or arraycopy throws and the error is rethrown.
            int offset = params[0];
            int length = params[1];
            int subtrahend = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(decodeTable, offset, chars, 0, length);
            char[] decoded;
            // With bits, each output char is twice the input char, plus 1 where the bit is 1,
            // minus the previous output char. For example, chars 3 and 5 with bits 1 and 0 give
            // 6+1-0=7, then 10-7=3.
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (bits[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
            } else {
                decoded = chars;
            }
            // This rotates left by rotation places, so it needs rotation to be at most length. For
            // example, length 5 with rotation 2 turns abcde into cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = decoded[length - i - 1];
                }
            } else {
                result = decoded;
            }
            // Only a positive subtrahend changes the chars, and it is applied after any reversal.
            if (subtrahend > 0) {
                for (int i = 0; i < length; i++) {
                    result[i] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause. The method
     * never returns, so the caller's throw is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

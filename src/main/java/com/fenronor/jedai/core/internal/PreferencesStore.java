/*
 * An injected singleton that opens one app-private SharedPreferences file and exposes it, together
 * with an isEnabled flag. The file name and the flag key come from decodeString. decodeString
 * copies a slice of keyChars chosen by the offset and length in a four-int parameter array. It can
 * rebuild the chars from the bytes of a string, rotate them left, reverse them and subtract a
 * shift.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Persistent storage facade based on {@link SharedPreferences}
 */
@Singleton
public final class PreferencesStore {

    private static char[] keyChars = {};

    /**
     * Public and mutable, so callers read and write the preferences directly through this field.
     */
    public SharedPreferences preferences;

    @Inject
    public PreferencesStore(Context context) {
        // The file name is resolved once, at construction, and MODE_PRIVATE limits the file to
        // this app.
        String preferencesName = decodeString(true, "", new int[]{}).intern();

        PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), preferencesName);

        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public final boolean isEnabled() {
        // Returns false when the key has never been stored.
        return preferences.getBoolean(decodeString(false, "", new int[]{}).intern(), false);
    }

    // Decodes an obfuscated string; parameters hold offset, length, shift and rotation.
    public static String decodeString(boolean reverse, String string, int[] parameters) {
        byte[] bytes = null;
        if (string != null) {
            try {
                bytes = string.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        // parameters needs at least four entries, offset plus length must fit inside keyChars or
        // the arraycopy throws, and the string must give at least length bytes.
        int offset = parameters[0];
        int length = parameters[1];
        int shift = parameters[2];
        int rotation = parameters[3];
        char[] source = new char[length];
        System.arraycopy(keyChars, offset, source, 0, length);
        char[] buffer;
        // In the byte path each char is twice the source char, plus 1 if the byte is 1, minus the
        // previous output char; for example source 97 with byte 1 and previous 0 gives 195.
        if (bytes != null) {
            buffer = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (bytes[i] == 1) {
                    buffer[i] = (char) ((source[i] << 1) + 1 - previous);
                } else {
                    buffer[i] = (char) ((source[i] << 1) - previous);
                }
                previous = buffer[i];
            }
        } else {
            buffer = source;
        }
        // Rotates left by rotation places, which must not exceed length; for example length 5 with
        // rotation 2 turns abcde into cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(buffer, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, buffer, split, rotation);
            System.arraycopy(copy, rotation, buffer, 0, split);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = buffer[length - i - 1];
            }
        } else {
            result = buffer;
        }
        // result may be the same array as source, but source is a fresh copy, so subtracting the
        // shift leaves keyChars unchanged.
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                result[i] -= parameters[2];
            }
        }
        return new String(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * An injectable store backed by a private SharedPreferences file.
 */
@Singleton
public final class PreferenceStore {

    private static long decodeMaskLong;
    private static char decodeMaskChar;
    private static int decodeMaskInt;
    static final Boolean ENABLED;

    static {
        initDecoder();
        ENABLED = Boolean.TRUE;
    }

    SharedPreferences prefs;

    @Inject
    public PreferenceStore(Context context) {
        final String filterType = decodeString("",
                '\ue187', "\0\0\0\0", "", 0).intern();
        PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), filterType);
        prefs = context.getSharedPreferences(filterType, 0);
    }

    /**
     * Checks whether the preferences contain the given key.
     *
     * @return true if the key is present
     */
    public final boolean contains(String getStringInfo) {
        return prefs.contains(getStringInfo);
    }

    /**
     * Removes the given key if it is present.
     *
     * @return true if the key was present and has been removed
     */
    public final boolean remove(String key) {
        if (contains(key)) {
            prefs.edit().remove(key).apply();
            return true;
        }
        return false;
    }

    /**
     * Decodes an obfuscated string by mixing a key state with a counter state.
     */
    private static String decodeString(String encoded, char key, String counterSeed, String stateSeed, int offset) {
        char[] stateChars = stateSeed != null ? stateSeed.toCharArray() : null;
        char[] counterChars = counterSeed != null ? counterSeed.toCharArray() : null;
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] state = stateChars.clone();
        char[] counter = counterChars.clone();
        state[0] = (char) (key ^ state[0]);
        counter[2] += (char) offset;
        int length = encodedChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            CharMixer.mixStep(state, counter, i);
            result[i] = (char) (encodedChars[i] ^ state[(i + 3) % 4] ^ decodeMaskLong ^ decodeMaskInt ^ decodeMaskChar);
        }
        return new String(result);
    }

    static void initDecoder() {
        decodeMaskInt = 0;
        decodeMaskLong = 0L;
        decodeMaskChar = '\u19c7';
    }
}

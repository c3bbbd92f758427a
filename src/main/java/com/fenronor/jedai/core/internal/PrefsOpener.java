/*
 * Opens SharedPreferences files in mode 0 for the PreferencesFactory interface and logs each
 * requested name at finest level. It also holds a static char decoder, used for that log message.
 * The static initializer assigns the XOR key before the logger is created, so decryptString sees
 * it set once class initialization is done.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link PreferencesFactory} implementation based on the Android platform {@link SharedPreferences} API.
 */
@Singleton
public class PrefsOpener implements PreferencesFactory {
    private static int opCounter = 0;
    private static int opIndex = 1;
    /**
     * XOR key for decryptString; only its low 16 bits reach the output, since each result is cast
     * to char.
     */
    private static long key;

    public static final JedAILogger LOG;

    static {
        // Must precede any use of decryptString, which reads key.
        initKey();
        LOG = JedAILogger.getLogger(PrefsOpener.class);
        int opIndex2 = opCounter + 71;
        opIndex = opIndex2 % 128;
        int i = opIndex2 % 2;
    }

    @Inject
    public PrefsOpener() {
    }

    @Override
    public final SharedPreferences getSharedPreferences(Context context, String name) {
        int opCounter2 = opIndex + 11;
        opCounter = opCounter2 % 128;
        char c = opCounter2 % 2 != 0 ? (char) 21 : '#';
        // Logs the requested file name at finest level with a decoded message format.
        LOG.finest(decryptString("").intern(), name);
        // Mode 0 is Context.MODE_PRIVATE; the name passes through unchanged, so the caller picks
        // the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
        int opCounter3 = opCounter + 49;
        opIndex = opCounter3 % 128;
        int i2 = opCounter3 % 2 != 0 ? 1 : 0;
        return sharedPreferences;
    }

    /**
     * The first input char is a per-string key; each later char at index i is XORed with i times
     * that key and then with the static key. The result is one char shorter: input k, a, b gives
     * (a ^ k ^ key) and (b ^ 2k ^ key), each cut to 16 bits.
     */
    public static String decryptString(String encrypted) {
        Object source = encrypted;
        // A null input leaves source null, so the chars[0] read below throws NullPointerException.
        if (encrypted != null) {
            int opIndex2 = opCounter + 109;
            opIndex = opIndex2 % 128;
            int i = opIndex2 % 2;
            source = encrypted.toCharArray();
            int opCounter2 = opIndex + 75;
            opCounter = opCounter2 % 128;
            int i1 = opCounter2 % 2;
        }
        char[] chars = (char[]) source;
        char key2 = chars[0];
        char[] buffer = new char[(chars.length - 1)];
        for (int i2 = 1; i2 < chars.length; i2++) {
            buffer[i2 - 1] = (char) ((int) (((long) ((i2 * key2) ^ chars[i2])) ^ key));
        }
        return new String(buffer);
    }

    static void initKey() {
        key = 7611743320173715283L;
    }
}

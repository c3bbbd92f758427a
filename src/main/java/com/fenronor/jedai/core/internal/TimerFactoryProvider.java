/*
 * Dagger factory that supplies the TaskFactory from ServiceModule.provideTimerFactory and throws
 * NullPointerException with a decoded message if it is null. The static counters sharedPref and
 * sharedPreferences are shared by all instances and rewritten modulo 128 on each create, get and
 * decrypt call. decrypt runs the chars two at a time through CharTeaCipher under the four static
 * key chars.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerFactoryProvider implements Factory {
    /**
     * These four chars are the key passed to CharTeaCipher.scramble in this order, so changing any
     * of them changes every decoded message.
     */
    private static char buttonNegative = '\ube17';
    private static char actionContext = '\u9e98';
    private static char iconButtonTrailing = '\u6bda';
    private static char lastKey = '\uc3db';
    // Rolling counters updated on each call
    private static int sharedPref = 0;
    private static int sharedPreferences = 1;
    private final ServiceModule service;

    private TimerFactoryProvider(ServiceModule serviceModule) {
        this.service = serviceModule;
    }

    public static TimerFactoryProvider create(ServiceModule serviceModule) {
        TimerFactoryProvider timerFactoryProvider = new TimerFactoryProvider(serviceModule);
        sharedPref = (sharedPreferences + 3) % 128;
        return timerFactoryProvider;
    }

    @Override
    public final Object get() {
        sharedPreferences = (sharedPref + 121) % 128;
        TaskFactory taskFactory = Preconditions.checkNotNull(this.service.provideTimerFactory(), decrypt("").intern());
        sharedPreferences = (sharedPref + 115) % 128;
        return taskFactory;
    }

    // Decodes an obfuscated string; the first decoded char holds the length
    private static String decrypt(String string) {
        Object source = string;
        if (string != null) {
            int counter = sharedPreferences + 81;
            sharedPref = counter % 128;
            source = string.toCharArray();
            if (counter % 2 != 0) {
                // deliberately throws on this branch
                int trap = 1 / 0;
            }
        }
        char[] charArray = (char[]) source;
        char[] decoded = new char[charArray.length];
        char[] pair = new char[2];
        // The loop steps in pairs and reads i + 1, so the input must have an even number of chars.
        for (int i = 0; i < charArray.length; i += 2) {
            sharedPreferences = (sharedPref + 67) % 128;
            pair[0] = charArray[i];
            pair[1] = charArray[i + 1];
            CharTeaCipher.scramble(pair, buttonNegative, actionContext, iconButtonTrailing, lastKey);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        // Example: if decoded[0] is 5, the result is decoded[1] through decoded[5], and any chars
        // after that are ignored.
        return new String(decoded, 1, decoded[0]);
    }
}

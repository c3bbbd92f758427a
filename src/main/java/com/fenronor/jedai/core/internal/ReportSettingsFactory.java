/*
 * Dagger factory that resolves a CurrentStateProvider, hands it to ProvidersModule.provideStore
 * and returns the resulting StateProvider after a null check. The static counters are rewritten on
 * every create, get and decryptString call and are shared by all instances. decryptString builds
 * the null-check message by unscrambling its input two chars at a time with CharTeaCipher and the
 * four static key chars.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportSettingsFactory implements Factory {
    /**
     * Each update sets one counter from the other modulo 128, keeping both in the range 0 to 127.
     */
    private static int callCounter = 0;

    private static int stateCounter = 1;

    private static char keyB = '\ud4cd';

    private static char keyC = '\ue847';

    private static char keyA = '\u98da';

    private static char keyD = '\uf37e';

    private final ProvidersModule module;
    private final Provider<CurrentStateProvider> sourceProvider;

    private ReportSettingsFactory(ProvidersModule providersModule, Provider<CurrentStateProvider> source) {
        module = providersModule;
        sourceProvider = source;
    }

    public static ReportSettingsFactory create(ProvidersModule providersModule, Provider<CurrentStateProvider> source) {
        ReportSettingsFactory factory = new ReportSettingsFactory(providersModule, source);
        int next = 21 + stateCounter;
        callCounter = next % 128;
        if ((next % 2 != 0 ? '0' : 'C') != 'C') {
            try {
                int length = ((Object[]) null).length;
                return factory;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            return factory;
        }
    }

    @Override
    public final Object get() {
        int next = 51 + callCounter;
        stateCounter = next % 128;
        int parity = next % 2;
        // Preconditions.checkNotNull throws a NullPointerException carrying the decoded message if
        // provideStore returns null, so get() never returns null.
        StateProvider reportSettings = Preconditions.checkNotNull(module.provideStore(sourceProvider.get()), decryptString("").intern());
        int check = 63 + stateCounter;
        callCounter = check % 128;
        if ((check % 2 != 0 ? '\\' : 21) != 21) {
            try {
                int length = ((Object[]) null).length;
                return reportSettings;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            return reportSettings;
        }
    }

    // Decodes two chars at a time; the first decoded char holds the result length.
    private static String decryptString(String encryptedString) {
        char[] chars = encryptedString != null ? encryptedString.toCharArray() : null;
        char[] decodedChars = new char[chars.length];
        char[] pair = new char[2];
        int next = 123 + callCounter;
        int counter = next % 128;
        stateCounter = counter;
        int parity = next % 2;
        int index = 0;
        // Each pass reads index and index + 1, so the input length must be even; an odd length
        // throws ArrayIndexOutOfBoundsException on the last pass.
        while ((index < chars.length ? 'K' : 30) == 'K') {
            pair[0] = chars[index];
            int second = index + 1;
            pair[1] = chars[second];
            CharTeaCipher.scramble(pair, keyC, keyD, keyB, keyA);
            decodedChars[index] = pair[0];
            decodedChars[second] = pair[1];
            index += 2;
            int step = 49 + callCounter;
            stateCounter = step % 128;
            int stepParity = step % 2;
        }
        // The first decoded char is the count of chars that follow it: for a six-char input whose
        // first decoded char is 3, the result is decoded chars 1 to 3, and a count above length
        // minus one throws.
        return new String(decodedChars, 1, decodedChars[0]);
    }
}

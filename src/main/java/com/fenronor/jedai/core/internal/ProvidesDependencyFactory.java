/*
 * Dagger factory that yields DeviceSettings: get takes an AndroidDeviceInfo from the injected
 * provider, passes it to the module's provideRegistry and checks that the result is not null.
 * Instances come only from create, since the constructor is private. decryptString builds the
 * null-check message by running each pair of chars through CharTeaCipher.scramble with four static
 * keys.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesDependencyFactory implements Factory {
    private static int counter = 0;
    private static int counterState = 1;
    private static char keyA = 20196;
    private static char keyC = 59458;
    private static char keyD = 55628;
    private static char keyB = 61090;
    private final EnvironmentModule module;
    private final Provider<AndroidDeviceInfo> provider;
    private ProvidesDependencyFactory(final EnvironmentModule module, final Provider<AndroidDeviceInfo> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidesDependencyFactory create(final EnvironmentModule module, final Provider<AndroidDeviceInfo> provider) {
        ProvidesDependencyFactory factory = new ProvidesDependencyFactory(module, provider);
        counterState = (counter + 97) % 128;
        return factory;
    }

    @Override
    public final Object get() {
        DeviceSettings deviceSettings;
        counter = (counterState + 55) % 128;
        if (counter % 2 != 0) {
            // Preconditions.checkNotNull throws a NullPointerException carrying the given message
            // when provideRegistry returns null.
            deviceSettings = Preconditions.checkNotNull(this.module.provideRegistry(this.provider.get()), decryptString("").intern());
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            deviceSettings = Preconditions.checkNotNull(this.module.provideRegistry(this.provider.get()), decryptString("").intern());
        }
        return deviceSettings;
    }

    // Decodes an encoded string two chars at a time; the first decoded char holds the length
    private static String decryptString(String str) {
        Object obj = str;
        counterState = (counter + 49) % 128;
        if (counterState % 2 == 0) {
            int zero = 3 / 0;
            int isNull = str != null ? 0 : 1;
            if (isNull != 1) {
                obj = str.toCharArray();
            }
        } else if ((str != null ? 0 : 1) != 1) {
            obj = str.toCharArray();
        }
        char[] cArr = (char[]) obj;
        char[] cArr2 = new char[cArr.length];
        char[] cArr3 = new char[2];
        int i = 0;
        // Each step handles two chars, so the input length must be even, or cArr[i + 1] reads past
        // the end of the array.
        while ((i < cArr.length ? 22 : 2) != 2) {
            counterState = (counter + 49) % 128;
            cArr3[0] = cArr[i];
            cArr3[1] = cArr[i + 1];
            CharTeaCipher.scramble(cArr3, keyB, keyC, keyD, keyA);
            cArr2[i] = cArr3[0];
            cArr2[i + 1] = cArr3[1];
            i += 2;
        }
        // The first decoded char holds the length, and the result takes that many chars from index
        // 1, so the length can be at most the decoded length minus one.
        int i2 = cArr2[0];
        return new String(cArr2, 1, i2);
    }
}

/*
 * A Dagger Factory that, on each get call, takes a Context and a PrefsOpener from its providers
 * and passes them to StorageModule.provideCache. If provideCache returns null,
 * Preconditions.checkNotNull fails with a 56-char message built by decodeString. Instances can
 * only be made through create.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory {
    private static long keyValue = -4539464752271148676L;
    private static char[] keyChars = {};

    private final StorageModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PrefsOpener> storeProvider;

    private PreferencesStoreFactory(StorageModule storageModule, Provider<Context> provider, Provider<PrefsOpener> provider2) {
        module = storageModule;
        contextProvider = provider;
        storeProvider = provider2;
    }

    public static PreferencesStoreFactory create(StorageModule storageModule, Provider<Context> provider, Provider<PrefsOpener> provider2) {
        return new PreferencesStoreFactory(storageModule, provider, provider2);
    }

    @Override
    public final Object get() {
        // The providers are queried on every call and nothing is cached here, so any scoping
        // depends on the providers.
        return Preconditions.checkNotNull(module.provideCache(contextProvider.get(), storeProvider.get()), decodeString(56, '\0', 0).intern());
    }

    // Decodes an obfuscated string from the key chars.
    private static String decodeString(int length, char mask, int start) {
        char[] buf = new char[length];
        for (int idx = 0; idx < length; idx++) {
            // Each output char is keyChars[start + idx] XORed with idx times keyValue and with
            // mask, so keyChars must hold at least start + length entries.
            buf[idx] = (char) (keyChars[start + idx] ^ idx * keyValue ^ mask);
        }
        return new String(buf);
    }
}

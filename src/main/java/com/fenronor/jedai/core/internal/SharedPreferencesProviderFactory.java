/*
 * Dagger factory that builds the SharedPreferencesProvider by passing the context, PrefsOpener and
 * LocationRecorder from its three providers to LocationTrackerModule.provideStore, and fails
 * through Preconditions.checkNotNull when that returns null. The check's message comes from
 * decryptString, which permutes the input chars with keyB and then unmasks everything after a
 * four-char header.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesProviderFactory implements Factory {
  private static long keyB = -6165357127151752665L;

  private final LocationTrackerModule component;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsOpener> settingsProvider;

  private final Provider<LocationRecorder> clockProvider;

  private SharedPreferencesProviderFactory(LocationTrackerModule component, Provider<Context> contextProvider, Provider<PrefsOpener> settingsProvider, Provider<LocationRecorder> clockProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  public static SharedPreferencesProviderFactory create(LocationTrackerModule component, Provider<Context> contextProvider, Provider<PrefsOpener> settingsProvider, Provider<LocationRecorder> clockProvider) {
    SharedPreferencesProviderFactory factory = new SharedPreferencesProviderFactory(component, contextProvider, settingsProvider, clockProvider);

    return factory;
  }

  @Override
  public final Object get() {
    // The message is computed and interned before checkNotNull runs, so it is built on every get,
    // not only on failure.
    SharedPreferencesProvider store = Preconditions.checkNotNull(component.provideStore(contextProvider.get(), settingsProvider.get(), clockProvider.get()),

        decryptString("").intern());

    return store;
  }

  private static String decryptString(String plainText) {
    char[] decryptedCharArr = CharPermutation.permute(keyB, plainText != null ? plainText.toCharArray() : null);

    // the first four chars are a header; the rest is unmasked against it
    for (int index = 4; (index < decryptedCharArr.length); index++) {
      // Each char from index 4 on is XORed with header char index&3 (index mod 4) and with
      // (index-4)*keyB cut to 16 bits; e.g. index 6 uses header char 2 and 2*keyB.
      decryptedCharArr[index] = ((char)
          (decryptedCharArr[index] ^ decryptedCharArr[(index&3)] ^ (long) (index - 4)* keyB));
    }

    // The four header chars are left out, so the result is four chars shorter than the permuted
    // array.
    return new String(decryptedCharArr, 4, decryptedCharArr.length - 4);
  }
}

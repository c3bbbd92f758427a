/*
 * Dagger factory that builds its product on each get call: it takes a LocationFetcher from the
 * injected provider, passes it to the module's provideLocationRepository, and rejects a null
 * result through Preconditions.checkNotNull. The two static counters are shared by every instance
 * and call, and each update keeps them between 0 and 127 by a modulo.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the non-null LocationRepository provided by LocationFetcherModule.
 */
public final class ProvidedNonNullFactory implements Factory {
  private static int branchState = 1;
  private static int branchCounter = 0;
  private static long decodeKey = 1840339293581384236L;
  private final LocationFetcherModule module;
  private final Provider<LocationFetcher> provider;

  private ProvidedNonNullFactory(LocationFetcherModule module, Provider<LocationFetcher> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * This is the only way to build the factory; the module and provider are stored as given and are
   * not called until get runs.
   */
  public static ProvidedNonNullFactory create(LocationFetcherModule module, Provider<LocationFetcher> provider) {
    ProvidedNonNullFactory providedNonNullFactory = new ProvidedNonNullFactory(module, provider);
    int i = branchState + 9;
    branchCounter = i % 128;
    int parity = i % 2;
    return providedNonNullFactory;
  }

  @Override
  public final Object get() {
    int i = branchCounter + 117;
    branchState = i % 128;
    TimestampedLocationSource locationRepository;
    if (i % 2 == 0) {
      // provider.get runs on every get, so each call asks the provider for a fresh LocationFetcher
      // before building the repository.
      locationRepository = Preconditions.checkNotNull(this.module.provideLocationRepository(this.provider.get()), decodeString("").intern());
      int crash = 58 / 0;
    } else {
      locationRepository = Preconditions.checkNotNull(this.module.provideLocationRepository(this.provider.get()), decodeString("").intern());
    }
    int j = branchState + 27;
    branchCounter = j % 128;
    if (j % 2 == 0) {
      return locationRepository;
    }
    Object[] objArr = null;
    int length = objArr.length;
    return locationRepository;
  }

  private static String decodeString(String str) {
    Object chars = str;
    int i = branchState + 93;
    branchCounter = i % 128;
    int parity = i % 2;
    if (str != null) {
      int j = branchCounter + 9;
      branchState = j % 128;
      if (j % 2 != 0) {
        chars = str.toCharArray();
      } else {
        chars = str.toCharArray();
        ((ProvidedNonNullFactory) null).hashCode();
      }
    }
    // The chars are permuted with decodeKey first. Then each char from index 4 on is XORed with
    // one of the first four chars (k % 4) and with (k - 4) times the key, and those four leading
    // chars are left out of the result.
    char[] decodeCharSequence = CharPermutation.permute(decodeKey, (char[]) chars);
    for (int k = 4; k < decodeCharSequence.length; k++) {
      decodeCharSequence[k] = (char) (decodeCharSequence[k] ^ decodeCharSequence[k % 4] ^ (k - 4) * decodeKey);
    }
    return new String(decodeCharSequence, 4, decodeCharSequence.length - 4);
  }
}

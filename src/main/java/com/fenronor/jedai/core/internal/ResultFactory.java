/*
 * Supplies a Startable listener through a Dagger factory: get() takes a LocationTracker from the
 * injected provider, hands it to the module's provideLocationListener, and rejects a null result
 * through Preconditions.checkNotNull with a message built by decrypt. The static counters
 * stateIndex and stateCounter are shared by every instance and rewritten on each create, get and
 * decrypt call, and their parity picks which branch runs.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultFactory implements Factory {
  /**
   * Mixed into each output character in decrypt.
   */
  private static long seedLong = -5928919708654016492L;
  /**
   * Static, so shared across all instances; after each update it stays within 0 to 127 because of
   * the modulo 128.
   */
  private static int stateIndex = 1;
  private static int stateCounter = 0;
  private final LocationFetcherModule module;

  private final Provider<LocationTracker> provider;

  /**
   * Private, so instances come only from create.
   */
  private ResultFactory(LocationFetcherModule paramLocationFetcherModule, Provider<LocationTracker> paramProvider) {
    this.module = paramLocationFetcherModule;
    this.provider = paramProvider;
  }

  public static ResultFactory create(LocationFetcherModule paramLocationFetcherModule, Provider<LocationTracker> paramProvider) {
    ResultFactory resultFactory = new ResultFactory(paramLocationFetcherModule, paramProvider);
    int i = stateIndex + 113;
    stateCounter = i % 128;
    int j = i % 2;
    return resultFactory;
  }

  @Override
  public final Object get() {
    // The parity of stateIndex + 5 picks the branch; for example, stateIndex 1 gives 6, which is
    // even, so i becomes 0 and the first branch runs.
    int i = stateIndex + 5;
    stateCounter = i % 128;
    if (i % 2 != 0) {
      i = 1;
    } else {
      i = 0;
    }
    Startable listener;
    if (i != 1) {
      String str = decrypt("");
      listener = Preconditions.checkNotNull(this.module.provideLocationListener(this.provider.get()), str.intern());
    } else {
      listener = Preconditions.checkNotNull(this.module.provideLocationListener(this.provider.get()), decrypt("").intern());
      // deliberately throws NullPointerException when reached
      try {
        int k = ((Object[]) null).length;
      } catch (Throwable localThrowable) {
        throw localThrowable;
      }
    }
    // For example, stateCounter 6 gives j = 13, which is odd, so the listener is returned at once.
    int j = stateCounter + 7;
    stateIndex = j % 128;
    if (j % 2 != 0) {
      return listener;
    }
    // deliberately throws NullPointerException when reached
    try {
      ((ResultFactory) null).superHashCode();
      return listener;
    } catch (Throwable localThrowable2) {
      throw localThrowable2;
    }
  }

  // Decodes an obfuscated string literal.
  private static String decrypt(String paramString) {
    Object str = paramString;
    if (paramString != null) {
      str = paramString.toCharArray();
      int i = stateCounter + 113;
      stateIndex = i % 128;
      int j = i % 2;
    }
    char[] arrayOfChar1 = (char[]) str;
    // The first character is the key c, and the result drops it, so the output is one character
    // shorter than the input.
    char c = arrayOfChar1[0];
    char[] arrayOfChar2 = new char[arrayOfChar1.length - 1];
    int j = 1;
    while (j < arrayOfChar1.length) {
      int i = stateCounter + 87;
      stateIndex = i % 128;
      if (i % 2 == 0) {
        arrayOfChar2[(j >> 0)] = ((char) (int) ((arrayOfChar1[j] ^ j >> c) - seedLong));
        j += 80;
        continue;
      }
      // On odd counters, each character j goes to slot j - 1, XORed with j times c and with
      // seedLong, advancing by one.
      arrayOfChar2[(j - 1)] = ((char) (int) (arrayOfChar1[j] ^ j * c ^ seedLong));
      j += 1;
    }
    return new String(arrayOfChar2);
  }

  /**
   * Returns the Object identity hash of this instance.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}

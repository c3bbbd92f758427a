/*
 * Produces an UploadQueue for Dagger. It resolves a CountryFilter, hands it to the module's
 * provideStore and checks the result for null with a message built by decodeString. The static
 * counters and the seed are shared by all instances, and create, get and decodeString all rewrite
 * the counters.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object and callers must cast it to UploadQueue.
 */
public final class UploadQueueFactory implements Factory {
  /** call counter */
  private static int decodeIndexA;
  /** call counter */
  private static int decodeIndexB = 1;

  private static long seed = 3001493153552932121L;

  private final SingletonBindingModule moduleHolder;

  private final Provider<CountryFilter> provider;

  private UploadQueueFactory(SingletonBindingModule moduleHolder, Provider<CountryFilter> provider) {
    this.moduleHolder = moduleHolder;
    this.provider = provider;
  }

  public static UploadQueueFactory create(SingletonBindingModule moduleHolder, Provider<CountryFilter> provider) {
    UploadQueueFactory factory = new UploadQueueFactory(moduleHolder, provider);
    decodeIndexB = (decodeIndexA + 65) % 128;
    return factory;
  }

  @Override
  public final Object get() {
    int counter = decodeIndexA + 47;
    decodeIndexB = counter % 128;
    UploadQueue result;
    if (counter % 2 != 0) {
      // The message argument is evaluated before checkNotNull runs, so decodeString executes on
      // every get call, even when provideStore returns a queue.
      result = Preconditions.checkNotNull(moduleHolder.provideStore(provider.get()),
          decodeString(
              ""
              ).intern()
              );
    } else {
      result = Preconditions.checkNotNull(moduleHolder.provideStore(provider.get()),
          decodeString(
              ""
              ).intern()
              );
      int zero = 8 / 0; // always throws
    }
    int nextCounter = decodeIndexB + 1;
    decodeIndexA = nextCounter % 128;
    if (nextCounter % 2 != 0) {
      int length = ((Object[]) null).length; // always throws
    }
    return result;
  }

	private static String decodeString(String encrypted) { //NOSONAR
	  decodeIndexB = (decodeIndexA + 9) % 128;
	  char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;

	  // the first char is the per-string key
	  char encDecSeed = encryptedChars[0];
	  char[] decryptedChars = new char[encryptedChars.length - 1];

	  for (int i = 1; ((encryptedChars.length>i) ? 1 : 0) != 0; i++) { //NOSONAR
	    // Each output char is the input char XORed with seed and with its position times the key,
	    // cut to 16 bits. It is stored one slot to the left so the key char is dropped.
	    decryptedChars[i - 1] = (char) (encryptedChars[i] ^ (seed ^ (i * encDecSeed)));
      decodeIndexA = (decodeIndexB + 41) % 128;
	  }

	  return new String(decryptedChars);
	}
}

/*
 * Dagger factory that asks a CacheModule for an ActivityListener, handing it an ActivityWriter
 * from the injected provider. A null result is refused with a message built by decodeName.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModuleFactory implements Factory {
  private final CacheModule module;

  private final Provider<ActivityWriter> arg1Provider;

  private ServiceModuleFactory(CacheModule module, Provider<ActivityWriter> arg1Provider) {
    this.module = module;
    this.arg1Provider = arg1Provider;
  }

  @Override public final Object get() {
    // Every get draws a new writer from the provider and calls provideCache again.
    ActivityListener instance =
        Preconditions.checkNotNull(module.provideCache(arg1Provider.get()), decodeName("").intern());
    
    return instance;
  }

  public static ServiceModuleFactory create(CacheModule module,
      Provider<ActivityWriter> arg1Provider) {
    return new ServiceModuleFactory(module, arg1Provider);
  }

  /**
   * Used twice: as the permutation seed and as the multiplier in the per-index mask.
   */
  private static long salt = 361579866945301068L;

  // The first four chars are a header; the rest are unmasked with the header and the salt
  private static String decodeName(String encoded) {
    char[] chars = encoded != null ? encoded.toCharArray() : null;
    char[] decoded = CharPermutation.permute(salt, chars);
    for (int i = 4; i < decoded.length; i++) {
      // The mask for index i combines header char i % 4 with (i - 4) * salt, truncated to its low
      // 16 bits. For example, index 5 uses header char 1 and salt times 1.
      decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * salt);
    }
    // Drops the four header chars, so the result is four shorter than the permuted array.
    return new String(decoded, 4, decoded.length - 4);
  }

}

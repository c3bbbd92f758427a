/*
 * Supplies the LocationManager to the injection graph by passing the current Context to
 * SystemServiceModule.getLocationManager and rejecting a null result with
 * Preconditions.checkNotNull. The check's message comes from decode, which XORs a slice of a
 * static char table. The static sequence and counter fields are stepped modulo 128 by get, create
 * and decode.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory class for system service, {@link LocationManager}.
 */
public final class LocationManagerFactory
    implements Factory<LocationManager> {
  private final SystemServiceModule systemServiceModule;

  private final Provider<Context> contextProvider;

  private LocationManagerFactory(SystemServiceModule systemServiceModule,
      Provider<Context> contextProvider) {
    this.systemServiceModule = systemServiceModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    int i = sequence + 29;
    counter = i % 128;
    // The Context provider is read on each call. A null manager makes checkNotNull throw
    // NullPointerException with the decoded message, which is built before the check either way.
    LocationManager manager = Preconditions.checkNotNull(systemServiceModule.getLocationManager(contextProvider.get()), decode(56, '\0', 0).intern());
    int i2 = counter + 101;
    sequence = i2 % 128;
    return manager;
  }

  public static LocationManagerFactory create(SystemServiceModule systemServiceModule,
      Provider<Context> contextProvider) {
    LocationManagerFactory factory = new LocationManagerFactory(systemServiceModule, contextProvider);
    int i = sequence + 93;
    counter = i % 128;
    if (i % 2 != 0) {
      ((LocationManagerFactory) null).hashCode();
    }
    return factory;
  }

  // Decodes a string from the table by XOR with the seed and mask
  private static String decode(int len, char cr, int off) {
    int i = sequence + 123;
    counter = i % 128;
    char[] buf = new char[len];
    int i2 = counter + 79;
    sequence = i2 % 128;
    for (int j = 0; j < len; j++) {
      // Char j is table[off + j] XOR j times seed XOR cr, cut to its low 16 bits. At j = 0 the
      // seed term is zero, so only cr applies. off + len must not exceed the table length.
      buf[j] = (char) (table[off + j] ^ j * seed ^ cr);
    }
    return new String(buf);
  }

  // Obfuscation state counters
  private static int sequence = 1;
  private static int counter;
  // XOR seed
  private static long seed = -3202944067185267635L;
  // String table
  private static char[] table = new char[]{};
}

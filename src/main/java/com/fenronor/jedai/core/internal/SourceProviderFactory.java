/*
 * Dagger factory that, on each get, builds a new CacheLogTask from the SensorListener its provider
 * yields at that call; create only wraps the provider.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceProviderFactory implements Factory<CacheLogTask> {
  private final Provider<SensorListener> sensorListenerProvider;

  private SourceProviderFactory(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public CacheLogTask get() {
    return new CacheLogTask(sensorListenerProvider.get());
  }

  public static SourceProviderFactory create(Provider<SensorListener> sensorListenerProvider) {
    return new SourceProviderFactory(sensorListenerProvider);
  }
}

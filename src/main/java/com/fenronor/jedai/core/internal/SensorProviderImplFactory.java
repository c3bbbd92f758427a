/*
 * Dagger factory that builds a new SensorProviderImpl on every get call, handing it the
 * SensorListener the injected provider yields at that moment; create only wraps the provider and
 * builds nothing itself.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorProviderImplFactory implements Factory<SensorProviderImpl> {
  private final Provider<SensorListener> sensorListenerProvider;

  private SensorProviderImplFactory(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public SensorProviderImpl get() {
    return new SensorProviderImpl(sensorListenerProvider.get());
  }

  public static SensorProviderImplFactory create(Provider<SensorListener> sensorListenerProvider) {
    return new SensorProviderImplFactory(sensorListenerProvider);
  }
}

package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorSourceFactory2 implements Factory<SensorSource> {
  private final Provider<SensorListener> sensorListenerProvider;

  private SensorSourceFactory2(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public SensorSource get() {
    return new SensorSource(sensorListenerProvider.get());
  }

  public static SensorSourceFactory2 create(Provider<SensorListener> sensorListenerProvider) {
    return new SensorSourceFactory2(sensorListenerProvider);
  }
}

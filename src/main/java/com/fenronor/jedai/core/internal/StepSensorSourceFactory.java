/*
 * Dagger factory that wraps a freshly provided SensorListener in a new SensorSource on every get
 * call, with no caching.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepSensorSourceFactory implements Factory<SensorSource> {
  private final Provider<SensorListener> sensorListenerProvider;

  private StepSensorSourceFactory(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public SensorSource get() {
    return new SensorSource(sensorListenerProvider.get());
  }

  public static StepSensorSourceFactory create(Provider<SensorListener> sensorListenerProvider) {
    return new StepSensorSourceFactory(sensorListenerProvider);
  }
}

/*
 * A factory whose get() fetches a SensorListener from the stored provider and wraps it in a new
 * LoggedRepository on every call. Instances come only from create.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiSyncFactory implements Factory {
  private final Provider<SensorListener> sensorListenerProvider;

  private PoiSyncFactory(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public final Object get() {
    return new LoggedRepository(sensorListenerProvider.get());
  }

  public static PoiSyncFactory create(
      Provider<SensorListener> sensorListenerProvider) {
    return new PoiSyncFactory(sensorListenerProvider);
  }
}

package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NetworkLocationDispatcher around a resolved SensorListener. get constructs a new
 * dispatcher on each call; any singleton reuse has to come from outside this factory.
 */
public final class NetworkLocationDispatcherFactory implements Factory<NetworkLocationDispatcher> {
  private final Provider<SensorListener> sensorListenerProvider;

  private NetworkLocationDispatcherFactory(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public NetworkLocationDispatcher get() {
    // The listener provider is resolved on every call, just before construction.
    return new NetworkLocationDispatcher(sensorListenerProvider.get());
  }

  public static NetworkLocationDispatcherFactory create(Provider<SensorListener> sensorListenerProvider) {
    return new NetworkLocationDispatcherFactory(sensorListenerProvider);
  }
}

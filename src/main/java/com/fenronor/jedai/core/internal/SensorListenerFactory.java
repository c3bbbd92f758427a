/*
 * Dagger factory that builds a SensorDataSource from providers of a PressureSensor, a
 * PressureSensorSource, an IdentityMerger and a Handler. Field names differ from the types they
 * hold, so the types decide which constructor argument each provider feeds.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorListenerFactory implements Factory {
  private final Provider<PressureSensor> sensorProvider;
  private final Provider<PressureSensorSource> locationProvider;
  private final Provider<IdentityMerger> clockProvider;
  private final Provider<Handler> handlerProvider;
  private SensorListenerFactory(Provider<PressureSensor> sensorProvider, Provider<PressureSensorSource> locationProvider, Provider<IdentityMerger> clockProvider, Provider<Handler> handlerProvider) {
    this.sensorProvider = sensorProvider;
    this.locationProvider = locationProvider;
    this.clockProvider = clockProvider;
    this.handlerProvider = handlerProvider;
  }
  @Override
  public final Object get() {
    // Makes a new SensorDataSource on every call, reading each provider once in constructor order.
    // The Singleton scope on that class is enforced by whatever caches this factory, not here.
    return new SensorDataSource(sensorProvider.get(), locationProvider.get(), clockProvider.get(), handlerProvider.get());
  }
  /**
   * The constructor is private, so this static method is the only way to obtain the factory.
   */
  public static SensorListenerFactory create(Provider<PressureSensor> sensorProvider, Provider<PressureSensorSource> locationProvider, Provider<IdentityMerger> clockProvider, Provider<Handler> handlerProvider) {
    return new SensorListenerFactory(sensorProvider, locationProvider, clockProvider, handlerProvider);
  }
}

/*
 * Dagger factory for StepCounterCollector. It keeps four providers and builds a fresh collector on
 * every get, passing the SensorManager, the SensorProviderImpl, the Handler and the EventSink in
 * the order the collector constructor expects. Nothing is cached, so two get calls give two
 * collectors, each with its own freshly fetched dependencies. create is the only way to build the
 * factory.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepCounterCollectorFactory implements Factory<StepCounterCollector> {
  private final Provider<SensorManager> sensorManagerProvider;

  private final Provider<SensorProviderImpl> sensorProviderImplProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<EventSink> eventSinkProvider;

  private StepCounterCollectorFactory(Provider<SensorManager> sensorManagerProvider,
      Provider<SensorProviderImpl> sensorProviderImplProvider,
      Provider<Handler> handlerProvider,
      Provider<EventSink> eventSinkProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
    this.sensorProviderImplProvider = sensorProviderImplProvider;
    this.handlerProvider = handlerProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public StepCounterCollector get() {
    // Each provider is asked at call time, so scoping of the returned objects is decided by the
    // providers, not here.
    return new StepCounterCollector(
        sensorManagerProvider.get(),
        sensorProviderImplProvider.get(),
        handlerProvider.get(),
        eventSinkProvider.get());
  }

  public static StepCounterCollectorFactory create(Provider<SensorManager> sensorManagerProvider,
      Provider<SensorProviderImpl> sensorProviderImplProvider,
      Provider<Handler> handlerProvider,
      Provider<EventSink> eventSinkProvider) {
    return new StepCounterCollectorFactory(sensorManagerProvider,
        sensorProviderImplProvider,
        handlerProvider,
        eventSinkProvider);
  }
}

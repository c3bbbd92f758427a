/*
 * Supplies SensorListenerManager instances for dependency injection. create stores four providers.
 * Each get asks all of them, for the step counter monitor, sensor source, identity merger and
 * handler, and passes the results to a new manager. Nothing is cached, so each get yields a
 * separate manager unless the injection component scopes the binding.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorListenerManagerFactory implements Factory<SensorListenerManager> {
  private final Provider<StepCounterMonitor> stepCounterMonitorProvider;

  private final Provider<SensorSource> sensorSourceProvider;

  private final Provider<IdentityMerger> identityMergerProvider;

  private final Provider<Handler> handlerProvider;

  private SensorListenerManagerFactory(Provider<StepCounterMonitor> stepCounterMonitorProvider,
      Provider<SensorSource> sensorSourceProvider,
      Provider<IdentityMerger> identityMergerProvider,
      Provider<Handler> handlerProvider) {
    this.stepCounterMonitorProvider = stepCounterMonitorProvider;
    this.sensorSourceProvider = sensorSourceProvider;
    this.identityMergerProvider = identityMergerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SensorListenerManager get() {
    // The handler is whatever Handler binding the component provides. The manager receives it at
    // construction and does not fetch it again later.
    return new SensorListenerManager(
        stepCounterMonitorProvider.get(),
        sensorSourceProvider.get(),
        identityMergerProvider.get(),
        handlerProvider.get());
  }

  public static SensorListenerManagerFactory create(Provider<StepCounterMonitor> stepCounterMonitorProvider,
      Provider<SensorSource> sensorSourceProvider,
      Provider<IdentityMerger> identityMergerProvider,
      Provider<Handler> handlerProvider) {
    return new SensorListenerManagerFactory(stepCounterMonitorProvider,
        sensorSourceProvider,
        identityMergerProvider,
        handlerProvider);
  }
}

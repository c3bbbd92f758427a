/*
 * A factory whose get() asks the provider for a SensorListener and builds a new GeneralLogTask
 * around it on every call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogTaskFactory implements Factory {
  private final Provider<SensorListener> sensorListenerProvider;

  private LogTaskFactory(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public final Object get() {
    return new GeneralLogTask(sensorListenerProvider.get());
  }

  /**
   * Static creator; the constructor is private.
   */
  public static LogTaskFactory create(
      Provider<SensorListener> sensorListenerProvider) {
    return new LogTaskFactory(sensorListenerProvider);
  }
}

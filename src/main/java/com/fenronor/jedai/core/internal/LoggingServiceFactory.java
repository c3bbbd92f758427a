/*
 * Builds a LoggingService around a SensorListener. get resolves the listener provider on every
 * call and returns a new service each time.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggingServiceFactory implements Factory<LoggingService> {
  private final Provider<SensorListener> sensorListenerProvider;

  private LoggingServiceFactory(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public LoggingService get() {
    // No null check runs, because the service is constructed directly rather than returned by a
    // module method.
    return new LoggingService(sensorListenerProvider.get());
  }

  public static LoggingServiceFactory create(Provider<SensorListener> sensorListenerProvider) {
    return new LoggingServiceFactory(sensorListenerProvider);
  }
}

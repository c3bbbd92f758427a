package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggedSingletonFactoryB implements Factory<LoggedSingletonB> {
  private final Provider<SensorListener> sensorListenerProvider;

  private LoggedSingletonFactoryB(Provider<SensorListener> sensorListenerProvider) {
    this.sensorListenerProvider = sensorListenerProvider;
  }

  @Override
  public LoggedSingletonB get() {
    return new LoggedSingletonB(sensorListenerProvider.get());
  }

  public static LoggedSingletonFactoryB create(Provider<SensorListener> sensorListenerProvider) {
    return new LoggedSingletonFactoryB(sensorListenerProvider);
  }
}

package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerFactory2 implements Factory<SensorEventDispatcher> {
  private final Provider<SensorListener> provider;

  private TrackerFactory2(Provider<SensorListener> provider) {
    this.provider = provider;
  }

  @Override
  public SensorEventDispatcher get() {
    return new SensorEventDispatcher(provider.get());
  }

  public static TrackerFactory2 create(Provider<SensorListener> provider) {
    return new TrackerFactory2(provider);
  }
}

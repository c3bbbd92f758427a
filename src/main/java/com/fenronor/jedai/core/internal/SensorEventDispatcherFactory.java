/*
 * Supplies SensorEventDispatcher instances for dependency injection. Each get builds a new
 * dispatcher from a fresh value of the single SensorListener provider, and nothing is cached here.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorEventDispatcherFactory implements Factory<SensorEventDispatcher> {
  private final Provider<SensorListener> provider;

  private SensorEventDispatcherFactory(Provider<SensorListener> provider) {
    this.provider = provider;
  }

  @Override
  public SensorEventDispatcher get() {
    return new SensorEventDispatcher(provider.get());
  }

  public static SensorEventDispatcherFactory create(Provider<SensorListener> provider) {
    return new SensorEventDispatcherFactory(provider);
  }
}

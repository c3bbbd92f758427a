/*
 * Creates a new PressureSensorSource around the SensorListener from its provider on every get()
 * call; instances come only from the static create.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleServiceFactory implements Factory {
  private final Provider<SensorListener> provider;

  private SimpleServiceFactory(Provider<SensorListener> provider) {
    this.provider = provider;
  }

  public static SimpleServiceFactory create(Provider<SensorListener> provider) {
    return new SimpleServiceFactory(provider);
  }

  @Override
  public final Object get() {
    return new PressureSensorSource(provider.get());
  }
}

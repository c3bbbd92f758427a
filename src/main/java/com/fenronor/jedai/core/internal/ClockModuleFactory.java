/*
 * Dagger factory that turns the current SystemClock into a Clock by calling
 * EnvironmentModule.provideDeviceIds, the module method whose return type is Clock here.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClockModuleFactory implements Factory<Clock> {
  private final EnvironmentModule module;

  private final Provider<SystemClock> systemClockProvider;

  private ClockModuleFactory(EnvironmentModule module,
      Provider<SystemClock> systemClockProvider) {
    this.module = module;
    this.systemClockProvider = systemClockProvider;
  }

  @Override
  public Clock get() {
    // A null result from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceIds(
        systemClockProvider.get()));
  }

  public static ClockModuleFactory create(EnvironmentModule module,
      Provider<SystemClock> systemClockProvider) {
    return new ClockModuleFactory(module, systemClockProvider);
  }
}

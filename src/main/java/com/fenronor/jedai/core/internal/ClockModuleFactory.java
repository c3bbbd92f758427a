package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClockModuleFactory implements Factory<Clock> {
  private final CoreProvidersModule2 module;

  private final Provider<SystemClock> systemClockProvider;

  private ClockModuleFactory(CoreProvidersModule2 module,
      Provider<SystemClock> systemClockProvider) {
    this.module = module;
    this.systemClockProvider = systemClockProvider;
  }

  @Override
  public Clock get() {
    return Preconditions.checkNotNullFromProvides(module.provideDeviceIds(
        systemClockProvider.get()));
  }

  public static ClockModuleFactory create(CoreProvidersModule2 module,
      Provider<SystemClock> systemClockProvider) {
    return new ClockModuleFactory(module, systemClockProvider);
  }
}

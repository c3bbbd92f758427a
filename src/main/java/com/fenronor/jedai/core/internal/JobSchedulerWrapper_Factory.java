/*
 * Each get() resolves an AlarmWatchdogScheduler, passes it to
 * SystemServiceModule.provideLocationSource and returns the result as a Startable. It throws a
 * NullPointerException if the module method returns null.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Startable that SystemServiceModule.provideLocationSource binds to the alarm watchdog.
 */
public final class JobSchedulerWrapper_Factory implements Factory<Startable> {
  /**
   * Held as the object itself, not through a provider, so every get() call uses this one module
   * instance.
   */
  private final SystemServiceModule module;

  private final Provider<AlarmWatchdogScheduler> schedulerProvider;

  private JobSchedulerWrapper_Factory(SystemServiceModule module, Provider<AlarmWatchdogScheduler> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Startable get() {
    return Preconditions.checkNotNullFromProvides(module.provideLocationSource(schedulerProvider.get()));
  }

  public static JobSchedulerWrapper_Factory create(SystemServiceModule module, Provider<AlarmWatchdogScheduler> schedulerProvider) {
    return new JobSchedulerWrapper_Factory(module, schedulerProvider);
  }
}

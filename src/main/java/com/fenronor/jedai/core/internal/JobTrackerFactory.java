/*
 * Supplies the JobTracker binding. get() obtains a PeriodicJobTracker and hands it to
 * ExecutorModule.provideLocator, whose return value becomes the JobTracker.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobTrackerFactory implements Factory<JobTracker> {
  private final ExecutorModule module;

  private final Provider<PeriodicJobTracker> periodicJobTrackerProvider;

  private JobTrackerFactory(ExecutorModule module,
      Provider<PeriodicJobTracker> periodicJobTrackerProvider) {
    this.module = module;
    this.periodicJobTrackerProvider = periodicJobTrackerProvider;
  }

  @Override
  public JobTracker get() {
    // checkNotNullFromProvides throws a NullPointerException if provideLocator returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideLocator(
        periodicJobTrackerProvider.get()));
  }

  public static JobTrackerFactory create(ExecutorModule module,
      Provider<PeriodicJobTracker> periodicJobTrackerProvider) {
    return new JobTrackerFactory(module, periodicJobTrackerProvider);
  }
}

package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobTrackerFactory implements Factory<JobTracker> {
  private final ExecutorModule module;

  private final Provider<JobScheduler2> jobScheduler2Provider;

  private JobTrackerFactory(ExecutorModule module,
      Provider<JobScheduler2> jobScheduler2Provider) {
    this.module = module;
    this.jobScheduler2Provider = jobScheduler2Provider;
  }

  @Override
  public JobTracker get() {
    return Preconditions.checkNotNullFromProvides(module.provideLocator(
        jobScheduler2Provider.get()));
  }

  public static JobTrackerFactory create(ExecutorModule module,
      Provider<JobScheduler2> jobScheduler2Provider) {
    return new JobTrackerFactory(module, jobScheduler2Provider);
  }
}

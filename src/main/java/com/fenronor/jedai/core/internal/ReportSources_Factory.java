/*
 * Builds a JobFactory for dependency injection. create stores five providers, and each get call
 * pulls one value from every provider and passes them to the JobFactory constructor. Nothing is
 * cached here, so whether two JobFactory objects share collaborators depends on how each provider
 * is scoped.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the JobFactory, the source of the report jobs.
 */
public final class ReportSources_Factory implements Factory<JobFactory> {
  private final Provider<ReportManager> reportSchedulerProvider;

  private final Provider<ConfigController> configControllerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Controllable> controllableProvider;

  private final Provider<StatsProvider> statsProvider;

  private ReportSources_Factory(Provider<ReportManager> reportSchedulerProvider, Provider<ConfigController> configControllerProvider,
      Provider<Tracker> trackerProvider, Provider<Controllable> controllableProvider, Provider<StatsProvider> statsProvider) {
    this.reportSchedulerProvider = reportSchedulerProvider;
    this.configControllerProvider = configControllerProvider;
    this.trackerProvider = trackerProvider;
    this.controllableProvider = controllableProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public JobFactory get() {
    // Each call evaluates the five providers left to right and returns a new JobFactory. The
    // argument order must match the JobFactory constructor's parameter order.
    return new JobFactory(reportSchedulerProvider.get(), configControllerProvider.get(), trackerProvider.get(), controllableProvider.get(), statsProvider.get());
  }

  /**
   * This is the public way in, because the constructor is private. It does no null checks, so a
   * null provider only fails when get is called.
   */
  public static ReportSources_Factory create(Provider<ReportManager> reportSchedulerProvider, Provider<ConfigController> configControllerProvider,
      Provider<Tracker> trackerProvider, Provider<Controllable> controllableProvider, Provider<StatsProvider> statsProvider) {
    return new ReportSources_Factory(reportSchedulerProvider, configControllerProvider, trackerProvider, controllableProvider, statsProvider);
  }
}

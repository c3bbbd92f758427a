/*
 * Builds a StatsCollector from three providers for dependency injection. The constructor is
 * private, so create is the entry point; get asks each provider for a value on every call and
 * passes them to a new collector, so any reuse of those values depends on how the providers are
 * scoped.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreeDependencyFactory implements Factory<StatsCollector> {
    private final Provider<Controllable> sdkInfoProvider;

    private final Provider<StatsProvider> statsProvider;

    private final Provider<JobTracker> jobTrackerProvider;

    private ThreeDependencyFactory(Provider<Controllable> sdkInfoProvider,
                                   Provider<StatsProvider> statsProvider, Provider<JobTracker> jobTrackerProvider) {
        this.sdkInfoProvider = sdkInfoProvider;
        this.statsProvider = statsProvider;
        this.jobTrackerProvider = jobTrackerProvider;
    }

    @Override
    public StatsCollector get() {
        return new StatsCollector(sdkInfoProvider.get(), statsProvider.get(), jobTrackerProvider.get());
    }

    public static ThreeDependencyFactory create(Provider<Controllable> sdkInfoProvider,
                                                Provider<StatsProvider> statsProvider, Provider<JobTracker> jobTrackerProvider) {
        return new ThreeDependencyFactory(sdkInfoProvider, statsProvider, jobTrackerProvider);
    }
}

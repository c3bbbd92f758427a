/*
 * Supplies a LocationObserver by resolving an ActivityTransitionTracker and passing it to
 * ProcessorModule.provideSink. The module result is null-checked, so a module that returns null
 * makes get throw instead of injecting null.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationObserverFactory implements Factory<LocationObserver> {
  private final ProcessorModule module;

  private final Provider<ActivityTransitionTracker> activityTransitionTrackerProvider;

  private LocationObserverFactory(ProcessorModule module,
      Provider<ActivityTransitionTracker> activityTransitionTrackerProvider) {
    this.module = module;
    this.activityTransitionTrackerProvider = activityTransitionTrackerProvider;
  }

  @Override
  public LocationObserver get() {
    // The tracker is fetched from its provider on every call before the module method runs.
    return Preconditions.checkNotNullFromProvides(module.provideSink(
        activityTransitionTrackerProvider.get()));
  }

  public static LocationObserverFactory create(ProcessorModule module,
      Provider<ActivityTransitionTracker> activityTransitionTrackerProvider) {
    return new LocationObserverFactory(module, activityTransitionTrackerProvider);
  }
}

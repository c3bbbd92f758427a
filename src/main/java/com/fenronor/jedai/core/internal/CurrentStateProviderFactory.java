/*
 * Dagger factory for CurrentStateProvider. create() only stores five providers, and get() builds a
 * new instance from their current values. In DaggerCoreComponent the factory is wrapped in
 * DoubleCheck, so get() runs once per component.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentStateProviderFactory implements Factory<CurrentStateProvider> {
  private final Provider<LocationRecorder> locationRecorderProvider;

  private final Provider<ActivityTracker> activityTrackerProvider;

  private final Provider<PoiPreferenceStore> poiPreferenceStoreProvider;

  private final Provider<PoiSource> poiSourceProvider;

  private final Provider<Clock> clockProvider;

  private CurrentStateProviderFactory(Provider<LocationRecorder> locationRecorderProvider,
      Provider<ActivityTracker> activityTrackerProvider,
      Provider<PoiPreferenceStore> poiPreferenceStoreProvider,
      Provider<PoiSource> poiSourceProvider,
      Provider<Clock> clockProvider) {
    this.locationRecorderProvider = locationRecorderProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.poiPreferenceStoreProvider = poiPreferenceStoreProvider;
    this.poiSourceProvider = poiSourceProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CurrentStateProvider get() {
    // The arguments go in constructor order, and all five types differ, so a swap fails to
    // compile. Each provider's get() runs here when the state provider is built, not during
    // getState calls.
    return new CurrentStateProvider(
        locationRecorderProvider.get(),
        activityTrackerProvider.get(),
        poiPreferenceStoreProvider.get(),
        poiSourceProvider.get(),
        clockProvider.get());
  }

  /**
   * Only stores the providers. None of them is asked for a value until get().
   */
  public static CurrentStateProviderFactory create(Provider<LocationRecorder> locationRecorderProvider,
      Provider<ActivityTracker> activityTrackerProvider,
      Provider<PoiPreferenceStore> poiPreferenceStoreProvider,
      Provider<PoiSource> poiSourceProvider,
      Provider<Clock> clockProvider) {
    return new CurrentStateProviderFactory(locationRecorderProvider,
        activityTrackerProvider,
        poiPreferenceStoreProvider,
        poiSourceProvider,
        clockProvider);
  }
}

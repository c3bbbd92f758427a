package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateProvider2Factory implements Factory<StateProvider2> {
  private final Provider<LocationRecorder> locationRecorderProvider;

  private final Provider<ActivityTracker> activityTrackerProvider;

  private final Provider<PoiPreferenceStore> poiPreferenceStoreProvider;

  private final Provider<PoiSource> poiSourceProvider;

  private final Provider<Clock> clockProvider;

  private StateProvider2Factory(Provider<LocationRecorder> locationRecorderProvider,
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
  public StateProvider2 get() {
    return new StateProvider2(
        locationRecorderProvider.get(),
        activityTrackerProvider.get(),
        poiPreferenceStoreProvider.get(),
        poiSourceProvider.get(),
        clockProvider.get());
  }

  public static StateProvider2Factory create(Provider<LocationRecorder> locationRecorderProvider,
      Provider<ActivityTracker> activityTrackerProvider,
      Provider<PoiPreferenceStore> poiPreferenceStoreProvider,
      Provider<PoiSource> poiSourceProvider,
      Provider<Clock> clockProvider) {
    return new StateProvider2Factory(locationRecorderProvider,
        activityTrackerProvider,
        poiPreferenceStoreProvider,
        poiSourceProvider,
        clockProvider);
  }
}

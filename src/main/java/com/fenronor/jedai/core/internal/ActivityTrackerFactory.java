/*
 * Dagger factory that builds an ActivityTracker by passing a clock, a trip locations provider, a
 * location recorder and a string-set store to CacheModule.provideSettings. create only stores the
 * module and the four providers. Each get call fetches fresh values from every provider and calls
 * the module again.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityTrackerFactory implements Factory<ActivityTracker> {
  private final CacheModule module;

  private final Provider<Clock> clockProvider;

  private final Provider<TripLocationsProvider> tripLocationsProviderProvider;

  private final Provider<LocationRecorder> locationRecorderProvider;

  private final Provider<PrefsStringSetStore> prefsStringSetStoreProvider;

  private ActivityTrackerFactory(CacheModule module,
      Provider<Clock> clockProvider,
      Provider<TripLocationsProvider> tripLocationsProviderProvider,
      Provider<LocationRecorder> locationRecorderProvider,
      Provider<PrefsStringSetStore> prefsStringSetStoreProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.tripLocationsProviderProvider = tripLocationsProviderProvider;
    this.locationRecorderProvider = locationRecorderProvider;
    this.prefsStringSetStoreProvider = prefsStringSetStoreProvider;
  }

  @Override
  public ActivityTracker get() {
    // checkNotNullFromProvides throws a NullPointerException if provideSettings returns null, so
    // get never hands back a null tracker.
    return Preconditions.checkNotNullFromProvides(module.provideSettings(
        clockProvider.get(),
        tripLocationsProviderProvider.get(),
        locationRecorderProvider.get(),
        prefsStringSetStoreProvider.get()));
  }

  /**
   * Captures its arguments only; nothing is resolved until get is called.
   */
  public static ActivityTrackerFactory create(CacheModule module,
      Provider<Clock> clockProvider,
      Provider<TripLocationsProvider> tripLocationsProviderProvider,
      Provider<LocationRecorder> locationRecorderProvider,
      Provider<PrefsStringSetStore> prefsStringSetStoreProvider) {
    return new ActivityTrackerFactory(module,
        clockProvider,
        tripLocationsProviderProvider,
        locationRecorderProvider,
        prefsStringSetStoreProvider);
  }
}

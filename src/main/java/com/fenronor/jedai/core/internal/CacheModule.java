/*
 * Dagger module that provides one shared ActivityTracker and supplies the injected ActivityWriter
 * wherever an ActivityListener is requested.
 */
package com.fenronor.jedai.core.internal;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class CacheModule {
  /**
   * Singleton scope builds one tracker per component from the four injected dependencies.
   */
  @Provides
  @Singleton
  public final ActivityTracker provideSettings(Clock clock, TripLocationsProvider tripLocationsProvider,
      LocationRecorder locationRecorder, PrefsStringSetStore prefsStringSetStore) {
    return new ActivityTracker(clock, tripLocationsProvider, locationRecorder, prefsStringSetStore);
  }

  /**
   * Returns the injected writer itself, which singleton scope then caches.
   */
  @Provides
  @Singleton
  public final ActivityListener provideCache(ActivityWriter activityWriter) {
    return activityWriter;
  }
}

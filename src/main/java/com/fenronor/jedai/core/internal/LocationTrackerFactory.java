package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationTrackerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<LocationRecorder> helperProvider;

  private final Provider<ReverseGeocoder> trackerProvider;

  private LocationTrackerFactory(
      Provider<Context> contextProvider,
      Provider<LocationRecorder> helperProvider,
      Provider<ReverseGeocoder> trackerProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final Object get() {
    return new TripRepository(contextProvider.get(), helperProvider.get(), trackerProvider.get());
  }

  public static LocationTrackerFactory create(
      Provider<Context> contextProvider,
      Provider<LocationRecorder> helperProvider,
      Provider<ReverseGeocoder> trackerProvider) {
    return new LocationTrackerFactory(contextProvider, helperProvider, trackerProvider);
  }
}

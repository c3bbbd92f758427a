/*
 * Builds a TripDetectionContext for Dagger by asking each of eight providers for one instance and
 * passing them, in a fixed order, to the module's provideCollector method. create only stores the
 * module and providers, so no dependency is resolved until get runs. Each get call asks every
 * provider again, so whether the result is shared is up to those providers and the module. A null
 * from the module makes get throw rather than hand it on.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripDetectionContextFactory implements Factory<TripDetectionContext> {
  /**
   * Does the actual construction; the factory adds nothing beyond resolving the arguments and the
   * null check.
   */
  private final LocationTrackerModule module;

  /**
   * Each provider feeds one argument of provideCollector, and get calls them in that method's
   * parameter order. A new dependency therefore has to go into the fields, the constructor, create
   * and get at the same position.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<LocationRecorder> locationRecorderProvider;

  private final Provider<TripLocationsProvider> tripLocationsProviderProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProviderProvider;

  private final Provider<LocationSensorManager> locationSensorManagerProvider;

  private final Provider<TimestampedLocationSource> timestampedLocationSourceProvider;

  /**
   * Private, so create is the only way to obtain an instance.
   */
  private TripDetectionContextFactory(LocationTrackerModule module,
      Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<LocationRecorder> locationRecorderProvider,
      Provider<TripLocationsProvider> tripLocationsProviderProvider,
      Provider<Clock> clockProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProviderProvider,
      Provider<LocationSensorManager> locationSensorManagerProvider,
      Provider<TimestampedLocationSource> timestampedLocationSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.locationRecorderProvider = locationRecorderProvider;
    this.tripLocationsProviderProvider = tripLocationsProviderProvider;
    this.clockProvider = clockProvider;
    this.sharedPreferencesProviderProvider = sharedPreferencesProviderProvider;
    this.locationSensorManagerProvider = locationSensorManagerProvider;
    this.timestampedLocationSourceProvider = timestampedLocationSourceProvider;
  }

  @Override
  public TripDetectionContext get() {
    // checkNotNullFromProvides throws a NullPointerException when provideCollector returns null.
    return Preconditions.checkNotNullFromProvides(module.provideCollector(
        contextProvider.get(),
        deviceSettingsProvider.get(),
        locationRecorderProvider.get(),
        tripLocationsProviderProvider.get(),
        clockProvider.get(),
        sharedPreferencesProviderProvider.get(),
        locationSensorManagerProvider.get(),
        timestampedLocationSourceProvider.get()));
  }

  /**
   * Calls no provider; resolution waits until get.
   */
  public static TripDetectionContextFactory create(LocationTrackerModule module,
      Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<LocationRecorder> locationRecorderProvider,
      Provider<TripLocationsProvider> tripLocationsProviderProvider,
      Provider<Clock> clockProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProviderProvider,
      Provider<LocationSensorManager> locationSensorManagerProvider,
      Provider<TimestampedLocationSource> timestampedLocationSourceProvider) {
    return new TripDetectionContextFactory(module,
        contextProvider,
        deviceSettingsProvider,
        locationRecorderProvider,
        tripLocationsProviderProvider,
        clockProvider,
        sharedPreferencesProviderProvider,
        locationSensorManagerProvider,
        timestampedLocationSourceProvider);
  }
}

package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Factory for creating GpsAvailabilityChecker instances. */
public final class LocationSourceFactory implements Factory{
  private final Provider<Context> contextProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<GpsStatusDispatcher> settingsProvider;

  /**
   * Private constructor.
   *
   * @param provider1 provider for Context
   * @param provider2 provider for LocationManager
   * @param provider3 provider for GpsStatusDispatcher
   */
  private LocationSourceFactory(Provider<Context> provider1, Provider<LocationManager> provider2, Provider<GpsStatusDispatcher> provider3) {
    contextProvider = provider1;
    locationManagerProvider = provider2;
    settingsProvider = provider3;
  }

  /**
   * Creates a new LocationSourceFactory instance.
   *
   * @param provider1 provider for Context
   * @param provider2 provider for LocationManager
   * @param provider3 provider for GpsStatusDispatcher
   * @return a new LocationSourceFactory instance
   */
  public static LocationSourceFactory create(Provider<Context> provider1, Provider<LocationManager> provider2, Provider<GpsStatusDispatcher> provider3) {
    return new LocationSourceFactory(provider1, provider2, provider3);
  }

  @Override
  public final Object get() {
    return new GpsAvailabilityChecker(contextProvider.get(), locationManagerProvider.get(), settingsProvider.get());
  }
}

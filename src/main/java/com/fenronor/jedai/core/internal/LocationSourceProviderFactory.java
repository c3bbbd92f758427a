package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Factory for creating LocationSourceProvider instances with five dependencies. */
public final class LocationSourceProviderFactory implements Factory{
  private final Provider<Context> contextProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<LoggingService> thirdProvider;
  private final Provider<EventSink> fourthProvider;
  private final Provider<DeviceSettings> fifthProvider;

  /**
   * Private constructor.
   *
   * @param provider1 provider for Context
   * @param provider2 provider for LocationManager
   * @param provider3 provider for LoggingService
   * @param provider4 provider for EventSink
   * @param provider5 provider for DeviceSettings
   */
  private LocationSourceProviderFactory(Provider<Context> provider1, Provider<LocationManager> provider2, Provider<LoggingService> provider3, Provider<EventSink> provider4, Provider<DeviceSettings> provider5) {
    contextProvider = provider1;
    locationManagerProvider = provider2;
    thirdProvider = provider3;
    fourthProvider = provider4;
    fifthProvider = provider5;
  }

  /**
   * Creates a new LocationSourceProviderFactory instance.
   *
   * @param provider1 provider for Context
   * @param provider2 provider for LocationManager
   * @param provider3 provider for LoggingService
   * @param provider4 provider for EventSink
   * @param provider5 provider for DeviceSettings
   * @return a new LocationSourceProviderFactory instance
   */
  public static LocationSourceProviderFactory create(Provider<Context> provider1, Provider<LocationManager> provider2, Provider<LoggingService> provider3, Provider<EventSink> provider4, Provider<DeviceSettings> provider5) {
    return new LocationSourceProviderFactory(provider1, provider2, provider3, provider4, provider5);
  }

  @Override
  public final Object get() {
    return new LocationSourceProvider(contextProvider.get(), locationManagerProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}

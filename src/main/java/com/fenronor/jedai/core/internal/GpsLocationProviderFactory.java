/*
 * Dagger factory that creates a new GpsLocationProvider on each get from five providers: Context,
 * LocationManager, LoggingComponent, EventSink and DeviceSettings. create only records the
 * providers, so nothing is resolved until get runs.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsLocationProviderFactory implements Factory<GpsLocationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LoggingComponent> loggingComponentProvider;

  private final Provider<EventSink> eventSinkProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private GpsLocationProviderFactory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LoggingComponent> loggingComponentProvider,
      Provider<EventSink> eventSinkProvider,
      Provider<DeviceSettings> deviceSettingsProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.loggingComponentProvider = loggingComponentProvider;
    this.eventSinkProvider = eventSinkProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
  }

  @Override
  public GpsLocationProvider get() {
    // All five providers are resolved again on every call, so a provider built later may receive
    // different dependency instances when a provider is unscoped; the argument order must match
    // the GpsLocationProvider constructor.
    return new GpsLocationProvider(
        contextProvider.get(),
        locationManagerProvider.get(),
        loggingComponentProvider.get(),
        eventSinkProvider.get(),
        deviceSettingsProvider.get());
  }

  public static GpsLocationProviderFactory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LoggingComponent> loggingComponentProvider,
      Provider<EventSink> eventSinkProvider,
      Provider<DeviceSettings> deviceSettingsProvider) {
    return new GpsLocationProviderFactory(contextProvider,
        locationManagerProvider,
        loggingComponentProvider,
        eventSinkProvider,
        deviceSettingsProvider);
  }
}

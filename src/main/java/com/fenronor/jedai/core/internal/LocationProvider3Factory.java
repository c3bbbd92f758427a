package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProvider3Factory implements Factory<LocationProvider3> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LoggedSingletonA> loggedSingletonAProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<Handler> handlerProvider;

  private LocationProvider3Factory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LoggedSingletonA> loggedSingletonAProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.loggedSingletonAProvider = loggedSingletonAProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LocationProvider3 get() {
    return new LocationProvider3(
        contextProvider.get(),
        locationManagerProvider.get(),
        loggedSingletonAProvider.get(),
        deviceSettingsProvider.get(),
        handlerProvider.get());
  }

  public static LocationProvider3Factory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LoggedSingletonA> loggedSingletonAProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Handler> handlerProvider) {
    return new LocationProvider3Factory(contextProvider,
        locationManagerProvider,
        loggedSingletonAProvider,
        deviceSettingsProvider,
        handlerProvider);
  }
}

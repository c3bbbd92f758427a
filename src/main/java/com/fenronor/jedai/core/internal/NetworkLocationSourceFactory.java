/*
 * Builds a NetworkLocationSource from five providers: Context, LocationManager,
 * NetworkLocationDispatcher, DeviceSettings and Handler. Each get resolves all five in constructor
 * order and returns a new source. The Handler provider handed to create has to supply the same
 * handler that the source's constructor expects under its "manager" qualifier, because this
 * factory passes through whatever it is given.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkLocationSourceFactory implements Factory<NetworkLocationSource> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<NetworkLocationDispatcher> networkLocationDispatcherProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Private so that construction goes through create; the providers are stored for resolution at
   * get time.
   */
  private NetworkLocationSourceFactory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<NetworkLocationDispatcher> networkLocationDispatcherProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.networkLocationDispatcherProvider = networkLocationDispatcherProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public NetworkLocationSource get() {
    // The five values are resolved left to right. The order, context, location manager,
    // dispatcher, settings, handler, must match the NetworkLocationSource constructor, or
    // arguments of the same type would be swapped.
    return new NetworkLocationSource(
        contextProvider.get(),
        locationManagerProvider.get(),
        networkLocationDispatcherProvider.get(),
        deviceSettingsProvider.get(),
        handlerProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is resolved or cached until get runs.
   */
  public static NetworkLocationSourceFactory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<NetworkLocationDispatcher> networkLocationDispatcherProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Handler> handlerProvider) {
    return new NetworkLocationSourceFactory(contextProvider,
        locationManagerProvider,
        networkLocationDispatcherProvider,
        deviceSettingsProvider,
        handlerProvider);
  }
}

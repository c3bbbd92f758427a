/*
 * Dagger factory for IntervalLocationSource. create() stores five providers, and each get() asks
 * every one of them once, in constructor order, and passes the results to a new
 * IntervalLocationSource. No instance is cached here, so whether the context, location manager,
 * dispatcher, settings and handler are shared depends on how each provider is scoped.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntervalLocationSourceFactory implements Factory<IntervalLocationSource> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<BatchLocationDispatcher> batchLocationDispatcherProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Private, so instances come only from create(). Arguments are stored unchecked, so a null
   * provider fails only when get() reaches it.
   */
  private IntervalLocationSourceFactory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<BatchLocationDispatcher> batchLocationDispatcherProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.batchLocationDispatcherProvider = batchLocationDispatcherProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IntervalLocationSource get() {
    // Arguments are evaluated left to right, so a provider that throws stops the ones after it
    // from being asked.
    return new IntervalLocationSource(
        contextProvider.get(),
        locationManagerProvider.get(),
        batchLocationDispatcherProvider.get(),
        deviceSettingsProvider.get(),
        handlerProvider.get());
  }

  public static IntervalLocationSourceFactory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<BatchLocationDispatcher> batchLocationDispatcherProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<Handler> handlerProvider) {
    return new IntervalLocationSourceFactory(contextProvider,
        locationManagerProvider,
        batchLocationDispatcherProvider,
        deviceSettingsProvider,
        handlerProvider);
  }
}

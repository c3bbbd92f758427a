/*
 * Builds a ConfigStore from a Context, DeviceSettings and Clock each time get() is called, with
 * the providers supplied through the static create.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory {
  private final Provider<Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceSettings> networkProvider;

  private final Provider<PrefsOpener> storageProvider;

  private ServiceBundleFactory(Provider<Context> contextProvider, Provider<PrefsOpener> storageProvider, Provider<DeviceSettings> networkProvider, Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.clockProvider = clockProvider;
  }

  public static ServiceBundleFactory create(Provider<Context> contextProvider, Provider<PrefsOpener> storageProvider, Provider<DeviceSettings> networkProvider, Provider<Clock> clockProvider) {
    return new ServiceBundleFactory(contextProvider, storageProvider, networkProvider, clockProvider);
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    storageProvider.get();
    // A new ConfigStore is constructed on every call; its arguments are resolved left to right,
    // settings before clock.
    return new ConfigStore(context, networkProvider.get(), clockProvider.get());
  }
}

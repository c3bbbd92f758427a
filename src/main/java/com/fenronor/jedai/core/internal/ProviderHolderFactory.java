package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderHolderFactory implements Factory<ProviderHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private ProviderHolderFactory(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider) {
    this.contextProvider = contextProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
  }

  @Override
  public ProviderHolder get() {
    return new ProviderHolder(contextProvider.get(), deviceSettingsProvider.get());
  }

  public static ProviderHolderFactory create(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider) {
    return new ProviderHolderFactory(contextProvider, deviceSettingsProvider);
  }
}

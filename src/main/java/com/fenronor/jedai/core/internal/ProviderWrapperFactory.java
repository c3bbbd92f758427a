package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderWrapperFactory implements Factory {
  private final Provider<LocationTracker2> provider;

  private ProviderWrapperFactory(Provider<LocationTracker2> provider) {
    this.provider = provider;
  }

  public static ProviderWrapperFactory create(Provider<LocationTracker2> provider) {
    return new ProviderWrapperFactory(provider);
  }

  @Override
  public final Object get() {
    return new ModuleRegistry(provider.get());
  }
}

/*
 * Builds a new ModuleRegistry around the TripDetectionContext its provider returns, one registry
 * per get() call; the static create is the only way to obtain the factory.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderWrapperFactory implements Factory {
  private final Provider<TripDetectionContext> provider;

  private ProviderWrapperFactory(Provider<TripDetectionContext> provider) {
    this.provider = provider;
  }

  public static ProviderWrapperFactory create(Provider<TripDetectionContext> provider) {
    return new ProviderWrapperFactory(provider);
  }

  @Override
  public final Object get() {
    return new ModuleRegistry(provider.get());
  }
}

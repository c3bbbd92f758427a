/*
 * Builds a LocationListenerManager from four injected parts: a NetworkLocationSource, a
 * NetworkLocationDispatcher, a MinPointCalculator and a Handler. The factory holds only providers,
 * and get resolves all four on every call and passes them straight to the constructor. No null
 * check runs here, unlike module-backed factories, because the manager is constructed directly.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationListenerManagerFactory implements Factory<LocationListenerManager> {
  private final Provider<NetworkLocationSource> networkLocationSourceProvider;

  private final Provider<NetworkLocationDispatcher> networkLocationDispatcherProvider;

  private final Provider<MinPointCalculator> minPointCalculatorProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Kept private so instances come only from create; the four providers are stored unchanged.
   */
  private LocationListenerManagerFactory(Provider<NetworkLocationSource> networkLocationSourceProvider,
      Provider<NetworkLocationDispatcher> networkLocationDispatcherProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    this.networkLocationSourceProvider = networkLocationSourceProvider;
    this.networkLocationDispatcherProvider = networkLocationDispatcherProvider;
    this.minPointCalculatorProvider = minPointCalculatorProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LocationListenerManager get() {
    // The providers are resolved left to right in constructor-parameter order. Reordering these
    // arguments would hand the wrong dependency to a parameter of matching type, or fail to
    // compile where the types differ.
    return new LocationListenerManager(
        networkLocationSourceProvider.get(),
        networkLocationDispatcherProvider.get(),
        minPointCalculatorProvider.get(),
        handlerProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the given providers. Nothing is cached, and no
   * provider is resolved until get runs.
   */
  public static LocationListenerManagerFactory create(Provider<NetworkLocationSource> networkLocationSourceProvider,
      Provider<NetworkLocationDispatcher> networkLocationDispatcherProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    return new LocationListenerManagerFactory(networkLocationSourceProvider,
        networkLocationDispatcherProvider,
        minPointCalculatorProvider,
        handlerProvider);
  }
}

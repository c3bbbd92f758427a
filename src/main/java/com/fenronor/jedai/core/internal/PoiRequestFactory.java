/*
 * A Dagger factory that holds four providers and, on each get call, builds a new
 * LocationListenerWorker from the values they currently supply. Nothing is cached here, so any
 * scoping depends entirely on the providers passed to create.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiRequestFactory implements Factory {
  private final Provider<ListeningLocationSource> locationProvider;

  private final Provider<CacheLogTask> settingsProvider;

  private final Provider<MinPointCalculator> executorProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private PoiRequestFactory(Provider<ListeningLocationSource> locationProvider,
      Provider<CacheLogTask> settingsProvider, Provider<MinPointCalculator> executorProvider,
      Provider<Handler> handlerProvider) {
    this.locationProvider = locationProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
    this.handlerProvider = handlerProvider;
  }

  public static PoiRequestFactory create(
      Provider<ListeningLocationSource> locationProvider, Provider<CacheLogTask> settingsProvider,
      Provider<MinPointCalculator> executorProvider, Provider<Handler> handlerProvider) {
    return new PoiRequestFactory(
        locationProvider, settingsProvider, executorProvider, handlerProvider);
  }

  @Override
  public final Object get() {
    // Providers are resolved on every call and passed in the order location, settings, executor,
    // handler, which must match the worker constructor's parameter order.
    return new LocationListenerWorker(locationProvider.get(), settingsProvider.get(),
        executorProvider.get(), handlerProvider.get());
  }
}

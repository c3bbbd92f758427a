/*
 * Dagger factory for LocationListenerProvider. create() stores four providers, and each get() asks
 * them once, in order, to build a new LocationListenerProvider from a LocationUpdateTask, a
 * LoggedRepository, a MinPointCalculator and a Handler.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenerProviderFactory implements Factory<LocationListenerProvider> {
  private final Provider<LocationUpdateTask> locationUpdateTaskProvider;

  private final Provider<LoggedRepository> loggedRepositoryProvider;

  private final Provider<MinPointCalculator> minPointCalculatorProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Private, so instances come only from create(). The providers are stored unchecked, and a null
   * one fails only when get() reaches it.
   */
  private ListenerProviderFactory(Provider<LocationUpdateTask> locationUpdateTaskProvider,
      Provider<LoggedRepository> loggedRepositoryProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    this.locationUpdateTaskProvider = locationUpdateTaskProvider;
    this.loggedRepositoryProvider = loggedRepositoryProvider;
    this.minPointCalculatorProvider = minPointCalculatorProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LocationListenerProvider get() {
    // Returns a new LocationListenerProvider on each call. Whether the task, repository,
    // calculator and handler are shared depends on how those providers are scoped.
    return new LocationListenerProvider(
        locationUpdateTaskProvider.get(),
        loggedRepositoryProvider.get(),
        minPointCalculatorProvider.get(),
        handlerProvider.get());
  }

  public static ListenerProviderFactory create(Provider<LocationUpdateTask> locationUpdateTaskProvider,
      Provider<LoggedRepository> loggedRepositoryProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    // The argument order here must match the constructor. Each parameter has a distinct type, so
    // the compiler catches a swap.
    return new ListenerProviderFactory(locationUpdateTaskProvider,
        loggedRepositoryProvider,
        minPointCalculatorProvider,
        handlerProvider);
  }
}

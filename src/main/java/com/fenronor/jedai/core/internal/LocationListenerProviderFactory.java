package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationListenerProviderFactory implements Factory<LocationListenerProvider2> {
  private final Provider<LocationProvider3> locationProvider3Provider;

  private final Provider<LoggedSingletonA> loggedSingletonAProvider;

  private final Provider<MinPointCalculator> minPointCalculatorProvider;

  private final Provider<Handler> handlerProvider;

  private LocationListenerProviderFactory(Provider<LocationProvider3> locationProvider3Provider,
      Provider<LoggedSingletonA> loggedSingletonAProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    this.locationProvider3Provider = locationProvider3Provider;
    this.loggedSingletonAProvider = loggedSingletonAProvider;
    this.minPointCalculatorProvider = minPointCalculatorProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LocationListenerProvider2 get() {
    return new LocationListenerProvider2(
        locationProvider3Provider.get(),
        loggedSingletonAProvider.get(),
        minPointCalculatorProvider.get(),
        handlerProvider.get());
  }

  public static LocationListenerProviderFactory create(Provider<LocationProvider3> locationProvider3Provider,
      Provider<LoggedSingletonA> loggedSingletonAProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    return new LocationListenerProviderFactory(locationProvider3Provider,
        loggedSingletonAProvider,
        minPointCalculatorProvider,
        handlerProvider);
  }
}

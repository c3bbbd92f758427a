/*
 * Dagger factory that creates a new HandlerBackedWorker on each get from the GpsLocationProvider,
 * LoggingComponent, MinPointCalculator and Handler providers. create only records the providers,
 * and every get resolves all four again.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerBackedWorkerFactory implements Factory<HandlerBackedWorker> {
  private final Provider<GpsLocationProvider> gpsLocationProviderProvider;

  private final Provider<LoggingComponent> loggingComponentProvider;

  private final Provider<MinPointCalculator> minPointCalculatorProvider;

  private final Provider<Handler> handlerProvider;

  private HandlerBackedWorkerFactory(Provider<GpsLocationProvider> gpsLocationProviderProvider,
      Provider<LoggingComponent> loggingComponentProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    this.gpsLocationProviderProvider = gpsLocationProviderProvider;
    this.loggingComponentProvider = loggingComponentProvider;
    this.minPointCalculatorProvider = minPointCalculatorProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public HandlerBackedWorker get() {
    // The arguments go in the constructor's parameter order; each provider's scope decides whether
    // workers share a dependency.
    return new HandlerBackedWorker(
        gpsLocationProviderProvider.get(),
        loggingComponentProvider.get(),
        minPointCalculatorProvider.get(),
        handlerProvider.get());
  }

  public static HandlerBackedWorkerFactory create(Provider<GpsLocationProvider> gpsLocationProviderProvider,
      Provider<LoggingComponent> loggingComponentProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    return new HandlerBackedWorkerFactory(gpsLocationProviderProvider,
        loggingComponentProvider,
        minPointCalculatorProvider,
        handlerProvider);
  }
}

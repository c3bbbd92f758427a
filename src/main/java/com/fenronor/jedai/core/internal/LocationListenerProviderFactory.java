/*
 * Builds an IntervalLocationQueue from an IntervalLocationSource, a BatchLocationDispatcher, a
 * MinPointCalculator and a Handler. get resolves each provider on every call and passes the values
 * directly to the queue's constructor, so each call yields a separate queue. The
 * MinPointCalculator and Handler parameters mirror those of the manager factory, while the source
 * and dispatcher types differ.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationListenerProviderFactory implements Factory<IntervalLocationQueue> {
  private final Provider<IntervalLocationSource> intervalLocationSourceProvider;

  private final Provider<BatchLocationDispatcher> batchLocationDispatcherProvider;

  private final Provider<MinPointCalculator> minPointCalculatorProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Private so that construction goes through create; the providers are only stored here, not
   * resolved.
   */
  private LocationListenerProviderFactory(Provider<IntervalLocationSource> intervalLocationSourceProvider,
      Provider<BatchLocationDispatcher> batchLocationDispatcherProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    this.intervalLocationSourceProvider = intervalLocationSourceProvider;
    this.batchLocationDispatcherProvider = batchLocationDispatcherProvider;
    this.minPointCalculatorProvider = minPointCalculatorProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IntervalLocationQueue get() {
    // The argument order must match the IntervalLocationQueue constructor: source, dispatcher,
    // calculator, handler.
    return new IntervalLocationQueue(
        intervalLocationSourceProvider.get(),
        batchLocationDispatcherProvider.get(),
        minPointCalculatorProvider.get(),
        handlerProvider.get());
  }

  /**
   * Returns a new factory over the given providers on each call; no provider is touched until get.
   */
  public static LocationListenerProviderFactory create(Provider<IntervalLocationSource> intervalLocationSourceProvider,
      Provider<BatchLocationDispatcher> batchLocationDispatcherProvider,
      Provider<MinPointCalculator> minPointCalculatorProvider,
      Provider<Handler> handlerProvider) {
    return new LocationListenerProviderFactory(intervalLocationSourceProvider,
        batchLocationDispatcherProvider,
        minPointCalculatorProvider,
        handlerProvider);
  }
}

/*
 * Dagger factory that exposes an AggregationServiceImpl as a Controllable by passing it through
 * CoreProvidersModule.provideStatusSource; get resolves the implementation from its provider on
 * every call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllableFactory implements Factory<Controllable> {
  private final CoreProvidersModule module;

  private final Provider<AggregationServiceImpl> aggregationServiceImplProvider;

  private ControllableFactory(CoreProvidersModule module,
      Provider<AggregationServiceImpl> aggregationServiceImplProvider) {
    this.module = module;
    this.aggregationServiceImplProvider = aggregationServiceImplProvider;
  }

  @Override
  public Controllable get() {
    // checkNotNullFromProvides throws if the module returns null, so callers of get never receive
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideStatusSource(
        aggregationServiceImplProvider.get()));
  }

  public static ControllableFactory create(CoreProvidersModule module,
      Provider<AggregationServiceImpl> aggregationServiceImplProvider) {
    return new ControllableFactory(module, aggregationServiceImplProvider);
  }
}

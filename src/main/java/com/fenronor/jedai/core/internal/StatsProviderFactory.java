/*
 * Dagger factory that yields a StatsProvider by handing a StatsRepository to
 * CoreProvidersModule.provideLocationSource. Each get call asks the module again and fetches the
 * repository anew, so this factory caches nothing. A null from the module is turned into a
 * NullPointerException by checkNotNullFromProvides. Instances come only from create, because the
 * constructor is private.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsProviderFactory implements Factory<StatsProvider> {
  private final CoreProvidersModule module;

  private final Provider<StatsRepository> statsRepositoryProvider;

  private StatsProviderFactory(CoreProvidersModule module,
      Provider<StatsRepository> statsRepositoryProvider) {
    this.module = module;
    this.statsRepositoryProvider = statsRepositoryProvider;
  }

  @Override
  public StatsProvider get() {
    return Preconditions.checkNotNullFromProvides(module.provideLocationSource(
        statsRepositoryProvider.get()));
  }

  public static StatsProviderFactory create(CoreProvidersModule module,
      Provider<StatsRepository> statsRepositoryProvider) {
    return new StatsProviderFactory(module, statsRepositoryProvider);
  }
}

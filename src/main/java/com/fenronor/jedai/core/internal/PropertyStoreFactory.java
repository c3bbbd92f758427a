package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PropertyStoreFactory implements Factory<PropertyStore> {
  private final CoreProvidersModule module;

  private final Provider<StatsCollector> statsCollectorProvider;

  private PropertyStoreFactory(CoreProvidersModule module,
      Provider<StatsCollector> statsCollectorProvider) {
    this.module = module;
    this.statsCollectorProvider = statsCollectorProvider;
  }

  @Override
  public PropertyStore get() {
    return Preconditions.checkNotNullFromProvides(module.provideStateSource(
        statsCollectorProvider.get()));
  }

  public static PropertyStoreFactory create(CoreProvidersModule module,
      Provider<StatsCollector> statsCollectorProvider) {
    return new PropertyStoreFactory(module, statsCollectorProvider);
  }
}

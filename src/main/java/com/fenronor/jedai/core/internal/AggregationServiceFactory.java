/*
 * Dagger factory that builds a new AggregationServiceImpl on each get from a context, a
 * preferences factory, a core database helper and a clock. create only stores the four providers,
 * and get resolves every one of them at call time, so each instance sees the providers' current
 * values.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AggregationServiceFactory implements Factory<AggregationServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesFactory> preferencesFactoryProvider;

  private final Provider<CoreDatabaseHelper> coreDatabaseHelperProvider;

  private final Provider<Clock> clockProvider;

  private AggregationServiceFactory(Provider<Context> contextProvider,
      Provider<PreferencesFactory> preferencesFactoryProvider,
      Provider<CoreDatabaseHelper> coreDatabaseHelperProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.preferencesFactoryProvider = preferencesFactoryProvider;
    this.coreDatabaseHelperProvider = coreDatabaseHelperProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AggregationServiceImpl get() {
    // Arguments follow the field order, which must match the AggregationServiceImpl constructor.
    return new AggregationServiceImpl(
        contextProvider.get(),
        preferencesFactoryProvider.get(),
        coreDatabaseHelperProvider.get(),
        clockProvider.get());
  }

  /**
   * Stores the providers; nothing is resolved here.
   */
  public static AggregationServiceFactory create(Provider<Context> contextProvider,
      Provider<PreferencesFactory> preferencesFactoryProvider,
      Provider<CoreDatabaseHelper> coreDatabaseHelperProvider,
      Provider<Clock> clockProvider) {
    return new AggregationServiceFactory(contextProvider,
        preferencesFactoryProvider,
        coreDatabaseHelperProvider,
        clockProvider);
  }
}

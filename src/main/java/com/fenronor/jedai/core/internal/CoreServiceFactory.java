/*
 * Builds a CoreService for the injection graph from four providers: a CoreDatabaseHelper, a
 * ClusterAnalyzer, a ReverseGeocoder and a Clock. create is the only way to obtain the factory,
 * because the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for {@link CoreService}.
 */
public final class CoreServiceFactory
    implements Factory<CoreService> {
  private final Provider<CoreDatabaseHelper> dataSourceProvider;

  private final Provider<ClusterAnalyzer> cacheProvider;

  private final Provider<ReverseGeocoder> settingsProvider;

  private final Provider<Clock> executorProvider;

  private CoreServiceFactory(Provider<CoreDatabaseHelper> dataSourceProvider,
      Provider<ClusterAnalyzer> cacheProvider,
      Provider<ReverseGeocoder> settingsProvider,
      Provider<Clock> executorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public CoreService get() {
    // Every call constructs a new CoreService and reads each provider anew at that moment. Nothing
    // is cached here.
    return new CoreService(dataSourceProvider.get(), cacheProvider.get(), settingsProvider.get(), executorProvider.get());
  }

  public static CoreServiceFactory create(Provider<CoreDatabaseHelper> dataSourceProvider,
      Provider<ClusterAnalyzer> cacheProvider,
      Provider<ReverseGeocoder> settingsProvider,
      Provider<Clock> executorProvider) {
    return new CoreServiceFactory(dataSourceProvider, cacheProvider, settingsProvider, executorProvider);
  }
}

package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportIdCreatorFactory implements Factory<ReportIDCreator> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesFactory> preferencesFactoryProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private ReportIdCreatorFactory(ServicesModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesFactory> preferencesFactoryProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesFactoryProvider = preferencesFactoryProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public ReportIDCreator get() {
    return Preconditions.checkNotNullFromProvides(module.provideReportIdCreator(
        contextProvider.get(),
        preferencesFactoryProvider.get(),
        keyValueStoreProvider.get()));
  }

  public static ReportIdCreatorFactory create(ServicesModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesFactory> preferencesFactoryProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new ReportIdCreatorFactory(module, contextProvider, preferencesFactoryProvider, keyValueStoreProvider);
  }
}

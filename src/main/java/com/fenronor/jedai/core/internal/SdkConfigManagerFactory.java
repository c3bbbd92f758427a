/*
 * Supplies SdkConfigManager instances for dependency injection. create stores four providers. Each
 * get call asks every provider for a value and builds a new manager from the context, file store,
 * parser and configuration holder. Nothing is cached here, so reuse of a manager depends on how
 * the injection component scopes this binding.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkConfigManagerFactory implements Factory<SdkConfigManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<ConfigParser> configParserProvider;

  private final Provider<ConfigHolder> configHolderProvider;

  private SdkConfigManagerFactory(Provider<Context> contextProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<ConfigParser> configParserProvider,
      Provider<ConfigHolder> configHolderProvider) {
    this.contextProvider = contextProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.configParserProvider = configParserProvider;
    this.configHolderProvider = configHolderProvider;
  }

  @Override
  public SdkConfigManager get() {
    // The providers are called in argument order at each get. If one throws, construction stops
    // before the later providers run.
    return new SdkConfigManager(
        contextProvider.get(),
        fileStoreProvider.get(),
        configParserProvider.get(),
        configHolderProvider.get());
  }

  public static SdkConfigManagerFactory create(Provider<Context> contextProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<ConfigParser> configParserProvider,
      Provider<ConfigHolder> configHolderProvider) {
    return new SdkConfigManagerFactory(contextProvider, fileStoreProvider, configParserProvider, configHolderProvider);
  }
}

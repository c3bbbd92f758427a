/*
 * Dagger factory that produces a StringDecoder by calling ServicesModule.provideUploader with a
 * ConfigController and a ReportGenerator. Both dependencies are fetched from their providers on
 * every get call, and the module is called again each time, so this factory caches nothing. A null
 * result from the module becomes a NullPointerException through checkNotNullFromProvides.
 * Instances are built only through create.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StringDecoderFactory implements Factory<StringDecoder> {
  private final ServicesModule module;

  private final Provider<ConfigController> configControllerProvider;

  private final Provider<ReportGenerator> reportGeneratorProvider;

  private StringDecoderFactory(ServicesModule module,
      Provider<ConfigController> configControllerProvider,
      Provider<ReportGenerator> reportGeneratorProvider) {
    this.module = module;
    this.configControllerProvider = configControllerProvider;
    this.reportGeneratorProvider = reportGeneratorProvider;
  }

  @Override
  public StringDecoder get() {
    return Preconditions.checkNotNullFromProvides(module.provideUploader(
        configControllerProvider.get(),
        reportGeneratorProvider.get()));
  }

  public static StringDecoderFactory create(ServicesModule module,
      Provider<ConfigController> configControllerProvider,
      Provider<ReportGenerator> reportGeneratorProvider) {
    return new StringDecoderFactory(module, configControllerProvider, reportGeneratorProvider);
  }
}

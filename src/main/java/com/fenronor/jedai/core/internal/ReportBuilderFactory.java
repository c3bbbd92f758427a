package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportBuilderFactory implements Factory<ReportBuilder> {
  private final ServicesModule module;

  private final Provider<ReportGenerator> reportGeneratorProvider;

  private final Provider<ConfigController> configControllerProvider;

  private ReportBuilderFactory(ServicesModule module,
      Provider<ReportGenerator> reportGeneratorProvider,
      Provider<ConfigController> configControllerProvider) {
    this.module = module;
    this.reportGeneratorProvider = reportGeneratorProvider;
    this.configControllerProvider = configControllerProvider;
  }

  @Override
  public ReportBuilder get() {
    return Preconditions.checkNotNullFromProvides(module.provideTransmitter(
        reportGeneratorProvider.get(),
        configControllerProvider.get()));
  }

  public static ReportBuilderFactory create(ServicesModule module,
      Provider<ReportGenerator> reportGeneratorProvider,
      Provider<ConfigController> configControllerProvider) {
    return new ReportBuilderFactory(module, reportGeneratorProvider, configControllerProvider);
  }
}

/*
 * Dagger factory that builds a new ActivityWriter on each get from a config controller, a report
 * uploader and a core database helper. create only stores the three providers, and get reads each
 * of them when it runs.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityWriterFactory implements Factory<ActivityWriter> {
  private final Provider<ConfigController> configControllerProvider;

  private final Provider<ReportUploader> reportUploaderProvider;

  private final Provider<CoreDatabaseHelper> coreDatabaseHelperProvider;

  private ActivityWriterFactory(Provider<ConfigController> configControllerProvider,
      Provider<ReportUploader> reportUploaderProvider,
      Provider<CoreDatabaseHelper> coreDatabaseHelperProvider) {
    this.configControllerProvider = configControllerProvider;
    this.reportUploaderProvider = reportUploaderProvider;
    this.coreDatabaseHelperProvider = coreDatabaseHelperProvider;
  }

  @Override
  public ActivityWriter get() {
    // No null check is applied here, unlike the module-backed factories that use
    // checkNotNullFromProvides.
    return new ActivityWriter(
        configControllerProvider.get(),
        reportUploaderProvider.get(),
        coreDatabaseHelperProvider.get());
  }

  public static ActivityWriterFactory create(Provider<ConfigController> configControllerProvider,
      Provider<ReportUploader> reportUploaderProvider,
      Provider<CoreDatabaseHelper> coreDatabaseHelperProvider) {
    return new ActivityWriterFactory(configControllerProvider, reportUploaderProvider, coreDatabaseHelperProvider);
  }
}

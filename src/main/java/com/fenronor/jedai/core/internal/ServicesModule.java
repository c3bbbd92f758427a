/*
 * Registers the reporting services in the Dagger graph, each @Provides method building one scoped
 * instance from dependencies Dagger resolves for it. ReportGenerator is the hub: it combines
 * location, visit, clock, ID and last-exported-ID inputs, and StringDecoder and ReportBuilder both
 * receive that same generator instance. ReportUploader is then assembled from the decoder, the
 * builder and a RecordWrapper.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * We use module class for injection of specific required class as singleton.
 */
@Module
public final class ServicesModule {

  @Provides @Singleton
  public final ReportIDCreator provideReportIdCreator(
      Context context, PreferencesFactory preferencesFactory, KeyValueStore keyValueStore) {
    return new ReportIDCreator(context, preferencesFactory, keyValueStore);
  }

  /**
   * The parameter names do not match their types, and the arguments go to the ReportUploader
   * constructor by position, so keep the order when changing either side.
   */
  @Provides @Singleton
  public final ReportUploader provideDataSink(RecordWrapper recordWrapper, StringDecoder idSource, ReportBuilder headerWriter) {
    return new ReportUploader(recordWrapper, idSource, headerWriter);
  }

  @Provides @Singleton
  public final StringDecoder provideUploader(ConfigController configController,
      ReportGenerator epochOffsetProvider) {
    return new StringDecoder(configController, epochOffsetProvider);
  }

  @Provides @Singleton
  public final ReportBuilder provideTransmitter(ReportGenerator reportGenerator, ConfigController configController) {
    return new ReportBuilder(reportGenerator, configController);
  }

  /**
   * Being a singleton, the same LastExportedIdStore reaches ReportGenerator through
   * provideReporter.
   */
  @Provides @Singleton
  public final LastExportedIdStore provideStorage(Context context, PreferencesFactory preferencesFactory) {
    return new LastExportedIdStore(context, preferencesFactory);
  }

  @Provides @Singleton
  public final ReportGenerator provideReporter(
      Context context,
      KeyValueStore keyValueStore,
      MetadataJsonWriter metadataJsonWriter,
      Clock helperSource,
      ReportIDCreator idInitializer,
      LocationRecorder locationRecorder,
      CoreDatabaseHelper settingsSource,
      VisitDao visitDao,
      LastExportedIdStore storage) {
    return new ReportGenerator(context, keyValueStore, metadataJsonWriter, helperSource, idInitializer, locationRecorder, settingsSource, visitDao, storage);
  }

  /**
   * Binds ReportManager to the injected ReportScheduler, so anything that asks for ReportManager
   * gets that same scheduler object rather than a new one.
   */
  @Provides @Singleton
  public final ReportManager provideDataSource(ReportScheduler reporter) {
    return reporter;
  }
}

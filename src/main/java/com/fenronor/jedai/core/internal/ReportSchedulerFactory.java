package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportSchedulerFactory implements Factory<ReportScheduler> {
  private final Provider<RecordWrapper> recordWrapperProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<JobTracker> jobTrackerProvider;

  private final Provider<StatusCounterStore> statusCounterStoreProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<SqliteRecordStore> sqliteRecordStoreProvider;

  private ReportSchedulerFactory(Provider<RecordWrapper> recordWrapperProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<JobTracker> jobTrackerProvider,
      Provider<StatusCounterStore> statusCounterStoreProvider,
      Provider<Clock> clockProvider,
      Provider<SqliteRecordStore> sqliteRecordStoreProvider) {
    this.recordWrapperProvider = recordWrapperProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.jobTrackerProvider = jobTrackerProvider;
    this.statusCounterStoreProvider = statusCounterStoreProvider;
    this.clockProvider = clockProvider;
    this.sqliteRecordStoreProvider = sqliteRecordStoreProvider;
  }

  @Override
  public ReportScheduler get() {
    return new ReportScheduler(
        recordWrapperProvider.get(),
        preferenceStoreProvider.get(),
        jobTrackerProvider.get(),
        statusCounterStoreProvider.get(),
        clockProvider.get(),
        sqliteRecordStoreProvider.get());
  }

  public static ReportSchedulerFactory create(Provider<RecordWrapper> recordWrapperProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<JobTracker> jobTrackerProvider,
      Provider<StatusCounterStore> statusCounterStoreProvider,
      Provider<Clock> clockProvider,
      Provider<SqliteRecordStore> sqliteRecordStoreProvider) {
    return new ReportSchedulerFactory(recordWrapperProvider,
        preferenceStoreProvider,
        jobTrackerProvider,
        statusCounterStoreProvider,
        clockProvider,
        sqliteRecordStoreProvider);
  }
}

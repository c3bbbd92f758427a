package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportSchedulerFactory implements Factory<ReportScheduler> {
  private final Provider<RecordWrapper> recordWrapperProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<JobTracker> jobTrackerProvider;

  private final Provider<PreferenceStore4> preferenceStore4Provider;

  private final Provider<Clock> clockProvider;

  private final Provider<SqliteRecordStore> sqliteRecordStoreProvider;

  private ReportSchedulerFactory(Provider<RecordWrapper> recordWrapperProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<JobTracker> jobTrackerProvider,
      Provider<PreferenceStore4> preferenceStore4Provider,
      Provider<Clock> clockProvider,
      Provider<SqliteRecordStore> sqliteRecordStoreProvider) {
    this.recordWrapperProvider = recordWrapperProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.jobTrackerProvider = jobTrackerProvider;
    this.preferenceStore4Provider = preferenceStore4Provider;
    this.clockProvider = clockProvider;
    this.sqliteRecordStoreProvider = sqliteRecordStoreProvider;
  }

  @Override
  public ReportScheduler get() {
    return new ReportScheduler(
        recordWrapperProvider.get(),
        preferenceStoreProvider.get(),
        jobTrackerProvider.get(),
        preferenceStore4Provider.get(),
        clockProvider.get(),
        sqliteRecordStoreProvider.get());
  }

  public static ReportSchedulerFactory create(Provider<RecordWrapper> recordWrapperProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<JobTracker> jobTrackerProvider,
      Provider<PreferenceStore4> preferenceStore4Provider,
      Provider<Clock> clockProvider,
      Provider<SqliteRecordStore> sqliteRecordStoreProvider) {
    return new ReportSchedulerFactory(recordWrapperProvider,
        preferenceStoreProvider,
        jobTrackerProvider,
        preferenceStore4Provider,
        clockProvider,
        sqliteRecordStoreProvider);
  }
}

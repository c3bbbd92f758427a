/*
 * Holds providers for an AlarmScheduler, a Context and a StatusCounterStore, and on every get
 * builds a new AlarmWatchdogScheduler from their current values. The field named
 * preferencesProvider is the one that supplies the StatusCounterStore.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the AlarmWatchdogScheduler that schedules its watchdog alarms through the AlarmScheduler.
 */
public final class AlarmWrapperModule_ProvidesAlarmSchedulerFactory implements Factory<AlarmWatchdogScheduler> {
  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StatusCounterStore> preferencesProvider;

  private AlarmWrapperModule_ProvidesAlarmSchedulerFactory(Provider<AlarmScheduler> alarmSchedulerProvider, Provider<Context> contextProvider,
      Provider<StatusCounterStore> preferencesProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AlarmWatchdogScheduler get() {
    // Arguments are passed as scheduler, context and counter store, matching the constructor
    // order.
    return new AlarmWatchdogScheduler(alarmSchedulerProvider.get(), contextProvider.get(), preferencesProvider.get());
  }

  public static AlarmWrapperModule_ProvidesAlarmSchedulerFactory create(Provider<AlarmScheduler> alarmSchedulerProvider, Provider<Context> contextProvider,
      Provider<StatusCounterStore> preferencesProvider) {
    return new AlarmWrapperModule_ProvidesAlarmSchedulerFactory(alarmSchedulerProvider, contextProvider, preferencesProvider);
  }
}

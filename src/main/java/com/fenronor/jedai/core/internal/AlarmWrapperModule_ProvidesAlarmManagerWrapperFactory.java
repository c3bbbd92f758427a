/*
 * Holds a Context provider and an AlarmManager provider and, on every get, builds a new
 * AlarmScheduler from their current values; create only stores the two providers.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the AlarmScheduler that wraps the system AlarmManager.
 */
public final class AlarmWrapperModule_ProvidesAlarmManagerWrapperFactory implements Factory<AlarmScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private AlarmWrapperModule_ProvidesAlarmManagerWrapperFactory(Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public AlarmScheduler get() {
    // No null check is applied to the providers' values before construction.
    return new AlarmScheduler(contextProvider.get(), alarmManagerProvider.get());
  }

  public static AlarmWrapperModule_ProvidesAlarmManagerWrapperFactory create(Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider) {
    return new AlarmWrapperModule_ProvidesAlarmManagerWrapperFactory(contextProvider, alarmManagerProvider);
  }
}

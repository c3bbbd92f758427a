/*
 * Dagger factory that gets an AlarmManager by passing the provided Context to
 * SystemServiceModule.provideAlarmManager. The Context is fetched and the module called on every
 * get, with no caching here. A null result is rejected with a NullPointerException by
 * checkNotNullFromProvides.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvidesAlarmManagerFactory implements Factory<AlarmManager> {
  private final SystemServiceModule module;

  private final Provider<Context> contextProvider;

  private SystemServiceModule_ProvidesAlarmManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return Preconditions.checkNotNullFromProvides(module.provideAlarmManager(contextProvider.get()));
  }

  public static SystemServiceModule_ProvidesAlarmManagerFactory create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvidesAlarmManagerFactory(module, contextProvider);
  }
}

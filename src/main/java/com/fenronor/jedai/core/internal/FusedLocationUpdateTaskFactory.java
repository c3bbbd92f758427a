/*
 * Dagger factory that yields a new LocationUpdateTask on each get, built from a Context,
 * DeviceSettings, LoggedRepository and EventSink taken from their providers at that moment. create
 * stores the providers without resolving them, so the lookup waits until the first get and is
 * repeated on each later call.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FusedLocationUpdateTaskFactory implements Factory<LocationUpdateTask> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<LoggedRepository> loggedRepositoryProvider;

  private final Provider<EventSink> eventSinkProvider;

  private FusedLocationUpdateTaskFactory(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<LoggedRepository> loggedRepositoryProvider,
      Provider<EventSink> eventSinkProvider) {
    this.contextProvider = contextProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.loggedRepositoryProvider = loggedRepositoryProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public LocationUpdateTask get() {
    // The argument order must match the LocationUpdateTask constructor; each provider's own scope
    // decides whether an instance is shared or new.
    return new LocationUpdateTask(
        contextProvider.get(),
        deviceSettingsProvider.get(),
        loggedRepositoryProvider.get(),
        eventSinkProvider.get());
  }

  public static FusedLocationUpdateTaskFactory create(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<LoggedRepository> loggedRepositoryProvider,
      Provider<EventSink> eventSinkProvider) {
    return new FusedLocationUpdateTaskFactory(contextProvider,
        deviceSettingsProvider,
        loggedRepositoryProvider,
        eventSinkProvider);
  }
}

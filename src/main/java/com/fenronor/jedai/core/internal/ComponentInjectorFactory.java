package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentInjectorFactory implements Factory {
  private final Provider<LogUtil> settingsProvider;

  private final Provider<DeviceSettings> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PoiSource> schedulerProvider;

  private final Provider<TripLocationsProvider> networkProvider;

  private final Provider<CoreDatabaseHelper> sessionProvider;

  private final Provider<Clock> cacheProvider;

  private final Provider<LocationRecorder> trackerProvider;

  private ComponentInjectorFactory(Provider<LogUtil> settingsProvider,
      Provider<DeviceSettings> analyticsProvider, Provider<Context> contextProvider,
      Provider<PoiSource> schedulerProvider, Provider<TripLocationsProvider> networkProvider,
      Provider<CoreDatabaseHelper> sessionProvider, Provider<Clock> cacheProvider,
      Provider<LocationRecorder> trackerProvider) {
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final Object get() {
    DatabaseUpgrader instance = new DatabaseUpgrader();
    FieldInjector.setSettings(instance, settingsProvider.get());
    FieldInjector.setAnalytics(instance, analyticsProvider.get());
    FieldInjector.setContext(instance, contextProvider.get());
    FieldInjector.setScheduler(instance, DoubleCheck.lazy(schedulerProvider));
    FieldInjector.setNetwork(instance, DoubleCheck.lazy(networkProvider));
    FieldInjector.setSession(instance, DoubleCheck.lazy(sessionProvider));
    FieldInjector.setCache(instance, DoubleCheck.lazy(cacheProvider));
    FieldInjector.setTracker(instance, DoubleCheck.lazy(trackerProvider));
    return instance;
  }

  public static ComponentInjectorFactory create(Provider<LogUtil> settingsProvider,
      Provider<DeviceSettings> analyticsProvider, Provider<Context> contextProvider,
      Provider<PoiSource> schedulerProvider, Provider<TripLocationsProvider> networkProvider,
      Provider<CoreDatabaseHelper> sessionProvider, Provider<Clock> cacheProvider,
      Provider<LocationRecorder> trackerProvider) {
    return new ComponentInjectorFactory(settingsProvider, analyticsProvider, contextProvider, schedulerProvider, networkProvider, sessionProvider, cacheProvider, trackerProvider);
  }
}

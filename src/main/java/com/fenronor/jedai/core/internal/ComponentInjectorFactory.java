/*
 * Builds a fully wired DatabaseUpgrader on every get() call. create captures eight providers. get
 * reads settings, device settings and context at once, and wraps the other five in
 * DoubleCheck.lazy so they resolve only when the upgrader first uses them. Each value is placed
 * through FieldInjector's static setters before the instance is returned.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * DatabaseUpgrader.
 */
public final class ComponentInjectorFactory implements Factory {
  private final Provider<PrefsOpener> settingsProvider;

  private final Provider<DeviceSettings> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PoiSource> schedulerProvider;

  private final Provider<TripLocationsProvider> networkProvider;

  private final Provider<CoreDatabaseHelper> sessionProvider;

  private final Provider<Clock> cacheProvider;

  private final Provider<LocationRecorder> trackerProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ComponentInjectorFactory(Provider<PrefsOpener> settingsProvider,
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
    FieldInjector.injectSettings(instance, settingsProvider.get());
    FieldInjector.injectAnalytics(instance, analyticsProvider.get());
    FieldInjector.injectContext(instance, contextProvider.get());
    // DoubleCheck.lazy calls the provider at most once per wrapper and keeps the result, so each
    // new upgrader resolves these five dependencies on first use instead of now.
    FieldInjector.injectScheduler(instance, DoubleCheck.lazy(schedulerProvider));
    FieldInjector.injectNetwork(instance, DoubleCheck.lazy(networkProvider));
    FieldInjector.injectSession(instance, DoubleCheck.lazy(sessionProvider));
    FieldInjector.injectCache(instance, DoubleCheck.lazy(cacheProvider));
    FieldInjector.injectTracker(instance, DoubleCheck.lazy(trackerProvider));
    return instance;
  }

  /**
   * Arguments must follow the constructor's order: settings, analytics, context, scheduler,
   * network, session, cache, tracker.
   */
  public static ComponentInjectorFactory create(Provider<PrefsOpener> settingsProvider,
      Provider<DeviceSettings> analyticsProvider, Provider<Context> contextProvider,
      Provider<PoiSource> schedulerProvider, Provider<TripLocationsProvider> networkProvider,
      Provider<CoreDatabaseHelper> sessionProvider, Provider<Clock> cacheProvider,
      Provider<LocationRecorder> trackerProvider) {
    return new ComponentInjectorFactory(settingsProvider, analyticsProvider, contextProvider, schedulerProvider, networkProvider, sessionProvider, cacheProvider, trackerProvider);
  }
}

/*
 * Fills the dependency fields of a DatabaseUpgrader for Dagger from eight providers given to the
 * constructor. injectMembers resolves the PrefsOpener, DeviceSettings and Context at once by
 * calling get. The other five dependencies are wrapped with DoubleCheck.lazy, so each is created
 * only when the upgrader first asks its Lazy for it. The public static inject methods each assign
 * one field and can also be called on their own.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FieldInjector implements MembersInjector<DatabaseUpgrader> {

    /**
     * Providers are kept as given and only queried inside injectMembers, so building the injector
     * creates no dependencies.
     */
    private final Provider<PrefsOpener> settingsProvider;
    private final Provider<DeviceSettings> analyticsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PoiSource> schedulerProvider;
    private final Provider<TripLocationsProvider> networkProvider;
    private final Provider<CoreDatabaseHelper> sessionProvider;
    private final Provider<Clock> cacheProvider;
    private final Provider<LocationRecorder> trackerProvider;

    public FieldInjector(Provider<PrefsOpener> settingsProvider, Provider<DeviceSettings> analyticsProvider,
                         Provider<Context> contextProvider, Provider<PoiSource> schedulerProvider,
                         Provider<TripLocationsProvider> networkProvider, Provider<CoreDatabaseHelper> sessionProvider,
                         Provider<Clock> cacheProvider, Provider<LocationRecorder> trackerProvider) {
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
    public final void injectMembers(DatabaseUpgrader instance) {
        // These three get calls run in this order on every injection, so each upgrader receives
        // whatever the providers return at that moment.
        injectSettings(instance, settingsProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectContext(instance, contextProvider.get());
        // Each DoubleCheck.lazy call makes a fresh Lazy that calls the provider at most once and
        // then returns the cached value, so the dependency is shared within one upgrader but
        // across upgraders only if the provider itself caches.
        injectScheduler(instance, DoubleCheck.lazy(schedulerProvider));
        injectNetwork(instance, DoubleCheck.lazy(networkProvider));
        injectSession(instance, DoubleCheck.lazy(sessionProvider));
        injectCache(instance, DoubleCheck.lazy(cacheProvider));
        injectTracker(instance, DoubleCheck.lazy(trackerProvider));
    }

    public static void injectSettings(DatabaseUpgrader instance, PrefsOpener settings) {
        // Field and parameter names differ here: the PrefsOpener is stored in logHelper and,
        // below, the DeviceSettings in configProvider.
        instance.logHelper = settings;
    }

    public static void injectAnalytics(DatabaseUpgrader instance, DeviceSettings analytics) {
        instance.configProvider = analytics;
    }

    public static void injectContext(DatabaseUpgrader instance, Context context) {
        instance.context = context;
    }

    public static void injectScheduler(DatabaseUpgrader instance, Lazy<PoiSource> scheduler) {
        instance.syncManager = scheduler;
    }

    public static void injectNetwork(DatabaseUpgrader instance, Lazy<TripLocationsProvider> network) {
        instance.tripDao = network;
    }

    public static void injectSession(DatabaseUpgrader instance, Lazy<CoreDatabaseHelper> session) {
        instance.databaseHelper = session;
    }

    public static void injectCache(DatabaseUpgrader instance, Lazy<Clock> cache) {
        // The Lazy<Clock> goes into the field named sessionProvider, while the
        // Lazy<CoreDatabaseHelper> above went into databaseHelper.
        instance.sessionProvider = cache;
    }

    public static void injectTracker(DatabaseUpgrader instance, Lazy<LocationRecorder> tracker) {
        instance.locationDao = tracker;
    }
}

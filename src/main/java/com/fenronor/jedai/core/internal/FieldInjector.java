package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FieldInjector implements MembersInjector<DatabaseUpgrader> {

    @Override
    public final void injectMembers(DatabaseUpgrader instance) {
        injectSettings(instance, ((Provider<PrefsOpener>) null).get());
        injectAnalytics(instance, ((Provider<DeviceSettings>) null).get());
        injectContext(instance, ((Provider<Context>) null).get());
        injectScheduler(instance, DoubleCheck.lazy((Provider<PoiSource>) null));
        injectNetwork(instance, DoubleCheck.lazy((Provider<TripLocationsProvider>) null));
        injectSession(instance, DoubleCheck.lazy((Provider<CoreDatabaseHelper>) null));
        injectCache(instance, DoubleCheck.lazy((Provider<Clock>) null));
        injectTracker(instance, DoubleCheck.lazy((Provider<LocationRecorder>) null));
    }

    public static void injectSettings(DatabaseUpgrader instance, PrefsOpener settings) {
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
        instance.sessionProvider = cache;
    }

    public static void injectTracker(DatabaseUpgrader instance, Lazy<LocationRecorder> tracker) {
        instance.locationDao = tracker;
    }
}

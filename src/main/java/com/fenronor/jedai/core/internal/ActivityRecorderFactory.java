/*
 * Dagger factory that builds a new ActivityRecorder on every get, drawing one instance from each
 * of its eight providers at that moment. create only stores the providers, so no dependency is
 * resolved until get is called.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implemented as a raw Factory, so get is typed as returning Object.
 */
public final class ActivityRecorderFactory implements Factory {
    private final Provider<LocationReporter> gatewayProvider;
    private final Provider<LocationEventHandler> dispatcherProvider;
    private final Provider<LocationObserver> storeProvider;
    private final Provider<LocationRecorder> notifierProvider;
    private final Provider<ActivityListener> schedulerProvider;
    private final Provider<TripLocationsProvider> collectorProvider;
    private final Provider<ActivityTracker> managerProvider;
    private final Provider<Tracker> trackerProvider;
    /**
     * Providers are matched to ActivityRecorder's parameters only by position, so the argument
     * order in create, this constructor and get must stay the same.
     */
    private ActivityRecorderFactory(
            final Provider<LocationReporter> gatewayProvider, final Provider<LocationObserver> storeProvider, final Provider<ActivityTracker> managerProvider, final Provider<ActivityListener> schedulerProvider, final Provider<TripLocationsProvider> collectorProvider, final Provider<LocationEventHandler> dispatcherProvider, final Provider<LocationRecorder> notifierProvider, final Provider<Tracker> trackerProvider) {
        this.gatewayProvider = gatewayProvider;
        this.storeProvider = storeProvider;
        this.managerProvider = managerProvider;
        this.schedulerProvider = schedulerProvider;
        this.collectorProvider = collectorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.notifierProvider = notifierProvider;
        this.trackerProvider = trackerProvider;
    }

    public static ActivityRecorderFactory create(
            final Provider<LocationReporter> gatewayProvider, final Provider<LocationObserver> storeProvider, final Provider<ActivityTracker> managerProvider, final Provider<ActivityListener> schedulerProvider, final Provider<TripLocationsProvider> collectorProvider, final Provider<LocationEventHandler> dispatcherProvider, final Provider<LocationRecorder> notifierProvider, final Provider<Tracker> trackerProvider) {
        return new ActivityRecorderFactory(gatewayProvider, storeProvider, managerProvider, schedulerProvider, collectorProvider, dispatcherProvider, notifierProvider, trackerProvider);
    }

    @Override
    public final Object get() {
        // The order here is reporter, observer, tracker, listener, trip locations, event handler,
        // recorder, Tracker, which differs from the order in which the fields are declared.
        return new ActivityRecorder(gatewayProvider.get(), storeProvider.get(), managerProvider.get(), schedulerProvider.get(), collectorProvider.get(), dispatcherProvider.get(), notifierProvider.get(), trackerProvider.get());
    }
}

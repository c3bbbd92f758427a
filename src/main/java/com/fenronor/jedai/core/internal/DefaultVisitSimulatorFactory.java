package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link LocationVisitTracker}.
 */
public final class DefaultVisitSimulatorFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Clock> configProvider;
    private final Provider<EventSink> schedulerProvider;
    private final Provider<LocationSensorManager> sensorProvider;
    private final Provider<LocationRecorder> locationProvider;
    private final Provider<PoiPreferenceStore> stateProvider;
    private final Provider<PoiSource> resolverProvider;
    private final Provider<DeviceSettings> readerProvider;

    private DefaultVisitSimulatorFactory(
            Provider<Context> contextProvider,
            Provider<Clock> configProvider,
            Provider<EventSink> schedulerProvider,
            Provider<LocationSensorManager> sensorProvider,
            Provider<LocationRecorder> locationProvider,
            Provider<PoiPreferenceStore> stateProvider,
            Provider<PoiSource> resolverProvider,
            Provider<DeviceSettings> readerProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
        this.sensorProvider = sensorProvider;
        this.locationProvider = locationProvider;
        this.stateProvider = stateProvider;
        this.resolverProvider = resolverProvider;
        this.readerProvider = readerProvider;
    }

    @Override
    public final Object get() {
        return new LocationVisitTracker(
                contextProvider.get(),
                configProvider.get(),
                schedulerProvider.get(),
                sensorProvider.get(),
                locationProvider.get(),
                stateProvider.get(),
                resolverProvider.get(),
                readerProvider.get()
        );
    }

    /**
     * Creates a new factory instance.
     *
     * @param contextProvider   A provider for the application {@link Context}.
     * @param configProvider    A provider for the {@link Clock}.
     * @param schedulerProvider A provider for the {@link EventSink}.
     * @param sensorProvider    A provider for the {@link LocationSensorManager}.
     * @param locationProvider  A provider for the {@link LocationRecorder}.
     * @param stateProvider     A provider for the {@link PoiPreferenceStore}.
     * @param resolverProvider  A provider for the {@link PoiSource}.
     * @param readerProvider    A provider for the {@link DeviceSettings}.
     * @return A new {@link DefaultVisitSimulatorFactory} instance.
     */
    public static DefaultVisitSimulatorFactory create(
            Provider<Context> contextProvider,
            Provider<Clock> configProvider,
            Provider<EventSink> schedulerProvider,
            Provider<LocationSensorManager> sensorProvider,
            Provider<LocationRecorder> locationProvider,
            Provider<PoiPreferenceStore> stateProvider,
            Provider<PoiSource> resolverProvider,
            Provider<DeviceSettings> readerProvider
    ) {
        return new DefaultVisitSimulatorFactory(
                contextProvider,
                configProvider,
                schedulerProvider,
                sensorProvider,
                locationProvider,
                stateProvider,
                resolverProvider,
                readerProvider
        );
    }
}

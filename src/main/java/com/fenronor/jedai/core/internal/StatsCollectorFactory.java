/*
 * Builds a LocationFetcher for dependency injection from six injected providers. The providers are
 * captured once by create and held unchanged. Each call to get asks every provider for a value
 * again and passes the six values to the LocationFetcher constructor, in the order context, clock,
 * recorder, settings, sensor manager, handler. Because get always constructs a new object, any
 * single-instance behaviour has to come from the component that holds this factory.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsCollectorFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<Clock> clockProvider;

    private final Provider<LocationRecorder> configProvider;

    private final Provider<DeviceSettings> networkProvider;

    private final Provider<LocationSensorManager> eventBusProvider;

    private final Provider<Handler> handlerProvider;

    /**
     * The constructor is private, so create is the only way to obtain a factory.
     */
    private StatsCollectorFactory(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<LocationRecorder> configProvider, Provider<DeviceSettings> networkProvider, Provider<LocationSensorManager> eventBusProvider, Provider<Handler> handlerProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.eventBusProvider = eventBusProvider;
        this.handlerProvider = handlerProvider;
    }

    public static StatsCollectorFactory create(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<LocationRecorder> configProvider, Provider<DeviceSettings> networkProvider, Provider<LocationSensorManager> eventBusProvider, Provider<Handler> handlerProvider) {
        return new StatsCollectorFactory(contextProvider, clockProvider, configProvider, networkProvider, eventBusProvider, handlerProvider);
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so each call builds a new LocationFetcher and calls get on each
        // of the six providers.
        return new LocationFetcher(this.contextProvider.get(), this.clockProvider.get(), this.configProvider.get(), this.networkProvider.get(), this.eventBusProvider.get(), this.handlerProvider.get());
    }
}

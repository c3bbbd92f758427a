/*
 * Builds a TrackingService for dependency injection. The four providers are stored once by create,
 * and each get call takes one value from every provider and passes them to the TrackingService
 * constructor in a fixed order.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory {
    private final Provider<AccelerometerSensor> firstProvider;
    private final Provider<SensorEventDispatcher> secondProvider;
    private final Provider<BestPairSelector> thirdProvider;
    private final Provider<Handler> handlerProvider;

    private ClientFactory(Provider<AccelerometerSensor> firstProvider, Provider<SensorEventDispatcher> secondProvider,
            Provider<BestPairSelector> thirdProvider, Provider<Handler> handlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.handlerProvider = handlerProvider;
    }

    /**
     * The constructor is private, so this is the only way to build the factory; it only stores the
     * providers, so nothing is resolved until get runs.
     */
    public static ClientFactory create(Provider<AccelerometerSensor> firstProvider,
            Provider<SensorEventDispatcher> secondProvider, Provider<BestPairSelector> thirdProvider,
            Provider<Handler> handlerProvider) {
        return new ClientFactory(firstProvider, secondProvider, thirdProvider, handlerProvider);
    }

    @Override
    public final Object get() {
        // The argument order must match the TrackingService constructor: accelerometer sensor,
        // event dispatcher, pair selector, then handler.
        return new TrackingService(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.handlerProvider.get());
    }
}

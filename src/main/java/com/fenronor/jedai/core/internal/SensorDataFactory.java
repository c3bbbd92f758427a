/*
 * Dagger factory that builds a new StepCounterMonitor on every get call, reading the sensor
 * manager, source and handler from their providers at that moment.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorDataFactory implements Factory {
    private final Provider<SensorManager> sensorManagerProvider;

    private final Provider<SensorSource> signerProvider;

    private final Provider<Handler> handlerProvider;

    /**
     * The constructor is private, so create is the only way to obtain a factory.
     */
    private SensorDataFactory(Provider<SensorManager> sensorManagerProvider, Provider<SensorSource> signerProvider, Provider<Handler> handlerProvider) {
        this.sensorManagerProvider = sensorManagerProvider;
        this.signerProvider = signerProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: two get calls yield two monitors, each built from whatever the
        // providers return at that time.
        return new StepCounterMonitor(sensorManagerProvider.get(), signerProvider.get(), handlerProvider.get());
    }

    public static SensorDataFactory create(Provider<SensorManager> sensorManagerProvider, Provider<SensorSource> signerProvider, Provider<Handler> handlerProvider) {
        return new SensorDataFactory(sensorManagerProvider, signerProvider, handlerProvider);
    }
}

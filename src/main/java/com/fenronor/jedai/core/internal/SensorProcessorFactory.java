/*
 * Builds a new AccelerometerSensor on every get call, pulling a SensorManager and a
 * SensorEventDispatcher from their providers at that moment rather than when the factory is
 * created.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link AccelerometerSensor}.
 */
public final class SensorProcessorFactory implements Factory {
    private final Provider<SensorManager> sensorManagerProvider;
    private final Provider<SensorEventDispatcher> dependencyProvider;

    private SensorProcessorFactory(
            Provider<SensorManager> sensorManagerProvider,
            Provider<SensorEventDispatcher> dependencyProvider) {
        this.sensorManagerProvider = sensorManagerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new AccelerometerSensor(
                sensorManagerProvider.get(),
                dependencyProvider.get()
        );
    }

    /**
     * The constructor is private, so this is the only way to build the factory; it stores the
     * providers without calling them.
     */
    public static SensorProcessorFactory create(
            Provider<SensorManager> sensorManagerProvider,
            Provider<SensorEventDispatcher> dependencyProvider) {
        return new SensorProcessorFactory(sensorManagerProvider, dependencyProvider);
    }
}

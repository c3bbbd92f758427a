/*
 * Dagger factory that builds PressureSensor instances from three providers. Callers get it through
 * create. Each get pulls fresh values from the providers and returns a new sensor, with no
 * caching.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PressureSensorFactory implements Factory<PressureSensor> {
    private final Provider<SensorManager> sensorManagerProvider;

    private final Provider<PressureSensorSource> configProvider;

    /**
     * Has to supply the Handler that PressureSensor expects under the "manager" qualifier. The
     * factory itself does not check this.
     */
    private final Provider<Handler> handlerProvider;

    private PressureSensorFactory(Provider<SensorManager> sensorManagerProvider,
                                  Provider<PressureSensorSource> configProvider,
                                  Provider<Handler> handlerProvider) {
        this.sensorManagerProvider = sensorManagerProvider;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public PressureSensor get() {
        // Providers are resolved on every call, so each PressureSensor can receive different
        // dependencies.
        return new PressureSensor(
                sensorManagerProvider.get(), configProvider.get(), handlerProvider.get());
    }

    public static PressureSensorFactory create(
            Provider<SensorManager> sensorManagerProvider,
            Provider<PressureSensorSource> configProvider,
            Provider<Handler> handlerProvider) {
        return new PressureSensorFactory(sensorManagerProvider, configProvider, handlerProvider);
    }
}

package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorListenerFactory2 implements Factory {
    private final Provider<GeneralLogTask> configProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<MinPointCalculator> executorProvider;

    private final Provider<SensorListenerSource> sensorListenerProvider;

    private SensorListenerFactory2(Provider<SensorListenerSource> sensorListenerProvider, Provider<GeneralLogTask> configProvider, Provider<MinPointCalculator> executorProvider, Provider<Handler> handlerProvider) {
        this.sensorListenerProvider = sensorListenerProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        return new FusedLocationSource(this.sensorListenerProvider.get(), this.configProvider.get(), this.executorProvider.get(), this.handlerProvider.get());
    }

    public static SensorListenerFactory2 create(Provider<SensorListenerSource> sensorListenerProvider, Provider<GeneralLogTask> configProvider, Provider<MinPointCalculator> executorProvider, Provider<Handler> handlerProvider) {
        return new SensorListenerFactory2(sensorListenerProvider, configProvider, executorProvider, handlerProvider);
    }
}

/*
 * Dagger factory for FusedLocationSource, declared with the raw Factory type, so get returns
 * Object and callers must cast it. The constructor and create take the four providers in the order
 * sensor listener, config, executor, handler. get passes their values to the FusedLocationSource
 * constructor in that same order and builds a new instance on every call.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FusedLocationSourceFactory implements Factory {
    private final Provider<GeneralLogTask> configProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<MinPointCalculator> executorProvider;

    private final Provider<SensorListenerSource> sensorListenerProvider;

    private FusedLocationSourceFactory(Provider<SensorListenerSource> sensorListenerProvider, Provider<GeneralLogTask> configProvider, Provider<MinPointCalculator> executorProvider, Provider<Handler> handlerProvider) {
        this.sensorListenerProvider = sensorListenerProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        // Every provider is queried again on each call, so instances built at different times may
        // hold different dependencies when a provider is unscoped.
        return new FusedLocationSource(this.sensorListenerProvider.get(), this.configProvider.get(), this.executorProvider.get(), this.handlerProvider.get());
    }

    public static FusedLocationSourceFactory create(Provider<SensorListenerSource> sensorListenerProvider, Provider<GeneralLogTask> configProvider, Provider<MinPointCalculator> executorProvider, Provider<Handler> handlerProvider) {
        return new FusedLocationSourceFactory(sensorListenerProvider, configProvider, executorProvider, handlerProvider);
    }
}

package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUpdateTaskFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<DeviceSettings> settingsProvider;

    private final Provider<GeneralLogTask> preferenceProvider;

    private final Provider<Handler> handlerProvider;

    private LocationUpdateTaskFactory(
            Provider<Context> contextProvider,
            Provider<DeviceSettings> settingsProvider,
            Provider<GeneralLogTask> preferenceProvider,
            Provider<Handler> handlerProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.preferenceProvider = preferenceProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        return new SensorListenerSource(contextProvider.get(), settingsProvider.get(), preferenceProvider.get(), handlerProvider.get());
    }

    public static LocationUpdateTaskFactory create(
            Provider<Context> contextProvider,
            Provider<DeviceSettings> settingsProvider,
            Provider<GeneralLogTask> preferenceProvider,
            Provider<Handler> handlerProvider) {
        return new LocationUpdateTaskFactory(contextProvider, settingsProvider, preferenceProvider, handlerProvider);
    }
}

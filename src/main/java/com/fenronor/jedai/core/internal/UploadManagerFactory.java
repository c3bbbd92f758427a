package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadManagerFactory implements Factory {
    private final Provider<EventSink> sourceProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CoreDatabaseHelper> storeProvider;

    private final Provider<Clock> settingsProvider;

    private final Provider<DeviceSettings> clockProvider;

    private final Provider<LocationSensorManager> logProvider;

    private UploadManagerFactory(Provider<EventSink> sourceProvider,
                                 Provider<Context> contextProvider,
                                 Provider<CoreDatabaseHelper> storeProvider,
                                 Provider<Clock> settingsProvider,
                                 Provider<DeviceSettings> clockProvider,
                                 Provider<LocationSensorManager> logProvider) {
        this.sourceProvider = sourceProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        return new LocationTracker(sourceProvider.get(), contextProvider.get(),
                storeProvider.get(), settingsProvider.get(), clockProvider.get(),
                logProvider.get());
    }

    public static UploadManagerFactory create(Provider<EventSink> sourceProvider,
                                              Provider<Context> contextProvider,
                                              Provider<CoreDatabaseHelper> storeProvider,
                                              Provider<Clock> settingsProvider,
                                              Provider<DeviceSettings> clockProvider,
                                              Provider<LocationSensorManager> logProvider) {
        return new UploadManagerFactory(
                sourceProvider,
                contextProvider,
                storeProvider,
                settingsProvider,
                clockProvider,
                logProvider);
    }
}

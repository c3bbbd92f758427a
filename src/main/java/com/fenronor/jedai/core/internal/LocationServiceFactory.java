package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServiceFactory implements Factory {
    private final Provider<RangeListenerRegistry> registryProvider;
    private final Provider<EventSink> schedulerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DeviceSettings> connectivityProvider;
    private final Provider<MainThreadExecutor> storeProvider;

    private LocationServiceFactory(Provider<RangeListenerRegistry> registry, Provider<EventSink> scheduler,
            Provider<Context> context, Provider<DeviceSettings> connectivity, Provider<MainThreadExecutor> store) {
        this.registryProvider = registry;
        this.schedulerProvider = scheduler;
        this.contextProvider = context;
        this.connectivityProvider = connectivity;
        this.storeProvider = store;
    }

    @Override
    public final Object get() {
        return new CountryFilter(this.registryProvider.get(),
                this.schedulerProvider.get(),
                this.contextProvider.get(),
                this.connectivityProvider.get(),
                this.storeProvider.get());
    }

    public static LocationServiceFactory create(Provider<RangeListenerRegistry> registry, Provider<EventSink> scheduler,
            Provider<Context> context, Provider<DeviceSettings> connectivity, Provider<MainThreadExecutor> store) {
        return new LocationServiceFactory(registry, scheduler, context, connectivity, store);
    }
}

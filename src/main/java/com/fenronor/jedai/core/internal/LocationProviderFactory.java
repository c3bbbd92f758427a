/*
 * Supplies ListeningLocationSource instances to dagger. create captures five providers, and each
 * get call draws one value from every provider and constructs a new source from them, so nothing
 * is cached between calls.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProviderFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<CacheLogTask> configProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<DeviceSettings> settingsProvider;

    /**
     * The constructor is private, so instances come only through create. The parameter order here
     * and in create must stay matched to the field each provider is stored in, since all five are
     * plain Provider types that the compiler cannot tell apart by position.
     */
    private LocationProviderFactory(Provider<Context> provider, Provider<LocationManager> provider2, Provider<CacheLogTask> provider3, Provider<DeviceSettings> provider4, Provider<Handler> provider5) {
        this.contextProvider = provider;
        this.locationManagerProvider = provider2;
        this.configProvider = provider3;
        this.settingsProvider = provider4;
        this.handlerProvider = provider5;
    }

    public static LocationProviderFactory create(Provider<Context> provider, Provider<LocationManager> provider2, Provider<CacheLogTask> provider3, Provider<DeviceSettings> provider4, Provider<Handler> provider5) {
        return new LocationProviderFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final Object get() {
        // The providers are queried in the order the ListeningLocationSource constructor takes
        // them: context, location manager, CacheLogTask, settings, handler.
        ListeningLocationSource listeningLocationSource = new ListeningLocationSource(this.contextProvider.get(), this.locationManagerProvider.get(), this.configProvider.get(), this.settingsProvider.get(), this.handlerProvider.get());
        return listeningLocationSource;
    }
}

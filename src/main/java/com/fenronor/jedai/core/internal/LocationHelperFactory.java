package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHelperFactory implements Factory {
    private final Provider<SensorListener> provider;

    private LocationHelperFactory(Provider<SensorListener> provider) {
        this.provider = provider;
    }

    public static LocationHelperFactory create(Provider<SensorListener> provider) {
        return new LocationHelperFactory(provider);
    }

    @Override
    public final Object get() {
        return new GpsStatusDispatcher(this.provider.get());
    }
}

package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory {
    private final Provider<SensorListener> provider;

    private AnalyticsFactory(Provider<SensorListener> provider) {
        this.provider = provider;
    }

    public static AnalyticsFactory create(Provider<SensorListener> provider) {
        return new AnalyticsFactory(provider);
    }

    @Override
    public final Object get() {
        return new LoggingComponent(this.provider.get());
    }
}

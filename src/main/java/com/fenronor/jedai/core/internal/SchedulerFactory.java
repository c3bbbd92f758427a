/*
 * Dagger factory that builds a new SensorListenerProvider on every get() from four injected
 * providers. Each provider is queried only when get() runs, not when the factory is created, and
 * no instance is cached.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory {
    private final Provider<StepCounterCollector> configProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<IdentityMerger> modeProvider;
    private final Provider<SensorProviderImpl> storageProvider;

    /**
     * Providers are stored unchanged; instances are created only through create().
     */
    private SchedulerFactory(Provider<StepCounterCollector> provider, Provider<SensorProviderImpl> provider2, Provider<IdentityMerger> provider3, Provider<Handler> provider4) {
        this.configProvider = provider;
        this.storageProvider = provider2;
        this.modeProvider = provider3;
        this.handlerProvider = provider4;
    }

    public static SchedulerFactory create(Provider<StepCounterCollector> provider, Provider<SensorProviderImpl> provider2, Provider<IdentityMerger> provider3, Provider<Handler> provider4) {
        return new SchedulerFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public final Object get() {
        // Arguments are passed in the same order create() receives them: StepCounterCollector,
        // SensorProviderImpl, IdentityMerger, Handler.
        return new SensorListenerProvider(this.configProvider.get(), this.storageProvider.get(), this.modeProvider.get(), this.handlerProvider.get());
    }
}

/*
 * Dagger factory that builds a new PeriodicJobTracker on each get call, pulling a clock, visit
 * store, job runner and event sink from its four providers at that moment rather than when the
 * factory is created.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoordinatorFactory implements Factory {
    private final Provider<Clock> clockProvider;
    private final Provider<VisitStore> visitStoreProvider;
    private final Provider<JobRunner> componentProvider;
    private final Provider<EventSink> eventSinkProvider;

    private CoordinatorFactory(Provider<Clock> provider, Provider<VisitStore> provider2, Provider<JobRunner> provider3,
                               Provider<EventSink> provider4) {
        this.clockProvider = provider;
        this.visitStoreProvider = provider2;
        this.componentProvider = provider3;
        this.eventSinkProvider = provider4;
    }

    public static CoordinatorFactory create(Provider<Clock> provider, Provider<VisitStore> provider2, Provider<JobRunner> provider3,
                                            Provider<EventSink> provider4) {
        return new CoordinatorFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public final Object get() {
        // All four providers are asked on every call, in clock, store, runner, sink order, so
        // separate trackers may get different instances unless those providers are scoped.
        return new PeriodicJobTracker(this.clockProvider.get(), this.visitStoreProvider.get(), this.componentProvider.get(), this.eventSinkProvider.get());
    }
}

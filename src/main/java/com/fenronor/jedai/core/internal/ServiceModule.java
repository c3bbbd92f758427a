/*
 * Dagger module with two singleton bindings. TaskFactory comes from a new DefaultTimerFactory, and
 * EventSink is the injected SchedulerImpl itself, so that object serves both types.
 */
package com.fenronor.jedai.core.internal;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class ServiceModule {
    @Provides
    @Singleton
    public final TaskFactory provideTimerFactory() {
        return new DefaultTimerFactory();
    }

    @Provides
    @Singleton
    public final EventSink provideEventSink(SchedulerImpl schedulerImpl) {
        return schedulerImpl;
    }
}

/*
 * Dagger module that supplies a fixed pool of two threads as the Executor and binds JobTracker to
 * the injected PeriodicJobTracker.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Module
public final class ExecutorModule {

    @Provides
    public final Executor provideExecutor() {
        // This provider is not scoped @Singleton, so each injection point gets its own new
        // two-thread pool.
        return Executors.newFixedThreadPool(2);
    }

    @Provides
    @Singleton
    public final JobTracker provideLocator(PeriodicJobTracker jobScheduler) {
        return jobScheduler;
    }
}

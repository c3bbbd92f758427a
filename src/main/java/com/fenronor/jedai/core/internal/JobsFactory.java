/*
 * Dagger factory that builds a JobRunner from five injected providers. Each get() call asks every
 * provider for one value and passes the results, in constructor order, to a new JobRunner, so no
 * JobRunner is cached here.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class JobsFactory implements Factory {
    private final Provider<Clock> dependencyA;
    private final Provider<VisitStore> dependencyB;
    private final Provider<ProviderHolder> dependencyC;
    private final Provider<Executor> executor;
    private final Provider<MainThreadExecutor> dependencyE;

    private JobsFactory(Provider<Clock> dep1, Provider<VisitStore> dep2, Provider<ProviderHolder> dep3, Provider<Executor> exec, Provider<MainThreadExecutor> dep5) {
        dependencyA = dep1;
        dependencyB = dep2;
        dependencyC = dep3;
        executor = exec;
        dependencyE = dep5;
    }

    /**
     * The only way to get an instance, since the constructor is private; the providers are stored
     * as given and are not read until get().
     */
    public static JobsFactory create(Provider<Clock> dep1, Provider<VisitStore> dep2, Provider<ProviderHolder> dep3, Provider<Executor> exec, Provider<MainThreadExecutor> dep5) {
        return new JobsFactory(dep1, dep2, dep3, exec, dep5);
    }

    @Override
    public final Object get() {
        return new JobRunner(dependencyA.get(), dependencyB.get(), dependencyC.get(), executor.get(), dependencyE.get());
    }
}

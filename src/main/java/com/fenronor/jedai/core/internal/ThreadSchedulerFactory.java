/*
 * Dagger factory that builds a ThreadScheduler from four providers, one for each constructor
 * argument.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadSchedulerFactory implements Factory {
    private final Provider<ActivityTransitionSensor> set;
    private final Provider<ActivityTransitionManager> sensorManager;
    private final Provider<IdentityMerger> setDotting;
    private final Provider<Handler> currentHandler;

    private ThreadSchedulerFactory(Provider<ActivityTransitionSensor> newRequestSelector, Provider<ActivityTransitionManager> requestsWrapper, Provider<IdentityMerger> bulkSetEvaluator, Provider<Handler> mainHandler) {
        this.set = newRequestSelector;
        this.sensorManager = requestsWrapper;
        this.setDotting = bulkSetEvaluator;
        this.currentHandler = mainHandler;
    }

    @Override
    public final Object get() {
        // Each call fetches all four dependencies afresh and constructs a new ThreadScheduler.
        // Nothing is cached here, so any reuse of a single instance has to be applied outside this
        // method.
        return new ThreadScheduler(this.set.get(), this.sensorManager.get(), this.setDotting.get(), this.currentHandler.get());
    }

    /**
     * Static entry point for the private constructor. The providers are stored here and not called
     * until get.
     */
    public static ThreadSchedulerFactory create(Provider<ActivityTransitionSensor> newRequestSelector, Provider<ActivityTransitionManager> requestsWrapper, Provider<IdentityMerger> bulkSetEvaluator, Provider<Handler> mainHandler) {
        return new ThreadSchedulerFactory(newRequestSelector, requestsWrapper, bulkSetEvaluator, mainHandler);
    }
}

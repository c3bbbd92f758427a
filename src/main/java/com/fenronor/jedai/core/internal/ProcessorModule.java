/*
 * Dagger module that binds LocationObserver to the injected ActivityTransitionTracker, in
 * singleton scope, so one instance answers each LocationObserver request within the component.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ProcessorModule {
    @Provides
    @Singleton
    public final LocationObserver provideSink(ActivityTransitionTracker tracker) {
        return tracker;
    }
}

/*
 * Dagger module that serves the singleton ForegroundServiceController wherever a Startable is
 * injected.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ControllerBindingModule {
    @Provides
    @Singleton
    public final Startable provideController(ForegroundServiceController controller) {
        return controller;
    }
}

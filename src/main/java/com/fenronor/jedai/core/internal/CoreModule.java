/*
 * Dagger module that exposes the injected EventDispatcher as the LocationEventHandler, cached once
 * under Singleton scope.
 */
package com.fenronor.jedai.core.internal;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class CoreModule {

    @Provides
    @Singleton
    public final LocationEventHandler provideLocationHandler(
            EventDispatcher eventDispatcher
    ) {
        return eventDispatcher;
    }
}

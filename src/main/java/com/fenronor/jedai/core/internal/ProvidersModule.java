/*
 * Dagger module that hands out the injected CurrentStateProvider wherever a StateProvider is
 * requested, one shared instance.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ProvidersModule {

    @Singleton
    @Provides
    public final StateProvider provideStore(final CurrentStateProvider store) {
        return store;
    }
}

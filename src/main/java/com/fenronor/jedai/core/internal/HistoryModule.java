/*
 * Dagger module that supplies the CrashHandler, built from the injected CrashReporter.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class HistoryModule {

    @Provides
    @Singleton
    public final CrashHandler provideHistoryStore(final CrashReporter configurationProvider) {
        return new CrashHandler(configurationProvider);
    }
}

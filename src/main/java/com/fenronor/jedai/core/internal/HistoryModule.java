package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class HistoryModule {

    @Provides
    @Singleton
    public final CrashHandler provideHistoryStore(final CrashHandler2 configurationProvider) {
        return new CrashHandler(configurationProvider);
    }
}

/*
 * Dagger module that supplies one shared RecordWrapper, backed by ExecutorTaskFactory, and one
 * SqliteRecordStore built from the injected ContextSingleton.
 */
package com.fenronor.jedai.core.internal;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class JedAIModule {

    @Provides
    @Singleton
    public final RecordWrapper provideStore() {
        return new ExecutorTaskFactory();
    }


    @Provides
    @Singleton
    public final SqliteRecordStore provideRepository(final ContextSingleton context) {
        return new SqliteRecordStore(context);
    }

}

/*
 * Dagger module that exposes the injected ConfigStore as the singleton SessionStore, returning
 * that same object rather than a new one.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides a session store.
 */
@Module
public final class SessionStoreModule {

  @Provides
  @Singleton
  public final SessionStore provideLocationStore(ConfigStore store) {
    return store;
  }
}

/*
 * Dagger module supplying a ContextSingleton store and a PreferencesStore cache, both built from
 * the Context; @Singleton lets a scoped component reuse each instance.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class StorageModule {
  @Provides
  @Singleton
  public final ContextSingleton provideStore(Context context) {
    return new ContextSingleton(context);
  }

  @Provides
  @Singleton
  public final PreferencesStore provideCache(Context context, PrefsOpener prefsOpener) {
    return new PreferencesStore(context);
  }
}

package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefStoreFactory implements Factory<PreferenceStore> {
  private final Provider<Context> contextProvider;

  private PrefStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStore get() {
    return new PreferenceStore(contextProvider.get());
  }

  public static PrefStoreFactory create(Provider<Context> contextProvider) {
    return new PrefStoreFactory(contextProvider);
  }
}

package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<Object> {
   private final Provider<PrefsOpener> provider;
   private ProviderFactory(Provider<PrefsOpener> provider) {
      this.provider = provider;
   }

   public static ProviderFactory create(Provider<PrefsOpener> provider) {
      return new ProviderFactory(provider);
   }

   public final Object get() {
      return new PreferenceStore3(provider.get());
   }
}

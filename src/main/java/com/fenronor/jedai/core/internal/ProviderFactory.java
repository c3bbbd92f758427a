/*
 * Dagger factory that holds a PrefsOpener provider; each get call asks the provider for a
 * PrefsOpener and wraps it in a new ExternalUserIdStore, with no caching here.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<ExternalUserIdStore> {
   private final Provider<PrefsOpener> provider;
   private ProviderFactory(Provider<PrefsOpener> provider) {
      this.provider = provider;
   }

   /**
    * The constructor is private, so instances are built only through create.
    */
   public static ProviderFactory create(Provider<PrefsOpener> provider) {
      return new ProviderFactory(provider);
   }

   public final ExternalUserIdStore get() {
      return new ExternalUserIdStore(provider.get());
   }
}

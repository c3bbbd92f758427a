/*
 * Raw Dagger factory whose get wraps the current SensorListener from its provider in a new
 * ActivityTransitionManager, returned as Object because the Factory type is unparameterized.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTransitionManagerFactory implements Factory {
   private final Provider<SensorListener> provider;

   private ActivityTransitionManagerFactory(Provider<SensorListener> provider) {
      this.provider = provider;
   }

   public static ActivityTransitionManagerFactory create(Provider<SensorListener> provider) {
      return new ActivityTransitionManagerFactory(provider);
   }

   @Override
   public final Object get() {
      return new ActivityTransitionManager(this.provider.get());
   }
}

package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory8 implements Factory {
   private final Provider<SensorListener> provider;

   private ServiceFactory8(Provider<SensorListener> provider) {
      this.provider = provider;
   }

   public static ServiceFactory8 create(Provider<SensorListener> provider) {
      return new ServiceFactory8(provider);
   }

   @Override
   public final Object get() {
      return new ActivityTransitionManager(this.provider.get());
   }
}

/*
 * Dagger factory that builds a new SensorDataLogger on every get call. It takes the LogFileWriter
 * and the Clock from their providers in constructor order.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorDataLoggerFactory implements Factory {
   /**
    * Supplies the LogFileWriter passed as the first constructor argument.
    */
   private final Provider<LogFileWriter> configProvider;
   private final Provider<Clock> moduleProvider;

   private SensorDataLoggerFactory(Provider<LogFileWriter> configProvider, Provider<Clock> moduleProvider) {
      this.configProvider = configProvider;
      this.moduleProvider = moduleProvider;
   }

   public static SensorDataLoggerFactory create(Provider<LogFileWriter> configProvider, Provider<Clock> moduleProvider) {
      return new SensorDataLoggerFactory(configProvider, moduleProvider);
   }

   @Override
   public final Object get() {
      return new SensorDataLogger(this.configProvider.get(), this.moduleProvider.get());
   }
}

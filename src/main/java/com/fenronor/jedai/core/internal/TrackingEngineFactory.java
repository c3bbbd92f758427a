/*
 * Dagger factory that builds a new SdkConfigController on every get call; this is the type
 * ConfigControllerFactory receives through its provider. Each of the six dependencies is fetched
 * from its own provider at that moment, so how instances are shared depends on the providers, not
 * on this class.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingEngineFactory implements Factory {
   private final Provider<RemoteConfigFetcher> reportUploaderProvider;
   private final Provider<JobTracker> dataProvider;
   private final Provider<SdkConfigManager> sensorProvider;
   private final Provider<MainThreadExecutor> storageProvider;
   private final Provider<ListenerRegistry> locationProvider;
   private final Provider<ConfigHolder> bluetoothProvider;

   private TrackingEngineFactory(Provider<RemoteConfigFetcher> reportUploaderProvider, Provider<JobTracker> dataProvider, Provider<SdkConfigManager> sensorProvider, Provider<MainThreadExecutor> storageProvider, Provider<ListenerRegistry> locationProvider, Provider<ConfigHolder> bluetoothProvider) {
      this.reportUploaderProvider = reportUploaderProvider;
      this.dataProvider = dataProvider;
      this.sensorProvider = sensorProvider;
      this.storageProvider = storageProvider;
      this.locationProvider = locationProvider;
      this.bluetoothProvider = bluetoothProvider;
   }

   /**
    * Only stores the providers; nothing is resolved until get is called.
    */
   public static TrackingEngineFactory create(Provider<RemoteConfigFetcher> reportUploaderProvider, Provider<JobTracker> dataProvider, Provider<SdkConfigManager> sensorProvider, Provider<MainThreadExecutor> storageProvider, Provider<ListenerRegistry> locationProvider, Provider<ConfigHolder> bluetoothProvider) {
      return new TrackingEngineFactory(reportUploaderProvider, dataProvider, sensorProvider, storageProvider, locationProvider, bluetoothProvider);
   }

   @Override
   public final Object get() {
      // Arguments go in declaration order: RemoteConfigFetcher, JobTracker, SdkConfigManager,
      // MainThreadExecutor, ListenerRegistry, then ConfigHolder.
      return new SdkConfigController(this.reportUploaderProvider.get(), this.dataProvider.get(), this.sensorProvider.get(), this.storageProvider.get(), this.locationProvider.get(), this.bluetoothProvider.get());
   }
}

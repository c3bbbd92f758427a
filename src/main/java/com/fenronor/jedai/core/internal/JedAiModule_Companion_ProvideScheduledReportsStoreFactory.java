/*
 * Dagger factory that builds a ScheduledReportsStore from ten providers. It implements the raw
 * Factory type, so get() returns Object and callers must cast the result. get() calls the
 * ScheduledReportsStore constructor directly, with no module object and no null check, and asks
 * each provider once in constructor order.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JedAiModule_Companion_ProvideScheduledReportsStoreFactory implements Factory {
  private final Provider<Context> contextProvider;
  /**
   * Supplies the StatusCounterStore, the second constructor argument.
   */
  private final Provider<StatusCounterStore> prefsProvider;
  /**
   * Supplies the Clock, the third constructor argument.
   */
  private final Provider<Clock> storeProvider;
  private final Provider<ReportIDCreator> reportIdProvider;
  private final Provider<DeviceSettings> settingsProvider;
  /**
   * Supplies the MetadataJsonWriter, the sixth argument.
   */
  private final Provider<MetadataJsonWriter> cacheProvider;
  /**
   * Supplies the ConfigController, the seventh argument.
   */
  private final Provider<ConfigController> clockProvider;
  /**
   * Supplies the ReportGenerator, the eighth argument.
   */
  private final Provider<ReportGenerator> networkProvider;
  private final Provider<KeyValueStore> schedulerProvider;
  private final Provider<PropertyStore> batteryProvider;
  private JedAiModule_Companion_ProvideScheduledReportsStoreFactory(Provider<Context> contextProvider, Provider<StatusCounterStore> prefsProvider, Provider<Clock> storeProvider, Provider<ReportIDCreator> reportIdProvider, Provider<DeviceSettings> settingsProvider, Provider<MetadataJsonWriter> cacheProvider, Provider<ConfigController> clockProvider, Provider<ReportGenerator> networkProvider, Provider<KeyValueStore> schedulerProvider, Provider<PropertyStore> batteryProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.storeProvider = storeProvider;
    this.reportIdProvider = reportIdProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.networkProvider = networkProvider;
    this.schedulerProvider = schedulerProvider;
    this.batteryProvider = batteryProvider;
  }
  /**
   * Because Factory has no type argument, the compiler cannot check that callers treat the result
   * as a ScheduledReportsStore.
   */
  @Override
  public final Object get() {
    return new ScheduledReportsStore(contextProvider.get(), prefsProvider.get(), storeProvider.get(), reportIdProvider.get(), settingsProvider.get(), cacheProvider.get(), clockProvider.get(), networkProvider.get(), schedulerProvider.get(), batteryProvider.get());
  }
  /**
   * The only way to build this factory. It stores the ten providers unchanged, in the same order
   * get() uses.
   */
  public static JedAiModule_Companion_ProvideScheduledReportsStoreFactory create(Provider<Context> contextProvider, Provider<StatusCounterStore> prefsProvider, Provider<Clock> storeProvider, Provider<ReportIDCreator> reportIdProvider, Provider<DeviceSettings> settingsProvider, Provider<MetadataJsonWriter> cacheProvider, Provider<ConfigController> clockProvider, Provider<ReportGenerator> networkProvider, Provider<KeyValueStore> schedulerProvider, Provider<PropertyStore> batteryProvider) {
    return new JedAiModule_Companion_ProvideScheduledReportsStoreFactory(contextProvider, prefsProvider, storeProvider, reportIdProvider, settingsProvider, cacheProvider, clockProvider, networkProvider, schedulerProvider, batteryProvider);
  }
}

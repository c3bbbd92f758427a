/*
 * Dagger factory that, despite its class name, produces a PoiLocationManager. Each get builds a
 * new one from a context, device settings, a POI JSON parser, an SDK config manager and a config
 * controller. create only records the five providers, and get resolves all of them at call time.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityUploaderFactory implements Factory<PoiLocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<PoiJsonParser> poiJsonParserProvider;

  private final Provider<SdkConfigManager> sdkConfigManagerProvider;

  private final Provider<ConfigController> configControllerProvider;

  private ActivityUploaderFactory(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<PoiJsonParser> poiJsonParserProvider,
      Provider<SdkConfigManager> sdkConfigManagerProvider,
      Provider<ConfigController> configControllerProvider) {
    this.contextProvider = contextProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.poiJsonParserProvider = poiJsonParserProvider;
    this.sdkConfigManagerProvider = sdkConfigManagerProvider;
    this.configControllerProvider = configControllerProvider;
  }

  @Override
  public PoiLocationManager get() {
    // Arguments go to the PoiLocationManager constructor in field order, so changing that
    // constructor's parameter order needs the matching change here.
    return new PoiLocationManager(
        contextProvider.get(),
        deviceSettingsProvider.get(),
        poiJsonParserProvider.get(),
        sdkConfigManagerProvider.get(),
        configControllerProvider.get());
  }

  /**
   * Captures the providers without resolving them.
   */
  public static ActivityUploaderFactory create(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<PoiJsonParser> poiJsonParserProvider,
      Provider<SdkConfigManager> sdkConfigManagerProvider,
      Provider<ConfigController> configControllerProvider) {
    return new ActivityUploaderFactory(contextProvider,
        deviceSettingsProvider,
        poiJsonParserProvider,
        sdkConfigManagerProvider,
        configControllerProvider);
  }
}

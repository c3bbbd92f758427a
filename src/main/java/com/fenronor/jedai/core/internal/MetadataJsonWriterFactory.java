/*
 * Builds a MetadataJsonWriter from a Context, DeviceSettings, a SessionStore and a Clock. The four
 * values are resolved from their providers at each get call and passed in constructor order, so
 * every call yields a new writer over the current provider results.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetadataJsonWriterFactory implements Factory<MetadataJsonWriter> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Private so that instances come from create; only the providers are kept, and no dependency is
   * resolved yet.
   */
  private MetadataJsonWriterFactory(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public MetadataJsonWriter get() {
    // The argument order, context, settings, session store, clock, must match the
    // MetadataJsonWriter constructor.
    return new MetadataJsonWriter(
        contextProvider.get(),
        deviceSettingsProvider.get(),
        sessionStoreProvider.get(),
        clockProvider.get());
  }

  /**
   * Creates a new factory per call; the providers are stored unchanged for later resolution.
   */
  public static MetadataJsonWriterFactory create(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<Clock> clockProvider) {
    return new MetadataJsonWriterFactory(contextProvider, deviceSettingsProvider, sessionStoreProvider, clockProvider);
  }
}

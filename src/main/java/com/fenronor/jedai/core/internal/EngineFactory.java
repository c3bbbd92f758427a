/*
 * Dagger factory that builds an ActivityTransitionTracker from six providers. The constructor is
 * private, so create is the only way to obtain an instance. get resolves every provider again on
 * each call and returns a new tracker each time rather than a cached one.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineFactory implements Factory<ActivityTransitionTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<Clock> settingsProvider;

  private final Provider<LocationRecorder> motionProvider;

  private final Provider<DeviceSettings> storeProvider;

  private final Provider<LocationSensorManager> sensorProvider;

  private final Provider<MainThreadExecutor> preferenceProvider;

  private EngineFactory(Provider<Context> contextProvider,
                        Provider<Clock> settingsProvider,
                        Provider<LocationRecorder> motionProvider,
                        Provider<DeviceSettings> storeProvider,
                        Provider<LocationSensorManager> sensorProvider,
                        Provider<MainThreadExecutor> preferenceProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.motionProvider = motionProvider;
    this.storeProvider = storeProvider;
    this.sensorProvider = sensorProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public ActivityTransitionTracker get() {
    // The argument order must match the ActivityTransitionTracker constructor, so any change to
    // that constructor has to be mirrored here and in create.
    return new ActivityTransitionTracker(
            contextProvider.get(),
            settingsProvider.get(),
            motionProvider.get(),
            storeProvider.get(),
            sensorProvider.get(),
            preferenceProvider.get());
  }

  /**
   * Stores the providers without calling them, so dependencies are resolved only when get runs.
   */
  public static EngineFactory create(Provider<Context> contextProvider,
                                     Provider<Clock> settingsProvider,
                                     Provider<LocationRecorder> motionProvider,
                                     Provider<DeviceSettings> storeProvider,
                                     Provider<LocationSensorManager> sensorProvider,
                                     Provider<MainThreadExecutor> preferenceProvider) {
    return new EngineFactory(
            contextProvider, settingsProvider, motionProvider, storeProvider, sensorProvider, preferenceProvider);
  }
}

/*
 * Dagger factory that builds a new ActivityTransitionSensor on each get from a context, device
 * settings, an activity recognition manager and an activity transition manager. create stores the
 * four providers, and get resolves them at call time in constructor argument order. Nothing is
 * cached in the factory itself.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTransitionSensorFactory implements Factory<ActivityTransitionSensor> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  private final Provider<ActivityTransitionManager> activityTransitionManagerProvider;

  private ActivityTransitionSensorFactory(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<ActivityTransitionManager> activityTransitionManagerProvider) {
    this.contextProvider = contextProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.activityTransitionManagerProvider = activityTransitionManagerProvider;
  }

  @Override
  public ActivityTransitionSensor get() {
    // A new sensor is built on every call, and the factory keeps no reference to it.
    return new ActivityTransitionSensor(
        contextProvider.get(),
        deviceSettingsProvider.get(),
        activityRecognitionManagerProvider.get(),
        activityTransitionManagerProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get.
   */
  public static ActivityTransitionSensorFactory create(Provider<Context> contextProvider,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<ActivityTransitionManager> activityTransitionManagerProvider) {
    return new ActivityTransitionSensorFactory(contextProvider,
        deviceSettingsProvider,
        activityRecognitionManagerProvider,
        activityTransitionManagerProvider);
  }
}

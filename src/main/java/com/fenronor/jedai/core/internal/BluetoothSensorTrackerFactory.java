package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothSensorTrackerFactory implements Factory<BluetoothSensorTracker> {
  private final Provider<LocationSensorManager> locationSensorManagerProvider;

  private final Provider<EventSink> eventSinkProvider;

  private final Provider<ModuleRegistry> moduleRegistryProvider;

  private final Provider<LocationTracker2> locationTracker2Provider;

  private BluetoothSensorTrackerFactory(Provider<LocationSensorManager> locationSensorManagerProvider,
      Provider<EventSink> eventSinkProvider,
      Provider<ModuleRegistry> moduleRegistryProvider,
      Provider<LocationTracker2> locationTracker2Provider) {
    this.locationSensorManagerProvider = locationSensorManagerProvider;
    this.eventSinkProvider = eventSinkProvider;
    this.moduleRegistryProvider = moduleRegistryProvider;
    this.locationTracker2Provider = locationTracker2Provider;
  }

  @Override
  public BluetoothSensorTracker get() {
    return new BluetoothSensorTracker(
        locationSensorManagerProvider.get(),
        eventSinkProvider.get(),
        moduleRegistryProvider.get(),
        locationTracker2Provider.get());
  }

  public static BluetoothSensorTrackerFactory create(Provider<LocationSensorManager> locationSensorManagerProvider,
      Provider<EventSink> eventSinkProvider,
      Provider<ModuleRegistry> moduleRegistryProvider,
      Provider<LocationTracker2> locationTracker2Provider) {
    return new BluetoothSensorTrackerFactory(locationSensorManagerProvider,
        eventSinkProvider,
        moduleRegistryProvider,
        locationTracker2Provider);
  }
}

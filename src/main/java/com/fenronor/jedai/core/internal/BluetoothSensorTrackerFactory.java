/*
 * Dagger factory that builds a new BluetoothSensorTracker on each get from a location sensor
 * manager, an event sink, a module registry and a trip detection context. create only stores the
 * four providers, and get resolves each one at call time, passing them in field order.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothSensorTrackerFactory implements Factory<BluetoothSensorTracker> {
  private final Provider<LocationSensorManager> locationSensorManagerProvider;

  private final Provider<EventSink> eventSinkProvider;

  private final Provider<ModuleRegistry> moduleRegistryProvider;

  private final Provider<TripDetectionContext> tripDetectionContextProvider;

  private BluetoothSensorTrackerFactory(Provider<LocationSensorManager> locationSensorManagerProvider,
      Provider<EventSink> eventSinkProvider,
      Provider<ModuleRegistry> moduleRegistryProvider,
      Provider<TripDetectionContext> tripDetectionContextProvider) {
    this.locationSensorManagerProvider = locationSensorManagerProvider;
    this.eventSinkProvider = eventSinkProvider;
    this.moduleRegistryProvider = moduleRegistryProvider;
    this.tripDetectionContextProvider = tripDetectionContextProvider;
  }

  @Override
  public BluetoothSensorTracker get() {
    // Each call returns a new tracker, and the factory keeps no reference to it.
    return new BluetoothSensorTracker(
        locationSensorManagerProvider.get(),
        eventSinkProvider.get(),
        moduleRegistryProvider.get(),
        tripDetectionContextProvider.get());
  }

  /**
   * Records the providers; none is resolved here.
   */
  public static BluetoothSensorTrackerFactory create(Provider<LocationSensorManager> locationSensorManagerProvider,
      Provider<EventSink> eventSinkProvider,
      Provider<ModuleRegistry> moduleRegistryProvider,
      Provider<TripDetectionContext> tripDetectionContextProvider) {
    return new BluetoothSensorTrackerFactory(locationSensorManagerProvider,
        eventSinkProvider,
        moduleRegistryProvider,
        tripDetectionContextProvider);
  }
}

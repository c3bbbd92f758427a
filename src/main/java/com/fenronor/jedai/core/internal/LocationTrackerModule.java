/*
 * Declares singleton bindings for trip detection. It builds the TripDetectionContext and the
 * SharedPreferencesProvider, and maps LocationReporter onto an existing BluetoothSensorTracker.
 * The same LocationRecorder goes to both constructed objects, so they work against one shared
 * recorder within the singleton scope.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class LocationTrackerModule {

    /**
     * Builds the single TripDetectionContext from eight dependencies. These include the
     * SharedPreferencesProvider bound by provideStore below, so that store is created first.
     */
    @Provides
    @Singleton
    public final TripDetectionContext provideCollector(Context context, DeviceSettings deviceSettings,
                                     LocationRecorder locationRecorder, TripLocationsProvider tripLocationsProvider,
                                     Clock clock, SharedPreferencesProvider sharedPreferencesProvider,
                                     LocationSensorManager locationSensorManager,
                                     TimestampedLocationSource locationSource) {
        return new TripDetectionContext(context, deviceSettings, locationRecorder,
                tripLocationsProvider, clock, sharedPreferencesProvider, locationSensorManager, locationSource);
    }

    @Provides
    @Singleton
    public final SharedPreferencesProvider provideStore(Context context, PrefsOpener prefsOpener,
                                                     LocationRecorder locationRecorder) {
        return new SharedPreferencesProvider(context, prefsOpener, locationRecorder);
    }

    /**
     * Binds no new object: a request for LocationReporter receives the same BluetoothSensorTracker
     * instance that the graph injects here.
     */
    @Provides
    @Singleton
    public final LocationReporter provideBinding(BluetoothSensorTracker bluetoothSensorTracker) {
        return bluetoothSensorTracker;
    }
}

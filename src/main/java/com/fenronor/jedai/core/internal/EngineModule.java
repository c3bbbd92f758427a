/*
 * Dagger module that binds PoiSource to a PoiLocationTracker built from the injected context,
 * location, scoring, state-store, sensor, settings and clock dependencies, which are passed
 * through in the same order.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class EngineModule {

    @Singleton
    @Provides
    public final PoiSource provideEngine(Context context, PoiLocationManager poiLocationManager, PoiScorer poiScorer,
                                         LocationChangeDetector locationChangeDetector, PoiStateStore poiStateStore,
                                         LocationSensorManager locationSensorManager, DeviceSettings deviceSettings, Clock clock) {
        return new PoiLocationTracker(context, poiLocationManager, poiScorer,
                                       locationChangeDetector, poiStateStore,
                                       locationSensorManager, deviceSettings, clock);
    }
}

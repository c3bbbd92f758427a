/*
 * Singleton DispatchQueue specialised for SensorEventListener. It is injected with the
 * accelerometer sensor, a SensorEventDispatcher, a BestPairSelector and the Handler named "main",
 * and forwards all four to the superclass in that order.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class TrackingService extends DispatchQueue<SensorEventListener> {

    @Inject
    public TrackingService(AccelerometerSensor accelerometerSensor,
                           SensorEventDispatcher dispatcher,
                           BestPairSelector selector,
                           @Named("main") Handler handler) {
        super(accelerometerSensor, dispatcher, selector, handler);
    }
}

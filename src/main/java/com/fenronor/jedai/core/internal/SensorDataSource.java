/*
 * Singleton DispatchQueue for SensorEventListener callbacks, injected with a PressureSensor, a
 * PressureSensorSource, an IdentityMerger and the main Handler, all handed straight to the
 * superclass.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class SensorDataSource extends DispatchQueue<SensorEventListener> {

    @Inject
    protected SensorDataSource(PressureSensor sensorSource,
                               PressureSensorSource dispatcher,
                               IdentityMerger selector,
                               @Named("main") Handler handler) {

        super(sensorSource, dispatcher, selector, handler);
    }
}

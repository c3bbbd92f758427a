/*
 * Singleton DispatchQueue for LocationListener callbacks, injected with a SensorListenerSource, a
 * GeneralLogTask, a MinPointCalculator and the main Handler, all handed straight to the superclass
 * constructor.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class FusedLocationSource extends DispatchQueue<LocationListener> {

    @Inject
  public FusedLocationSource(SensorListenerSource sensorSource,
                                     GeneralLogTask dispatcher,
                                     MinPointCalculator selector,
                                     @Named("main") Handler handler) {

        super(sensorSource, dispatcher, selector, handler);

    }
}

/*
 * Singleton DispatchQueue for LocationListener callbacks, injected with a LocationManagerSource, a
 * LocationListener dispatcher, a MinPointCalculator and the main Handler, all handed straight to
 * the superclass.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class LocationDataSource extends DispatchQueue<LocationListener> {

    @Inject
    public LocationDataSource(LocationManagerSource locationSource,
                              AbstractListenerDispatcher<LocationListener> dispatcher,
                              MinPointCalculator selector,
                              @Named("main") Handler handler) {

        super(locationSource, dispatcher, selector, handler);

    }

}

/*
 * Single shared DispatchQueue of Android LocationListener items whose injected constructor passes
 * its listening source, cache log task, point calculator and the handler named main straight to
 * the superclass.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class LocationListenerWorker extends DispatchQueue<LocationListener> {
    @Inject
    public LocationListenerWorker(ListeningLocationSource locationProvider,
                                  CacheLogTask cacheLogTask,
                                  MinPointCalculator minPointCalculator,
                                  @Named("main") Handler handler) {
        super(locationProvider, cacheLogTask, minPointCalculator, handler);
    }
}

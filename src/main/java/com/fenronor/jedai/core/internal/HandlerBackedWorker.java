/*
 * Concrete LocationDataSource with two constructors that hand their four arguments unchanged to
 * the superclass; the injector uses the one marked for injection, and the other accepts a source
 * provider and logging service for direct construction.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class HandlerBackedWorker extends LocationDataSource {
    /**
     * Only one constructor per class may carry the injection annotation, so the second one must be
     * called explicitly.
     */
    @Inject
    public HandlerBackedWorker(GpsLocationProvider gpsLocationProvider,
                               LoggingComponent loggingComponent,
                               MinPointCalculator minPointCalculator,
                               @Named("main") Handler handler) {
        super(gpsLocationProvider, loggingComponent, minPointCalculator, handler);
    }

    public HandlerBackedWorker(LocationSourceProvider locationSourceProvider,
                               LoggingService loggingService,
                               MinPointCalculator minPointCalculator,
                               @Named("main") Handler handler) {
        super(locationSourceProvider, loggingService, minPointCalculator, handler);
    }
}

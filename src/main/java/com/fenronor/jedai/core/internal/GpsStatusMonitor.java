/*
 * Singleton DispatchQueue for GpsStatus.Listener that adds no behaviour of its own. Its
 * constructor passes the availability checker, status dispatcher, IdentityMerger and the Handler
 * named "main" straight to the superclass.
 */
package com.fenronor.jedai.core.internal;

import android.location.GpsStatus;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class GpsStatusMonitor extends DispatchQueue<GpsStatus.Listener> {

    @Inject
    public GpsStatusMonitor(GpsAvailabilityChecker gpsAvailabilityChecker,
                            GpsStatusDispatcher gpsStatusDispatcher,
                            IdentityMerger messagePipe,
                            @Named("main") Handler controlQueue) {
        super(gpsAvailabilityChecker, gpsStatusDispatcher, messagePipe, controlQueue);
    }
}

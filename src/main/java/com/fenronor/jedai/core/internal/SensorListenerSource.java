/*
 * canHandle starts fused location updates and isRunning stops them, each only after the base
 * class's check passes. Updates arrive on the injected handler's looper and are forwarded to
 * whatever listener the registry returns at that moment. The same updatesListener object is used
 * to register and to remove, which is how removeLocationUpdates finds the registration made by
 * canHandle.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.google.android.gms.location.LocationListener;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Fused location source: requests updates from the fused client and hands them to the
 * listener of its registry on the handler's looper.
 */
@Singleton
public final class SensorListenerSource extends AbstractFusedLocationSource {

    private final GeneralLogTask registry;
    private final Handler handler;
    private final LocationListener updatesListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The registry's listener is looked up on every update, so if it is replaced later,
            // the new listener receives the later updates.
            registry.getListener().onLocationChanged(location);
        }
    };

    @Inject
    public SensorListenerSource(Context context, DeviceSettings deviceSettings, GeneralLogTask registry,
                                @Named("manager") Handler handler) {
        super(context, deviceSettings);
        this.registry = registry;
        this.handler = handler;
    }

    @Override
    public final boolean canHandle(Matchable match) {
        if (!super.canHandle(match)) {
            return false;
        }
        // After the base check passes, the match is cast to TimedPoint, and any other type throws
        // ClassCastException. Its timestamp becomes the update interval and its accuracy the
        // smallest displacement.
        TimedPoint timedPoint = (TimedPoint) match;
        locationRequest.setInterval(timedPoint.timestamp);
        locationRequest.setSmallestDisplacement(timedPoint.accuracy);
        fusedClient.requestLocationUpdates(locationRequest, updatesListener, handler.getLooper());
        return true;
    }

    @Override
    public final boolean isRunning() {
        if (!super.isRunning()) {
            return false;
        }
        fusedClient.removeLocationUpdates(updatesListener);
        return true;
    }

    @Override
    public final String getStatus() {
        // This reports the platform's fused provider name as the status.
        return LocationManager.FUSED_PROVIDER;
    }
}

/*
 * Filters location updates. A fix counts as significant unless it comes within 10 s of the
 * previous one and lies no more than 3 m away.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LocationChangeDetector {
    private Location lastLocation = null;

    @Inject public LocationChangeDetector() {}

    public final boolean isSignificantMove(Location newLocation) {
        try {
            if (lastLocation != null) {
                if (newLocation.getTime() - lastLocation.getTime() <= 10000) {
                    return lastLocation.distanceTo(newLocation) > 3.0f;
                }
            }
        } finally {
            // Runs on every path, so each call's location becomes the baseline for the next.
            lastLocation = newLocation;
        }
        return true;
    }
}

/*
 * Reports readiness as whatever DeviceSettings.isConnected returns for the Context given at
 * construction. It keeps no state of its own beyond those two references.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

/**
 * Readiness check that delegates to {@link DeviceSettings}.
 */
public final class ServiceAvailabilityChecker implements ReadinessCheck {
    private final Context context;
    private DeviceSettings availabilitySource;

    public ServiceAvailabilityChecker(Context context, DeviceSettings availabilitySource) {
        this.context = context;
        this.availabilitySource = availabilitySource;
    }

    @Override
    public final boolean isReady() {
        return availabilitySource.isConnected(context);
    }
}

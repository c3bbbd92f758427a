/*
 * Reports readiness by asking the injected DeviceSettings whether the service is running for the
 * stored Context, checked again on every isReady call.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

public final class AvailabilityCheck implements ReadinessCheck {
    private final Context context;
    private DeviceSettings deviceSettings;

    public AvailabilityCheck(Context ctx, DeviceSettings agent) {
        this.context = ctx;
        deviceSettings = agent;
    }

    @Override
    public final boolean isReady() {
        return deviceSettings.isServiceRunning(context);
    }
}

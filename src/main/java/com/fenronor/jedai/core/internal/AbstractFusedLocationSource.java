/*
 * Decides whether fused location updates can be used. On first use it creates the provider client
 * and a high-accuracy request, and it falls back to a low-power request when the device's location
 * settings do not allow the first. The client and request are kept in protected fields for
 * subclasses. Each settings check blocks the calling thread until Play services answers.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class AbstractFusedLocationSource extends AbstractChecker {
    protected FusedLocationProviderClient fusedClient;

    protected LocationRequest locationRequest;

    private final DeviceSettings permissionChecker;

    private Context context;

    public AbstractFusedLocationSource(Context context, DeviceSettings permissionChecker) {
        super();

        this.context = context;
        this.permissionChecker = permissionChecker;
    }


    @Override
    public final boolean isEnabled() {
        boolean settingEnabled = true;
        if (this.fusedClient == null || this.locationRequest == null) {
            // While the client or request is missing, a false result from isBatteryLow makes
            // isEnabled return false without creating anything.
            if (!this.permissionChecker.isBatteryLow(this.context)) {
                return false;
            }
            this.fusedClient = LocationServices.getFusedLocationProviderClient(context);

            this.locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        // The low-power request replaces the high-accuracy one in the field, so later calls check
        // the low-power request first.
        if (!isLocationSettingsSatisfied()) {
            this.locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_LOW_POWER);

            settingEnabled = isLocationSettingsSatisfied();
        }

        return this.fusedClient != null
                && this.locationRequest != null
                && settingEnabled;
    }

    private boolean isLocationSettingsSatisfied() {
        LocationSettingsRequest builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(this.locationRequest).build();

        Task<LocationSettingsResponse> locationTask = LocationServices.getSettingsClient(context).checkLocationSettings(builder);

        try {
            // Tasks.await blocks until the check finishes; any failure, including a settings
            // exception or a call from the main thread, counts as not usable.
            return Tasks.await(locationTask).getLocationSettingsStates().isLocationUsable();
        } catch (Throwable e) {
            return false;
        }
    }
}

package com.dravonex.myspeedometer;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The host's LocationManager with the platform's GpsStatus rule: the GpsStatus listener calls are
 * refused only for apps that target above Android 11 (30). Robolectric refuses them at any API
 * level above 30, whatever the app targets. The satellites a fix uses come from setGnssStatus.
 */
@Implements(LocationManager.class)
public class ShadowGpsStatusLocationManager extends ShadowLocationManager {
    private final List<GpsStatus.Listener> gpsStatusListeners = new ArrayList<>();
    private GnssStatus gnssStatus;

    private static void checkTarget() {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R) {
            throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
        }
    }

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        checkTarget();
        if (!gpsStatusListeners.contains(listener)) {
            gpsStatusListeners.add(listener);
        }
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        checkTarget();
        gpsStatusListeners.remove(listener);
    }

    @Override
    public List<GpsStatus.Listener> getGpsStatusListeners() {
        return new ArrayList<>(gpsStatusListeners);
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        checkTarget();
        return gnssStatus == null ? status : GpsStatus.create(gnssStatus, 0);
    }

    /** Sets the satellites, as the GPS engine reports them, and tells the GpsStatus listeners. */
    public void setGnssStatus(GnssStatus status) {
        gnssStatus = status;
        for (GpsStatus.Listener l : getGpsStatusListeners()) {
            l.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }
}

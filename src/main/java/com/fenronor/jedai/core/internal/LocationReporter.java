/*
 * Declares a location reporter that is switched per provider and pushes samples to registered
 * Listener callbacks, inheriting listener handling from TaskListener.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

public interface LocationReporter extends TaskListener<LocationReporter.Listener> {

    /**
     * Each callback carries a time, a location age, the Location and provider name; success paths
     * add activity and sensor accuracy, failure carries an error code instead.
     */
    interface Listener {
        void onSampleAdded(long t, long lastKnownLocationAge, Location location, String provider, int activity,
                           int activityConfidence, int sensorAccuracyLevel);

        void onSampleUpdated(long t, long age, Location location, String provider, int activity, int activityConfidence, int sensorAccuracyLevel);

        void onSampleFailed(long date, long lastKnownAge, Location location, String provider, int errorCode);
    }

    /**
     * GPS and network sources are toggled independently in one call.
     */
    void setEnabled(boolean gps, boolean network);
}

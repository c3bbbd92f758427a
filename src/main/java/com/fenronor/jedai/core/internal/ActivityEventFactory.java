/*
 * Builds activity events from an optional Android Location, turning it into a latitude/longitude
 * Point, or passing a null point when no location is given.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.common.activity.ActivityInVehicleEvent;
import com.fenronor.jedai.common.poi.Point;

import javax.inject.Inject;

public final class ActivityEventFactory {
    /**
     * Arguments are forwarded in parameter order, and a final 0 is appended as the last
     * constructor argument.
     */
    public static ActivityInVehicleEvent createActivityInVehicleEvent(Location location, long timestamp, boolean inVehicle, int inVehicleConfidence, int deviceActivity, int deviceActivityConfidence) {
        Point point = null;
        if (location != null) {
            point = new Point(location.getLatitude(), location.getLongitude());
        }
        return new ActivityInVehicleEvent(timestamp, point, inVehicle, inVehicleConfidence, deviceActivity, deviceActivityConfidence, 0);
    }

    /**
     * The ActivityEvent constructor receives deviceActivity before inVehicleConfidence, the
     * reverse of this method's parameter order, and no activity confidence is passed.
     */
    public static ActivityEvent createActivityEvent(Location location, long timestamp, boolean inVehicle, int inVehicleConfidence, int deviceActivity) {
        Point point = null;
        if (location != null) {
            point = new Point(location.getLatitude(), location.getLongitude());
        }
        return new ActivityEvent(timestamp, point, inVehicle, deviceActivity, inVehicleConfidence);
    }

    @Inject
    public ActivityEventFactory() {
    }
}

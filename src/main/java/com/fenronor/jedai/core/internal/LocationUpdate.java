/*
 * Holds the latest Location and refreshes the inherited timestamp on each set.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

final public class LocationUpdate extends TimestampedSensor {

    public final void setLocation(Location loc) {
        super.updateTimestamp();
        location = loc;
    }

    public Location location;
}

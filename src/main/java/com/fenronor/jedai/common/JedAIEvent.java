package com.fenronor.jedai.common;

import com.fenronor.jedai.common.poi.Point;

/**
 * An event passed to a {@link JedAIEventListener}. The type is one of the bits that
 * {@link EventConfig#getEventTypes()} selects: 1 visit start, 2 visit end, 4 geofence enter,
 * 8 geofence exit, 16 activity start, 32 activity end.
 */
public abstract class JedAIEvent {
    private final long mTimestamp;
    private final Point mLocation;
    private final long mType;

    protected JedAIEvent(long timestamp, Point location, long type) {
        mTimestamp = timestamp;
        mLocation = location;
        mType = type;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public Point getLocation() {
        return mLocation;
    }

    public long getType() {
        return mType;
    }
}

/*
 * Holds one timestamped position on a trip route; Trip.getTripRoutePoints builds one per location
 * row it reads, in the cursor's order.
 */
package com.fenronor.jedai.common.trip;

/**
 * A location passed on a trip.
 */
public class TripRoutePoint {
    private final long mTimestamp;
    private final double mLatitude;
    private final double mLongitude;

    public TripRoutePoint(long timestamp, double latitude, double longitude) {
        mTimestamp = timestamp;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}

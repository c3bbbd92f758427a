package com.fenronor.jedai.common.trip;

import com.fenronor.jedai.common.poi.Point;

import java.util.List;

/**
 * Trips that start in one cluster of locations and stop in another; the locations are the
 * cluster centers.
 */
public class ClusteredTrip {
    private final Point mStartLocation;
    private final Point mStopLocation;
    private final List<Trip> mTrips;

    public ClusteredTrip(Point startLocation, Point stopLocation, List<Trip> trips) {
        mStartLocation = startLocation;
        mStopLocation = stopLocation;
        mTrips = trips;
    }

    public Point getStartLocation() {
        return mStartLocation;
    }

    public Point getStopLocation() {
        return mStopLocation;
    }

    public List<Trip> getTrips() {
        return mTrips;
    }
}

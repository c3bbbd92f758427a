package com.fenronor.jedai.common.trip;

import android.database.Cursor;

import com.fenronor.jedai.common.poi.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored trip; its route is read from the recorded locations when asked for.
 */
public class Trip {
    /**
     * The accuracy, in meters, a recorded location needs to be part of the route; the trip
     * distance is computed with the same limit.
     */
    private static final float ROUTE_ACCURACY_THRESHOLD = 120;

    private final TripModel mTripModel;
    private final LocationsProvider mLocationsProvider;

    public Trip(TripModel tripModel, LocationsProvider locationsProvider) {
        mTripModel = tripModel;
        mLocationsProvider = locationsProvider;
    }

    public Point getStartLocation() {
        return new Point(mTripModel.getStartLatitude(), mTripModel.getStartLongitude());
    }

    public Point getStopLocation() {
        return new Point(mTripModel.getStopLatitude(), mTripModel.getStopLongitude());
    }

    public long getStartTimestamp() {
        return mTripModel.getStartTimestamp();
    }

    public long getStopTimestamp() {
        return mTripModel.getStopTimestamp();
    }

    public long getStartTimestampLocal() {
        return mTripModel.getStartTimestampLocal();
    }

    public long getStopTimestampLocal() {
        return mTripModel.getStopTimestampLocal();
    }

    /**
     * @return the route from the start to the stop location, or null when no locations were found
     */
    public List<TripRoutePoint> getTripRoutePoints() {
        Cursor cursor = mLocationsProvider.getLocations(getStartTimestamp(), getStopTimestamp(),
                getStartLocation(), getStopLocation(), ROUTE_ACCURACY_THRESHOLD);
        if (cursor == null) {
            return null;
        }
        try {
            int timeIndex = cursor.getColumnIndexOrThrow(LocationsProvider.LOCATION_COLUMNS[0]);
            int latitudeIndex = cursor.getColumnIndexOrThrow(LocationsProvider.LOCATION_COLUMNS[1]);
            int longitudeIndex = cursor.getColumnIndexOrThrow(LocationsProvider.LOCATION_COLUMNS[2]);
            List<TripRoutePoint> points = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                points.add(new TripRoutePoint(cursor.getLong(timeIndex), cursor.getDouble(latitudeIndex),
                        cursor.getDouble(longitudeIndex)));
            }
            return points;
        } finally {
            cursor.close();
        }
    }
}

package com.fenronor.jedai.common.trip;

import android.database.Cursor;

import com.fenronor.jedai.common.poi.Point;

/**
 * Gives the locations recorded between two times, as a cursor over {@link #LOCATION_COLUMNS}.
 */
public interface LocationsProvider {
    String[] LOCATION_COLUMNS = new String[]{"LocationTime", "Latitude", "Longitude", "Provider"};

    /**
     * @param startPoint when not null, added as the first location
     * @param endPoint   when not null, added as the last location
     * @param threshold  the accuracy, in meters, a recorded location must meet
     * @return the locations in time order, or null when there are none
     */
    Cursor getLocations(long startTime, long endTime, Point startPoint, Point endPoint, float threshold);
}

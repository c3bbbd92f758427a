/*
 * Extends LocationsProvider with storage and lookups for clustered trips, trips in a time range
 * and activity counts by type.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.trip.LocationsProvider;
import com.fenronor.jedai.common.trip.TripModel;

import java.util.List;

public interface TripLocationsProvider extends LocationsProvider  {
  /**
   * As an interface field this is implicitly public static final; the reference is fixed, but any
   * caller can still change its four column names.
   */
  String[] locationColumns = new String[]{"LocationTime", "Latitude", "Longitude", "Provider"};

  long saveClusteredTrip(
          long startTime,
          long endTime,
          long intervalStartTime,
          long intervalEndTime,
          Point fromLocation,
          Point toLocation,
          int type);

  List<ClusteredTrip> getClusteredTrips(long timeFrom, long timeTo, int status);

  List<TripModel> getTripsInRange(long timeFrom, long timeTo);

  int countActivitiesByType(int value, FlightType stay);
}

package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scores pois by how many points of the location's accuracy circle, and its center, fall inside
 * each poi's polygon.
 */
@Singleton
public final class PoiScorer {

  // Approximate degrees of latitude per kilometer
  private static final double                          METER_PER_DEGREE    = 0.0090437173295711;

  // Sampling size for the Location
  private static final int                             SAMPLE_SIZE         = 16;

  // Full circle in radians
  private static final double      DOUBLE_PI = Math.PI * 2;

  // Sampling step in radians for location, i.e. SAMPLING_STEP * SAMPLE_SIZE = DOUBLE_PI
  private static final double SAMPLING_STEP = DOUBLE_PI / SAMPLE_SIZE;

  // Extra weight of the location's center point
  private static final int                             CENTER_POINT_BIAS   = 4;

  @Inject
  public PoiScorer() {

  }

  /**
   * Scores the {@linkplain Poi} objects according to the given location uncertainty.
   * 
   * @param location
   *          The {@linkplain Location} that is to be used to score the pois.
   * @param candidates
   *          A collection of pois to be scored by the given location.
   */
  public static Map<Poi, Float> scorePois(Location location,
                                          List<Poi> candidates) {
    Map<Poi, Float> scoredPois = new HashMap<Poi, Float>();
    double locationRadiusDegree = (location.getAccuracy() / 1000.0F) * METER_PER_DEGREE;

    // define points on a circle around the central location
    double locationLatitude = location.getLatitude();
    double locationLongitude = location.getLongitude();

    Point tempPoint;
    for (Poi poi : candidates) {
      if (poi.getPolygon() == null) {
        continue;
      }
      int count = 0;
      
      // Count the circle points inside the polygon
      for (int i = 0; i < SAMPLE_SIZE; i++) {
        tempPoint = new Point(locationLatitude + locationRadiusDegree * Math.cos(i * SAMPLING_STEP), 
                              locationLongitude + locationRadiusDegree * Math.sin(i * SAMPLING_STEP));
        if (poi.getPolygon().contains(tempPoint)) {
          count++;
        }
      }
      
      // The center point counts extra
      if (poi.getPolygon().contains(new Point(location.getLatitude(), location.getLongitude()))) {
        count += CENTER_POINT_BIAS;
      }
      if (count != 0) {
        scoredPois.put(poi, ((float) count / (SAMPLE_SIZE + CENTER_POINT_BIAS)));
      }
      
    }
    return scoredPois;
  }
}

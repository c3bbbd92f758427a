package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.Visit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Distance checker for visits
 */
@Singleton
public final class VisitDistanceChecker {
  private static final double DISTANCE = 120000.0;

  @Inject
  public VisitDistanceChecker() {
  }

  /**
   * Checks whether a visit lies farther than {@link #DISTANCE} meters from a point.
   *
   * @param existingVisit the visit
   * @param newVisit      the point to compare with
   * @return true if both are non-null and farther apart than {@link #DISTANCE} meters, false otherwise
   */
  public static boolean isBeyondRange(Visit existingVisit, Point newVisit) {
    if ((existingVisit == null) || (newVisit == null)) {
      return false;
    }
    float[] results = new float[1];
    Location.distanceBetween(existingVisit.getLatitude(), existingVisit.getLongitude(), newVisit.getLatitude(), newVisit.getLongitude(), results);
    return results[0] > DISTANCE;
  }
}

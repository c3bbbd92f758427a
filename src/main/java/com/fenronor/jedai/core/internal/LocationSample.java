/*
 * LocationReading backed by an Android Location plus fields kept beside it. Position, altitude,
 * accuracy, speed, bearing and provider are read live from the wrapped Location. Time, elapsed
 * time, fix type, tag and distance come from this object's own fields.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

public final class LocationSample implements LocationReading {

  /**
   * Must be set before any delegating getter is called, or those getters throw
   * NullPointerException.
   */
  Location location;
  /**
   * Package-private with no setters, so only code in this package can assign these fields.
   */
  long time;
  String sourceName;
  int fixType;
  long elapsedTime;
  double distanceMeters;
  String tag;

  @Override
  public final long getElapsedTime() {
    return elapsedTime;
  }

  @Override
  public final long getTime() {
    return time;
  }

  @Override
  public final double getLatitude() {
    return location.getLatitude();
  }

  @Override
  public final double getLongitude() {
    return location.getLongitude();
  }

  @Override
  public final double getAltitude() {
    return location.getAltitude();
  }

  @Override
  public final double getAccuracy() {
    // Location reports accuracy, speed and bearing as float, which are widened to double here.
    return location.getAccuracy();
  }

  @Override
  public final double getSpeed() {
    return location.getSpeed();
  }

  @Override
  public final double getBearing() {
    return location.getBearing();
  }

  @Override
  public final String getProvider() {
    return location.getProvider();
  }

  @Override
  public final String getTag() {
      return tag;
  }

  @Override
  public final double getDistanceMeters() {
    return distanceMeters;
  }

  @Override
  public final int getFixType() {
    return fixType;
  }
}

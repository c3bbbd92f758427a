/*
 * Supplies LocationChangeDetector objects for injection: create always hands back the one shared
 * factory, while each get call builds a new detector.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class LocationChangeDetectorFactory implements Factory<LocationChangeDetector> {
  private static final LocationChangeDetectorFactory INSTANCE = new LocationChangeDetectorFactory();

  public static LocationChangeDetectorFactory create() {
    return INSTANCE;
  }

  @Override
  public LocationChangeDetector get() {
    return new LocationChangeDetector();
  }
}

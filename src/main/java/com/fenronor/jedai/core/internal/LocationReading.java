/*
 * Read-only view of one location fix: position, motion, accuracy, timestamps, source, tag and
 * distance.
 */
package com.fenronor.jedai.core.internal;

public interface LocationReading {
    long getElapsedTime();
    long getTime();
    double getLatitude();
    double getLongitude();
    double getAltitude();
    double getAccuracy();
    double getSpeed();
    double getBearing();
    int getFixType();
    String getProvider();
    String getTag();
    double getDistanceMeters();
}

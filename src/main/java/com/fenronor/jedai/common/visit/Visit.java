/*
 * Describes a visit with enter and exit times in two forms, position, accuracy, altitude, SIM and
 * network countries and its point of interest, and restores it from a database cursor plus a Poi.
 */
package com.fenronor.jedai.common.visit;

import android.database.Cursor;

import com.fenronor.jedai.common.poi.Poi;

public interface Visit {
    long getId();
    long getEnterDateTime();
    long getExitDateTime();
    double getLatitude();
    double getLongitude();
    int getAccuracy();
    long getPoiId();
    int getPoiAlgorithmType();
    double getAltitude();
    String getSimCountry();
    String getNetCountry();
    Poi getPoiModel();
    long getEnterDateTimeLocal();
    long getExitDateTimeLocal();

    void restore(Cursor cursor, Poi poi);
    @Override
    boolean equals(Object o);
    @Override
    String toString();
}

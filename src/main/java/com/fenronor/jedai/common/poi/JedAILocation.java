/*
 * Holds a Point together with an integer accuracy and a double altitude, with no setters after
 * construction. equals compares all three fields, hashCode mixes only accuracy and altitude, and
 * toString joins the three with spaces.
 */
package com.fenronor.jedai.common.poi;

import java.io.Serializable;

public class JedAILocation implements Serializable {
    private static final long serialVersionUID = 3L;
    private Point mPoint;
    private int mAccuracy;
    private double mAltitude;

    public JedAILocation(Point point, int accuracy, double altitude) {
        this.mPoint = point;
        this.mAccuracy = accuracy;
        this.mAltitude = altitude;
    }

    public Point getPoint() {
        return mPoint;
    }

    public int getAccuracy() {
        return mAccuracy;
    }

    public double getAltitude() {
        return mAltitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JedAILocation location = (JedAILocation) o;

        if (getAccuracy() != location.getAccuracy()) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits bits hashed below.
        if (Double.compare(location.getAltitude(), getAltitude()) != 0) return false;
        return getPoint() != null ? getPoint().equals(location.getPoint()) : location.getPoint() == null;
    }

    @Override
    public int hashCode() {
        // Point is left out so the hash stays consistent with equals whatever Point defines.
        long bits = Double.doubleToLongBits(getAltitude());
        // Folds the 64-bit altitude into 32 bits by XORing its high and low halves, then adds 31
        // times the accuracy.
        return 31 * getAccuracy() + (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return mPoint + " " + getAccuracy() + " " + getAltitude();
    }

}

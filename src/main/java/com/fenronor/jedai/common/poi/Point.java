/*
 * Holds an immutable latitude-longitude pair with value equality, which Line and Polygon rely on
 * when comparing sides.
 */
package com.fenronor.jedai.common.poi;

import java.io.Serializable;

/**
 * A latitude-longitude pair.
 */
public class Point implements Serializable {
    private static final long serialVersionUID = 1L;
    private final double mLatitude;
    private final double mLongitude;

    public Point(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Point point = (Point) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with the bit-based hashCode.
        return Double.compare(point.mLatitude, mLatitude) == 0
                && Double.compare(point.mLongitude, mLongitude) == 0;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit pattern into 32 bits by XOR of its halves, as Double.hashCode does,
        // then combines them as 31 * latitude hash + longitude hash.
        long temp = Double.doubleToLongBits(mLatitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(mLongitude);
        return 31 * result + (int) (temp ^ (temp >>> 32));
    }

    @Override
    public String toString() {
        return "(" + mLatitude + ", " + mLongitude + ")";
    }
}

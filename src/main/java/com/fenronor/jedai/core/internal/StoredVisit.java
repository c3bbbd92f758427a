/*
 * Holds one visit record: entry and exit times in two forms, position, accuracy, linked POI and
 * country codes. It is filled either by the full constructor from a Poi or, after the no-argument
 * constructor, by restore reading thirteen Cursor columns by position. Both paths finish in
 * resolvePoiId, so poiId follows the attached Poi. equals compares every field, while hashCode
 * mixes only the id, the two non-local times and the coordinates, so equal objects still hash
 * alike. toString builds its text from strings produced by decode.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;

/**
 * Internal visit model.
 */
public class StoredVisit implements Visit {
    // Key and encoded character table used by decode()
    private static long stringKey = -121978650630730475L;
    /**
     * decode reads characters from offset to offset+length-1, and each toString label uses its own
     * range.
     */
    private static char[] encodedStrings = {};

    /**
     * Neither constructor sets this, so a visit keeps -1 until restore reads column 0.
     */
    long visitId = -1L;

    long enterDateTime, exitDateTime, enterDateTimeLocal, exitDateTimeLocal;
    double latitude, longitude, altitude;
    int accuracy;
    Poi poi;
    /**
     * Taken from the Poi in the constructor but from column 2 in restore, where it is not checked
     * against the Poi passed in.
     */
    private int poiAlgorithmType;
    private long poiId;
    String netCountry, simCountry;

    /**
     * Used before restore; until then the fields keep their defaults (0, 0.0, null), except
     * visitId, which is -1.
     */
    public StoredVisit() {
    }

    public StoredVisit(final long enterDateTime,
                       final long exitDateTime,
                       final long enterDateTimeLocal,
                       final long exitDateTimeLocal,
                       final double latitude,
                       final double longitude,
                       final double altitude,
                       final int accuracy,
                       final Poi poi,
                       String netCountry,
                       String simCountry) {
        this.enterDateTime = enterDateTime;
        this.exitDateTime = exitDateTime;
        this.enterDateTimeLocal = enterDateTimeLocal;
        this.exitDateTimeLocal = exitDateTimeLocal;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.poi = poi;
        this.netCountry = netCountry;
        this.simCountry = simCountry;
        // -1 marks a visit built without a Poi.
        poiAlgorithmType = poi == null ? -1 : poi.getAlgorithmType();
        // Must run after poi is assigned, because it reads that field.
        resolvePoiId();
    }

    @Override
    public long getId() {
        return visitId;
    }

    @Override
    public int getPoiAlgorithmType() {
        return poiAlgorithmType;
    }

    @Override
    public long getEnterDateTime() {
        return enterDateTime;
    }

    @Override
    public long getExitDateTime() {
        return exitDateTime;
    }

    @Override
    public long getEnterDateTimeLocal() {
        return enterDateTimeLocal;
    }

    @Override
    public long getExitDateTimeLocal() {
        return exitDateTimeLocal;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public int getAccuracy() {
        return accuracy;
    }

    @Override
    public Poi getPoiModel() {
        return poi;
    }

    @Override
    public long getPoiId() {
        return poiId;
    }

    @Override
    public String getNetCountry() {
        return netCountry;
    }

    @Override
    public String getSimCountry() {
        return simCountry;
    }

    @Override
    public void restore(final Cursor cursor, final Poi poi) {
        // Column positions are fixed here, so any query feeding restore must select the columns in
        // exactly this order.
        visitId = cursor.getLong(0);
        poiId = cursor.getLong(1);
        poiAlgorithmType = cursor.getInt(2);
        enterDateTime = cursor.getLong(3);
        exitDateTime = cursor.getLong(4);
        enterDateTimeLocal = cursor.getLong(5);
        exitDateTimeLocal = cursor.getLong(6);
        latitude = cursor.getDouble(7);
        longitude = cursor.getDouble(8);
        altitude = cursor.getDouble(9);
        accuracy = cursor.getInt(10);
        netCountry = cursor.getString(11);
        simCountry = cursor.getString(12);
        this.poi = poi;
        // Replaces the poiId read from column 1 with the Poi's id. A null Poi, or one whose id is
        // 0, gives -1.
        resolvePoiId();
    }

    @Override
    public String toString() {
        // Each label comes from decode with its own length, key and offset. The two country values
        // also get a closing quote appended after them.
        return decode(14, '\0', 138).intern() + visitId +
                decode(17, '\u7942', 152).intern() + enterDateTime +
                decode(16, '\u321d', 169).intern() + exitDateTime +
                decode(22, '\u6e6f', 185).intern() + enterDateTimeLocal +
                decode(21, '\u3c7c', 207).intern() + exitDateTimeLocal +
                decode(12, '\u51c2', 228).intern() + latitude +
                decode(13, '\0', 240).intern() + longitude +
                decode(12, '\0', 253).intern() + altitude +
                decode(12, '\0', 265).intern() + accuracy +
                decode(7, '\0', 277).intern() + poi +
                decode(9, '\u899a', 284).intern() + poiId +
                decode(20, '\u5822', 293).intern() + poiAlgorithmType +
                decode(15, '\u9f68', 313).intern() + netCountry + '\'' +
                decode(15, '\ua690', 328).intern() + simCountry + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The exact-class check means a subclass instance never equals a StoredVisit.
        if (other == null || getClass() != other.getClass()) return false;
        StoredVisit o = (StoredVisit) other;
        if (visitId != o.getId()) return false;
        if (getEnterDateTime() != o.getEnterDateTime()) return false;
        if (getExitDateTime() != o.getExitDateTime()) return false;
        if (getEnterDateTimeLocal() != o.getEnterDateTimeLocal()) return false;
        if (getExitDateTimeLocal() != o.getExitDateTimeLocal()) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(o.getLatitude(), getLatitude()) != 0) return false;
        if (Double.compare(o.getLongitude(), getLongitude()) != 0) return false;
        if (Double.compare(o.getAltitude(), getAltitude()) != 0) return false;
        if (getAccuracy() != o.getAccuracy()) return false;
        if (getPoiId() != o.getPoiId()) return false;
        if (getPoiAlgorithmType() != o.getPoiAlgorithmType()) return false;
        if (poi != null ? !poi.equals(o.getPoiModel()) : o.getPoiModel() != null) return false;

        if (getNetCountry() != null ? !getNetCountry().equals(o.getNetCountry()) : o.getNetCountry() != null) {
            return false;
        }
        return getSimCountry() != null ? getSimCountry().equals(o.getSimCountry()) : o.getSimCountry() == null;
    }

    @Override
    public int hashCode() {
        // Folds 64 bits into 32 by XOR-ing the high and low halves, the same way Long.hashCode
        // does. For example, visitId 1L<<32 gives (int)(0x100000000 ^ 1) = 1.
        int result = (int) (visitId ^ (visitId >>> 32));
        result = 31 * result + (int) (enterDateTime ^ (enterDateTime >>> 32));
        result = 31 * result + (int) (exitDateTime ^ (exitDateTime >>> 32));
        long latitudeBits = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (latitudeBits ^ (latitudeBits >>> 32));
        long longitudeBits = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (longitudeBits ^ (longitudeBits >>> 32));
        return result;
    }

    private void resolvePoiId() {
        // A Poi with id 42 gives 42. A Poi with id 0 is treated like no Poi and gives -1.
        poiId = poi == null ? -1 : (poi.getId() != 0 ? poi.getId() : -1);
    }

    static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each stored char is XOR-ed with index times stringKey and with key, and the cast
            // keeps the low 16 bits. Requires offset+length to be no larger than
            // encodedStrings.length; otherwise an ArrayIndexOutOfBoundsException is thrown.
            chars[index] = (char) (int) (encodedStrings[offset + index] ^ index * stringKey ^ key);
        }
        return new String(chars);
    }
}

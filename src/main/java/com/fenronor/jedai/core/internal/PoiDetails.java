/*
 * Mutable holder for a point of interest, combining address parts, a timestamped position with
 * altitude, speed and accuracy, an active flag, a score, a count, a type and a list of Points. It
 * can be built empty, copied from another instance, or filled from a full argument list. equals
 * compares every field and the list, treating two nulls as equal.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.Point;

import java.util.List;

public class PoiDetails {

    public String name;
    public String street;
    public String city;
    public String region;
    public String country;
    public String postalCode;
    public long timestamp;
    public double latitude;
    public double longitude;
    public double altitude;
    public double speed;
    public double accuracy;
    public boolean active;

    public double score;
    public int count;
    public int type;

    /**
     * Only the reference is stored, so the copy constructor and the full constructor share the
     * caller's list.
     */
    public List<Point> points;

    public PoiDetails() {

    }

    /**
     * Copies field by field; the strings and the points list are shared rather than duplicated, so
     * a change to the list through either object shows in both, and a null input throws
     * NullPointerException.
     */
    public PoiDetails(PoiDetails input) {
        this.name = input.name;
        this.street = input.street;
        this.city = input.city;
        this.region = input.region;
        this.country = input.country;
        this.postalCode = input.postalCode;
        this.timestamp = input.timestamp;
        this.latitude = input.latitude;
        this.longitude = input.longitude;
        this.altitude = input.altitude;
        this.speed = input.speed;
        this.accuracy = input.accuracy;
        this.active = input.active;
        this.score = input.score;
        this.count = input.count;
        this.type = input.type;
        this.points = input.points;
    }

    /**
     * Takes no speed argument, so speed is always 0 here; note that altitude comes before accuracy
     * in the parameter order.
     */
    public PoiDetails(String name, String street, String city, String region, String country, String postalCode, long timestamp, double latitude, double longitude, double altitude, double accuracy, boolean isActive, double score, int count, int type, List<Point> points) {
        this.name = name;
        this.street = street;
        this.city = city;
        this.region = region;
        this.country = country;
        this.postalCode = postalCode;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = 0;
        this.accuracy = accuracy;
        this.active = isActive;
        this.score = score;
        this.count = count;
        this.type = type;
        this.points = points;
    }

    public final boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PoiDetails that = (PoiDetails) o;

        // Null-safe string check: two nulls match, a null against a non-null does not, and
        // otherwise String.equals decides.
        if (name != null ? !name.equals(that.name) : that.name != null){
            return false;
        }
        if (timestamp != that.timestamp) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN matches NaN while 0.0 and -0.0 count as
        // different values.
        if (Double.compare(that.latitude, latitude) != 0) {
            return false;
        }
        if (Double.compare(that.longitude, longitude) != 0) {
            return false;
        }
        if (Double.compare(that.altitude, altitude) != 0) {
            return false;
        }
        if (Double.compare(that.speed, speed) != 0) {
            return false;
        }
        if (Double.compare(that.accuracy, accuracy) != 0) {
            return false;
        }
        if (active != that.active) {
            return false;
        }
        if (Double.compare(that.score, score) != 0) {
            return false;
        }
        if (count != that.count) {
            return false;
        }

        if (street != null ? !street.equals(that.street) : that.street != null) {
            return false;
        }
        if (country != null ? !country.equals(that.country) : that.country != null) {
            return false;
        }
        if (region != null ? !region.equals(that.region) : that.region != null) {
            return false;
        }
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        // Returns false when exactly one of the lists is null; if both are null the check passes,
        // and if both are present the next line compares them element by element through
        // List.equals.
        if (((points == null) && (that.points != null)) || ((points != null) && (that.points == null))) {
            return false;
        }
        if ((points != null) && (!points.equals(that.points))) {
            return false;
        }

        // city is compared last, with the same null rule as the other strings.
        return city != null ? city.equals(that.city) : that.city == null;
    }
}

// Stand-in for Google Maps (com.google.android.gms.maps.model): the map is drawn by Google Play
// services, a host program and renderer that can't run here. Only the members the app calls.
package com.google.android.gms.maps.model;

/** A point on the earth in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

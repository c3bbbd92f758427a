// Stand-in for Google Maps (com.google.android.gms.maps.model): the map is drawn by Google Play
// services, a host program and renderer that can't run here. Only the members the app calls.
package com.google.android.gms.maps.model;

/** A marker's place and texts, as given to GoogleMap.addMarker. */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}

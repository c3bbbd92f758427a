// Stand-in for Google Maps (com.google.android.gms.maps): the map is drawn by Google Play services,
// a host program and renderer that can't run here. Only the members the app calls.
package com.google.android.gms.maps;

/** Told when a map handed out by {@link SupportMapFragment#getMapAsync} is ready to use. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

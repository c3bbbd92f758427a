// Stand-in for Google Maps (com.google.android.gms.maps): the map is drawn by Google Play services,
// a host program and renderer that can't run here. Only the members the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move made by {@link CameraUpdateFactory} and applied by {@link GoogleMap#moveCamera}:
 * either a target (with a zoom, or NaN to keep the map's zoom) or bounds to fit with a padding.
 */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}

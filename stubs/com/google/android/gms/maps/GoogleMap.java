// Stand-in for Google Maps (com.google.android.gms.maps): the map is drawn by Google Play services,
// a host program and renderer that can't run here. This map draws nothing; it keeps what it is given
// (markers, polylines, traffic flag, camera) so it can be read back.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map handed out by {@link SupportMapFragment#getMapAsync}. */
public final class GoogleMap {
    private static final float MAX_ZOOM = 21f;

    private final SupportMapFragment fragment;
    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    private boolean trafficEnabled;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 0f;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<PolylineOptions> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    /**
     * Moves the camera at once. Bounds are centred; the zoom is the largest that fits them inside
     * the map's view less the padding (kept as it was while the view has no size yet).
     */
    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = Math.max(0f, Math.min(MAX_ZOOM, update.zoom));
        }
        if (update.bounds != null) {
            View view = fragment.getView();
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                cameraZoom = fitZoom(update.bounds, update.padding, view);
            }
        }
    }

    // Web Mercator: at zoom z the whole world is 256 * 2^z dp wide and high.
    private static float fitZoom(LatLngBounds bounds, int padding, View view) {
        float worldDp = 256f * view.getResources().getDisplayMetrics().density;
        double width = Math.max(1, view.getWidth() - 2 * padding);
        double height = Math.max(1, view.getHeight() - 2 * padding);
        double xFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360d;
        double yFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude))
                / (2 * Math.PI);
        double zoom = MAX_ZOOM;
        if (xFraction > 0) {
            zoom = Math.min(zoom, log2(width / (worldDp * xFraction)));
        }
        if (yFraction > 0) {
            zoom = Math.min(zoom, log2(height / (worldDp * yFraction)));
        }
        return (float) Math.max(0d, zoom);
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}

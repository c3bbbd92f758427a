/*
 * Shows one map marker at coordinates passed in the launching intent's "lat" and "lon" extras.
 * onCreate reads the extras and closes the screen with a toast when both are 0.0. Otherwise it
 * attaches a map fragment and requests the map asynchronously. onMapReady then places the marker
 * and centres the camera, using the lat and lon fields set earlier.
 */
package com.dravonex.myspeedometer;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.fabric.sdk.android.Fabric;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    public double lat, lon;
    /**
     * Tag used to find the map fragment again after the activity is recreated, so that a second
     * one is not added.
     */
    private String MAP_FRAGMENT = "map_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        Fabric.with(this, new Crashlytics());

        lat = 0.0;
        lon = 0.0;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lat = bundle.getDouble("lat", 0.0);
            lon = bundle.getDouble("lon", 0.0);
        }

        // Missing extras and the exact point 0,0 both end up here and are treated as having no
        // location.
        if (lat == 0.0 && lon == 0.0) {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.gps_is_off) + "...", Toast.LENGTH_SHORT).show();
            finish();
        } else {

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT);
            // A fragment is created only when none carries the tag, as on first launch; after a
            // rotation the fragment manager has already restored it.
            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment, MAP_FRAGMENT).commit();
            }
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Adds a marker at the given location and moves the camera to it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng myLoc = new LatLng(lat, lon);
        // The marker title puts the label, the latitude and the longitude on separate lines.
        mMap.addMarker(new MarkerOptions().position(myLoc).title(getResources().getString(R.string.my_location) + "\n" + String.valueOf(lat) + "\n" + String.valueOf(lon)));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(myLoc));

    }

}

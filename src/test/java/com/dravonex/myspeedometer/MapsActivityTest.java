/*
 * Starts MapsActivity twice. With lat and lon extras it must put a marker titled with the
 * coordinates and aim the camera there. With no extras it must show a toast and finish.
 */
package com.dravonex.myspeedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    @Test
    public void markerAtGivenPositionElseToastAndClose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class);
        MapsActivity a = Robolectric.buildActivity(MapsActivity.class,
                new Intent(intent).putExtra("lat", 48.85).putExtra("lon", 2.35)).setup().get();
        // The one-slot array lets the lambda hand the map out. getMapAsync calls back only when
        // the main looper runs, hence the idle before the checks.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map_fragment")).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The title is a "My location" line followed by each double in its string form, e.g. 48.85
        // gives "48.85".
        assertEquals("My location\n48.85\n2.35", map[0].getMarkers().get(0).getTitle());
        assertEquals(2.35, map[0].getCameraTarget().longitude, 1e-9);

        // The plain intent carries neither extra, which is the path that ends in the toast.
        MapsActivity none = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        assertEquals("GPS is off...", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}

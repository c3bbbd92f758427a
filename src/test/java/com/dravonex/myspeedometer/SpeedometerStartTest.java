package com.dravonex.myspeedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Menu;
import android.view.View;
import com.github.anastr.speedviewlib.TubeSpeedometer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SpeedometerStartTest {
    private static Speedometer launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Speedometer.class.getName(), launch.getComponent().getClassName());
        Speedometer a = Robolectric.buildActivity(Speedometer.class, launch).setup().get();
        assertNotNull((TubeSpeedometer) a.findViewById(R.id.mySpeedV));
        assertNotNull(a.findViewById(R.id.mySpeed));
        assertNotNull(a.findViewById(R.id.mySpeedTop));
        assertNotNull(a.findViewById(R.id.myCounter));
        assertNotNull(a.findViewById(R.id.btn_record));
        return a;
    }

    @Test
    public void launcherStartsWithItsLayoutAndMenu() {
        Speedometer a = launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.GONE, a.findViewById(R.id.map).getVisibility());
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        assertEquals(7, menu.size());
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land-mdpi")
    public void tabletStartsInLandscapeWithItsMap() {
        Speedometer a = launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.map).getVisibility());
    }
}

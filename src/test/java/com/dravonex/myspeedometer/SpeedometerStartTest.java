/*
 * Checks how the launcher screen starts. launch grants only fine location, asserts the manifest's
 * launcher is Speedometer, builds it from that intent and asserts its main views exist. On a phone
 * the screen must be portrait with the map hidden and seven menu items. With tablet qualifiers it
 * must be landscape with the map shown. A stored full-screen choice must hold across two starts.
 * After the screen is destroyed, its timer must not write counter1.
 */
package com.dravonex.myspeedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import com.github.anastr.speedviewlib.TubeSpeedometer;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpeedometerStartTest {
    private static Speedometer launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Speedometer.class.getName(), launch.getComponent().getClassName());
        Speedometer a = Robolectric.buildActivity(Speedometer.class, launch).setup().get();
        // The cast makes a wrong view type under mySpeedV fail with ClassCastException, not just a
        // missing one.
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
        // RoboMenu starts empty, so every item counted comes from onCreateOptionsMenu.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        assertEquals(7, menu.size());
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land-mdpi")
    public void tabletStartsInLandscapeWithItsMap() {
        // These qualifiers give a 600dp smallest width in landscape, which must pick the landscape
        // orientation and the visible map.
        Speedometer a = launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.map).getVisibility());
    }

    @Test
    public void storedFullScreenChoiceHoldsOnEveryStart() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Speedometer.APP_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt("full_screen", 1).commit();
        // Two starts in one test: each must apply the stored choice and leave it at 1, so starting
        // does not toggle it.
        for (int start = 0; start < 2; start++) {
            Speedometer a = launch();
            assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
            assertEquals(1, prefs.getInt("full_screen", 0));
        }
    }

    @Test
    public void timerStopsWhenTheScreenIsDestroyed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<Speedometer> controller = Robolectric.buildActivity(Speedometer.class).setup();
        // Four seconds pass before teardown so the screen's timer has begun running.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        controller.pause().stop().destroy();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Speedometer.APP_NAME, Context.MODE_PRIVATE);
        // The value is written only after destroy, so a timer still running would overwrite it
        // during the next 15 seconds and fail the check.
        prefs.edit().putLong("counter1", 12345).commit();
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(12345, prefs.getLong("counter1", 0));
    }
}

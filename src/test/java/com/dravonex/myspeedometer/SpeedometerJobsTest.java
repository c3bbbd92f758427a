/*
 * Drives the Speedometer screen through its features. start builds the screen into the shared
 * field a, which text, seconds, satIcon and menu read, so each test calls it first. satellites and
 * fix feed the location manager's shadow, which must be ShadowGpsStatusLocationManager or gps
 * throws ClassCastException. tick, menu, press and fix each run the main looper, so callbacks and
 * posted work have happened before the next assertion. Several checks read the activity's fields
 * directly.
 */
package com.dravonex.myspeedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.github.anastr.speedviewlib.TubeSpeedometer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the main screen, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class SpeedometerJobsTest {
    private Context app;
    private Speedometer a;

    /**
     * Runs before each test, so both location permissions are granted before any screen is built.
     */
    @Before
    public void grantLocation() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the screen and lets the labels of the first seconds pass. */
    private Speedometer start() {
        // setup takes the screen through resume and makes it visible.
        ActivityController<Speedometer> c = Robolectric.buildActivity(Speedometer.class,
                new Intent(app, Speedometer.class)).setup();
        a = c.get();
        tick(4);
        return a;
    }

    /**
     * Advances the paused main looper by whole seconds and runs each task due in that span, so
     * repeating timers fire once for each period that passes.
     */
    private void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Shadow.extract hands back the shadow Robolectric installed for the location service.
     */
    private ShadowGpsStatusLocationManager gps() {
        return Shadow.extract(app.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Builds 14 GPS satellites, svid 1 to 14, each with cn0 30, elevation 45, azimuth 90 and
     * ephemeris and almanac flags set. Only the first used are marked as used in the fix, e.g.
     * used 5 marks svids 1 to 5 and leaves 6 to 14 seen but unused.
     */
    private void satellites(int used) {
        GnssStatus.Builder b = new GnssStatus.Builder();
        for (int i = 1; i <= 14; i++) {
            b.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30f, 45f, 90f, true, true, i <= used, false, 0f, false, 0f);
        }
        // setGnssStatus calls the GpsStatus listeners at once, so the screen has reacted by the
        // time this returns.
        gps().setGnssStatus(b.build());
    }

    /**
     * Speed is in m/s and altitude in metres. Both timestamps come from the current clocks so the
     * fix reads as fresh. The idle runs any delivery that simulateLocation posts.
     */
    private void fix(double lat, double lon, float speed, double alt) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setSpeed(speed);
        l.setAltitude(alt);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps().simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Parses "HH:MM:SS" into seconds, e.g. "00:01:05" gives 65. Text with fewer than three parts
     * throws.
     */
    private int seconds(int id) {
        String[] t = text(id).split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    /**
     * Gives the drawable resource the GPSSignal background was made from, so it can be compared
     * with R.drawable.satN.
     */
    private int satIcon() {
        return shadowOf(((ImageView) a.findViewById(R.id.GPSSignal)).getBackground()).getCreatedFromResId();
    }

    /**
     * Calls the handler directly with a fake item that carries only the id, so no inflated menu is
     * needed. The idle lets posted work such as dialogs run.
     */
    private void menu(int id) {
        a.onOptionsItemSelected(new RoboMenuItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the last dialog shown anywhere in the process, so a test must open its dialog first.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One fix at 10 m/s shows 36 in the default unit (10 × 3.6). A second fix at 5 m/s shows 18
     * while the top speed stays 36. 0.009° of latitude is about 1000 m (0.009 × 111.2 km), shown
     * as 1.0 km on both odometers. Two ticks give a run time of 2 s, so the average is 1000 / 2 ×
     * 3.6 = 1800, within 1. The total time must equal run time plus stopped time.
     */
    @Test
    public void fixesUpdateSpeedsDistancesTimesSatellitesAndBattery() {
        start();
        satellites(5);
        assertEquals(R.drawable.sat2, satIcon());
        fix(45.0, 7.0, 10f, 250);
        tick(1);
        assertEquals("36", text(R.id.mySpeed));
        assertEquals(36f, ((TubeSpeedometer) a.findViewById(R.id.mySpeedV)).getSpeed(), 0.01f);
        assertEquals("36", text(R.id.mySpeedTop));
        fix(45.009, 7.0, 5f, 260);  // about 1 km north
        tick(1);
        assertEquals("18", text(R.id.mySpeed));
        assertEquals("36", text(R.id.mySpeedTop));
        assertEquals("1.0 km", text(R.id.myCounter));
        assertEquals("1.0 km", text(R.id.myCounter2));
        assertEquals("00:00:02", text(R.id.RTime));
        assertEquals(seconds(R.id.TTime), seconds(R.id.RTime) + seconds(R.id.STime));
        assertEquals(1000.0 / 2 * 3.6, Double.parseDouble(text(R.id.mySpeedAvg)), 1.0);
        assertEquals(250.0, a.minAlt, 0.0);
        assertEquals(260.0, a.maxAlt, 0.0);

        // The broadcast carries level 45 of scale 100. The idle delivers it to the screen's
        // receiver, which shows "45 %".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45 %", text(R.id.BatteryPer));
    }

    /**
     * Pairs of satellites used and expected icon: 0 to 2 give sat0, 3 to 4 sat1, 5 sat2, 7 to 8
     * sat3, 9 to 12 sat4 and 13 sat5. HasSignal must be true from 3 used upward.
     */
    @Test
    public void satelliteBands() {
        start();
        int[][] bands = {{0, R.drawable.sat0}, {2, R.drawable.sat0}, {3, R.drawable.sat1}, {4, R.drawable.sat1},
                {5, R.drawable.sat2}, {7, R.drawable.sat3}, {8, R.drawable.sat3}, {9, R.drawable.sat4},
                {12, R.drawable.sat4}, {13, R.drawable.sat5}};
        for (int[] band : bands) {
            satellites(band[0]);
            assertEquals("satellites " + band[0], band[1], satIcon());
            assertEquals(band[0] > 2, a.HasSignal);
        }
    }

    /**
     * Unit indexes 0 to 4 match the m, ft, km, mi and nmi distance strings. For 12345 m: 12345 /
     * 1609.344 ≈ 7.67, shown as 7.7 mi; 12345 / 1852 ≈ 6.67, shown as 6.7 nmi. The speeds are what
     * 10 m/s must convert to in each unit.
     */
    @Test
    public void unitConversionsOfSpeedAndDistance() {
        start();
        a.totalmeters = 12345;
        String[] distances = {"12,345 m", "40,502 ft", "12.3 km", "7.7 mi", "6.7 nmi"};
        float[] speeds = {10f, 32.8f, 36f, 22.37f, 19.44f};
        for (int unit = 0; unit < 5; unit++) {
            a.SpeedUnit = unit;
            assertEquals(speeds[unit], a.ConvertSpeed(10f), 0.001f);
            a.ShowTotalMeters();
            assertEquals(distances[unit], text(R.id.myCounter));
        }
    }

    /**
     * Pairs of stored text and expected MaxSpeed: empty and 25 give 40, 300 is kept, 999 and 1000
     * give 400. commit writes before it returns, so ReadSettings sees each value.
     */
    @Test
    public void maxSpeedPreferenceIsClampedTo40To400() {
        start();
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        String[][] cases = {{"", "40"}, {"25", "40"}, {"300", "300"}, {"999", "400"}, {"1000", "400"}};
        for (String[] c : cases) {
            prefs.edit().putString("max_speed", c[0]).commit();
            a.ReadSettings();
            assertEquals("max_speed '" + c[0] + "'", Integer.parseInt(c[1]), a.MaxSpeed);
        }
    }

    /**
     * A tap on a value swaps it for its label, and a tap on another view brings the value back.
     * Labels also go back after five ticks, and the dial stays visible throughout.
     */
    @Test
    public void tapShowsLabelsUntilTappedAgainOrAFewTicks() {
        start();
        String value = text(R.id.mySpeedTop);
        a.findViewById(R.id.mySpeedTop).performClick();
        assertEquals(app.getString(R.string.speed_top), text(R.id.mySpeedTop));
        a.findViewById(R.id.TTime).performClick();
        assertEquals(value, text(R.id.mySpeedTop));
        a.findViewById(R.id.myCounter).performClick();
        assertEquals(app.getString(R.string.odometer), text(R.id.myCounter));
        tick(5);
        assertEquals(value, text(R.id.mySpeedTop));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mySpeedV).getVisibility());
    }

    /**
     * The stored odometer is 16093 m and the top speed 10 m/s. Choosing item 3 and OK stores
     * speed_unit 3 and redraws: 16093 / 1609.344 ≈ 9.9996, shown as "10.0 mi", and the top speed
     * shows as "22". Picking item 0 and then Cancel keeps unit 3 and the old text, even after a
     * tick redraws.
     */
    @Test
    public void speedUnitOkStoresAndRedrawsCancelKeepsOld() {
        app.getSharedPreferences(Speedometer.APP_NAME, 0).edit().putLong("counter1", 16093).putFloat("speed_top", 10f).commit();
        start();
        menu(R.id.menu_speed_unit);
        shadowOf(dialog()).clickOnItem(3);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, app.getSharedPreferences(Speedometer.APP_NAME, 0).getInt("speed_unit", -1));
        assertEquals("22", text(R.id.mySpeedTop));
        assertEquals("10.0 mi", text(R.id.myCounter));

        menu(R.id.menu_speed_unit);
        shadowOf(dialog()).clickOnItem(0);
        press(AlertDialog.BUTTON_NEGATIVE);
        tick(1);
        assertEquals(3, a.SpeedUnit);
        assertEquals("10.0 mi", text(R.id.myCounter));
    }

    /**
     * counter1 is 5000 m and counter2 7000 m. No keeps 5.0 km. Yes zeroes counter1 both on screen
     * and in storage, and leaves the second odometer at 7.0 km.
     */
    @Test
    public void resetCountersConfirmClearsButKeepsSecondOdometerNoKeepsAll() {
        app.getSharedPreferences(Speedometer.APP_NAME, 0).edit().putLong("counter1", 5000).putLong("counter2", 7000).commit();
        start();
        menu(R.id.menu_reset_counters);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("5.0 km", text(R.id.myCounter));

        menu(R.id.menu_reset_counters);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0.0 km", text(R.id.myCounter));
        assertEquals("7.0 km", text(R.id.myCounter2));
        assertEquals(0, app.getSharedPreferences(Speedometer.APP_NAME, 0).getLong("counter1", -1));
    }

    /**
     * The flag is read before and after one menu press, so the test holds whichever state the
     * screen starts in. full_screen must store 1 for full screen and 0 otherwise.
     */
    @Test
    public void fullScreenTogglesTheWindowFlagAndStoresIt() {
        start();
        boolean before = (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        menu(R.id.menu_full_screen);
        boolean after = (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        assertEquals(!before, after);
        assertEquals(after ? 1 : 0, app.getSharedPreferences(Speedometer.APP_NAME, 0).getInt("full_screen", -1));
    }

    /**
     * Share must start a chooser wrapping ACTION_SEND. Its text must hold the run-time label, ": "
     * and the shown run time, and also the odometer text.
     */
    @Test
    public void shareSendsTheTripText() {
        start();
        menu(R.id.menu_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String share = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(share, share.contains(app.getString(R.string.run_time) + ": " + text(R.id.RTime)));
        assertTrue(share, share.contains(text(R.id.myCounter)));
    }

    /**
     * Before any fix, the map item shows a toast starting with gps_is_off and the map stays
     * hidden. After a fix, one press shows one marker at that fix, and a second press hides the
     * map again.
     */
    @Test
    public void mapNeedsAFixThenShowsTheMarkerAndHidesOnSecondPress() {
        start();
        menu(R.id.menu_map);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.gps_is_off)));
        assertEquals(View.GONE, a.findViewById(R.id.map).getVisibility());

        fix(45.5, 9.2, 3f, 100);
        menu(R.id.menu_map);
        assertEquals(View.VISIBLE, a.findViewById(R.id.map).getVisibility());
        SupportMapFragment f = (SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map_fragment");
        final GoogleMap[] map = new GoogleMap[1];
        f.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(45.5, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(9.2, map[0].getMarkers().get(0).getPosition().longitude, 1e-9);

        menu(R.id.menu_map);
        assertEquals(View.GONE, a.findViewById(R.id.map).getVisibility());
    }

    /**
     * The settings intent has not been started by the time menu returns. The test polls up to 100
     * times: it sleeps 20 ms, drains the main looper and checks. That allows about 2 s before
     * assertNotNull fails.
     */
    @Test
    public void settingsOpenTheSystemLocationSettings() throws Exception {
        start();
        menu(R.id.menu_my_settings);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
    }

    /**
     * getLatestWakeLock is the most recent wake lock made in the process; the screen must hold it
     * once started and release it on exit.
     */
    @Test
    public void exitReleasesTheWakeLockAndFinishes() {
        start();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        menu(R.id.menu_exit);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(a.isFinishing());
    }

    /**
     * Eight used satellites give a signal. Ten fixes 0.0001° of latitude apart (about 11 m) at 12
     * m/s, one per tick, make a moving track. The second press must save the recording and open
     * WorkoutEditor with its RecordingId.
     */
    @Test
    public void recordKeepsMovingPointsThenSavesAndOpensTheEditor() throws Exception {
        // The database is emptied first, so the single stored workout checked below is the one
        // this test records.
        WorkoutsTest.freshDb();
        start();
        satellites(8);
        a.findViewById(R.id.btn_record).performClick();
        assertTrue(a.RecordingNow);
        for (int i = 0; i < 10; i++) {
            fix(45.0 + i * 0.0001, 7.0, 12f, 100 + i);
            tick(1);
        }
        a.findViewById(R.id.btn_record).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkoutEditor.class.getName(), editor.getComponent().getClassName());
        String id = editor.getStringExtra("RecordingId");
        ArrayList<myWorkout> saved = new ArrayList<>();
        myDBHandler.getInstance(app).getAllWorkouts(saved, "");
        assertEquals(1, saved.size());
        ArrayList<Location> track = new ArrayList<>();
        myDBHandler.getInstance(app).getTracksFromWorkout(id, track);
        assertTrue("points " + track.size(), track.size() >= 2);
        assertTrue(a.isFinishing());
    }
}

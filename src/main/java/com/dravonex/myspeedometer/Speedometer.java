/*
 * Shows a GPS speedometer screen. It reads fixes from the platform location service, converts
 * speed to the chosen unit and drives a gauge, text counters, a clock, a battery readout and an
 * optional map. MyLocationListener only stores the newest fix, speed and altitude in fields. The
 * once-a-second updateTimerMethod loop reads those fields to grow the time and distance counters
 * and the average and top speed, and while recording it buffers track points in SavedPoints.
 * Counters and display options persist through SaveSettings and ReadSettings, and stopping a
 * recording writes the workout and its points through myDBHandler, then opens WorkoutEditor.
 * InitApp must run after the layout is set and pm is obtained, and the timer loop starts only once
 * the three-second info screen ends.
 */
package com.dravonex.myspeedometer;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.github.anastr.speedviewlib.TubeSpeedometer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class Speedometer extends FragmentActivity implements GpsStatus.Listener, OnMapReadyCallback {

    public static final String TAG = "myspeedometer";
    public static final String APP_NAME = "Speedometer+";
    private FirebaseAnalytics mFirebaseAnalytics;

    private static final String SPEED_UNIT = "speed_unit";
    private static final String TOTAL_TIME = "total_time";
    private static final String RUNNING_TIME = "running_time";
    private static final String STOP_TIME = "stop_time";
    private static final String COUNTER1 = "counter1";
    private static final String COUNTER2 = "counter2";
    private static final String SPEED_TOP = "speed_top";
    private static final String SPEED_AVG = "speed_avg";
    private static final String BACK_COLOR = "back_color";
    private static final String FONT_COLOR = "font_color2";
    private static final String SPEED_LIMIT = "speed_limit";
    private static final String SOUND_WARNING = "sound_warning";
    private static final String CLOCK_STATE = "clock_state";
    private static final String FULL_SCREEN = "full_screen";
    private static final String RECORDING_NOW = "recording_now";
    private static final String DAY_NIGHT = "day_night3";
    private static final String CURRENT_VIEW = "current_view";
    private static final String SPEED_MAX = "max_speed";
    /**
     * Read once, in ReadSettings. It decides both whether onCreate registers the battery receiver
     * and whether onDestroy unregisters it, so the two calls stay paired.
     */
    public boolean EnableBatteryMonitor;

    /**
     * Assigned the default preference store in InitApp. SaveSettings and ReadSettings declare a
     * local variable of the same name for the APP_NAME store, which hides this field inside them.
     */
    public static SharedPreferences settings;

    private GoogleMap mMap;

    /**
     * Tag used to look up an existing map fragment, so that every path that shows the map reuses
     * one fragment instead of adding another.
     */
    private String MAP_FRAGMENT = "map_fragment";

    /**
     * Partial wake lock acquired in InitApp and released by DoExit or onDestroy. Both set it back
     * to null, and the null checks there keep it from being released twice.
     */
    PowerManager.WakeLock WAKELOCK = null;
    PowerManager pm = null;

    TextView myClock, myCounter, myCounter2, mySpeedTop, mySpeedAvg;
    TextView mySpeed, TTime, STime, RTime, BatteryPer;
    TubeSpeedometer mySpeedV;

    View map;

    /**
     * Timer ticks since the last periodic SaveSettings.
     */
    public int CountToSave;
    /**
     * Seconds counted by the timer loop. Each tick adds one to either RunningTime or StopTime and
     * one to totaltime, so after a reset RunningTime plus StopTime equals totaltime.
     */
    public long RunningTime;
    public long StopTime;

    /**
     * Both are kept in metres per second and converted only when shown.
     */
    public float SpeedTop;
    public float SpeedAvg;

    public boolean RecordingNow;
    public int DayNight;
    public int OldDayNight;

    public boolean InitDone = false;
    public boolean InfoMode = false;

    public String OldBatteryText = "";

    /**
     * Static buffer of track points for the current recording. It is written to the database and
     * cleared in SaveWorkout, and cleared when a recording starts.
     */
    static ArrayList<myTrack> SavedPoints = new ArrayList<myTrack>();
    /**
     * Ticks since the last saved track point. A point is saved once it exceeds
     * SavePointCounterMax, which onLocationChanged picks from the current speed.
     */
    public int SavePointCounter;
    public int SavePointCounterMax = 10;
    /**
     * LastLocation is the newest fix. LastSavedLocation is the fix that the next distance step is
     * measured from.
     */
    Location LastLocation;
    Location LastSavedLocation;
    int WarningOnLimitCount;
    /**
     * Top of the gauge scale, held between 40 and 400 by ReadSettings.
     */
    public int MaxSpeed;
    String RecordingId, RecordingStart, RecordingEnd;
    int day, week, d, m, y;

    /**
     * Current speed in metres per second from the newest fix, or -1 when the fix has no speed or
     * no fix arrived.
     */
    public float LastSpeed;
    /**
     * Speeds strictly above this many metres per second (2 m/s is 7.2 km/h) count as running time;
     * anything else counts as stop time.
     */
    int ZeroSpeed;

    /**
     * totalmeters is zeroed by ResetCountersNow. totalmeters2 is never zeroed there, so it keeps
     * growing across resets and recordings.
     */
    public long totalmeters;
    public long totalmeters2;

    public long totaltime;

    /**
     * lat and lon both at 0 are read as no fix yet by the map menu item. minAlt starts at 99999 so
     * the first real altitude replaces it.
     */
    public double lat = 0;
    public double lon = 0;
    public double alt = 0;
    public double minAlt = 99999;
    public double maxAlt = 0;
    public int adrH;
    public int SpeedUnit;
    public int OldSpeedUnit;

    /**
     * Cleared in onPause and set again in onResume, so location callbacks never commit a fragment
     * transaction while the activity is paused.
     */
    public boolean allowCommit = true;

    /**
     * Timer ticks since the info labels were shown.
     */
    public int CountInfoMode = 0;

    public int zoom_int = 16;

    public String adr = "";

    public int FullScreen;
    public int font_color, back_color;
    public boolean HasSignal, InternetState, MapState, AddressState = true;
    public int LastAddressState;
    public int CurrentView;
    public int LastOrientation = 1;
    public int stateBr;

    public boolean GPSActive = false;

    public boolean ExitNow;
    public boolean NotificationExists = false;

    /**
     * Created lazily by OpenGPS and set back to null in onDestroy.
     */
    private LocationManager locManager = null;
    private LocationListener locListener = null;

    /**
     * Created only when the startup countdown ends, so it stays null if the activity is destroyed
     * before then.
     */
    Handler handler;

    NotificationManager notificationManager;
    PendingIntent intent;
    Notification notification;

    /**
     * Returns quietly until onCreate has obtained the analytics instance, and sends each event
     * with an empty parameter bundle.
     */
    public void logFirebaseEvent(String eventCode) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(eventCode, bundle);
    }

    /**
     * Only copies the newest fix into the activity's fields. The counters are updated later by the
     * timer loop, which reads them once a second.
     */
    public class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // A null fix is treated like a fix without speed.
            if (location != null) {
                String provider = location.getProvider();
                // A fix from the gps provider marks GPS as active even if OpenGPS did not set the
                // flag.
                if (provider.equalsIgnoreCase("gps")) {
                    GPSActive = true;
                }
                LastLocation = location;
                lat = location.getLatitude();
                lon = location.getLongitude();
                // The save interval shrinks as speed grows, because a point is saved once the
                // counter exceeds the maximum. Below 10 m/s a point is saved every 7 running
                // seconds, below 20 m/s every 5, and from 20 m/s on every 3.
                if (location.hasSpeed()) {
                    LastSpeed = location.getSpeed();
                    if (LastSpeed < 10) {
                        SavePointCounterMax = 6;
                    } else if (LastSpeed < 20) {
                        SavePointCounterMax = 4;
                    } else {
                        SavePointCounterMax = 2;
                    }
                } else {
                    // -1 makes ShowAllSpeeds show "---" and makes the timer count the second as
                    // stop time, since -1 is below ZeroSpeed.
                    LastSpeed = -1;
                }
                // alt is -1 when the fix has no altitude. The minimum and maximum are updated only
                // from real altitudes, so -1 never reaches them.
                alt = -1;
                if (location.hasAltitude()) {
                    alt = location.getAltitude();
                    if (alt < minAlt) {
                        minAlt = alt;
                    }
                    if (alt > maxAlt) {
                        maxAlt = alt;
                    }
                }

                // Refreshes the map only while it is shown and while commits are allowed.
                if (map != null && map.getVisibility() != View.GONE && allowCommit) {
                    Log.d("onLocationChange", "getMapFragment");
                    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT);
                    // The fragment is created and committed only once. Later fixes find it by tag,
                    // and getMapAsync leads to onMapReady, which redraws the marker at the new lat
                    // and lon.
                    if (mapFragment == null) {
                        mapFragment = SupportMapFragment.newInstance();
                        getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment, MAP_FRAGMENT).commit();
                    }
                    mapFragment.getMapAsync(Speedometer.this);
                }
            } else {
                LastSpeed = -1;
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // When the provider is switched off, the signal icon falls back to the no-satellite
            // image.
            ImageView signal = (ImageView) findViewById(R.id.GPSSignal);
            signal.setBackgroundResource(R.drawable.sat0);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * Does nothing while GPSActive is true. Otherwise it registers the listener for GPS updates
     * and satellite status, setting GPSActive only when the GPS provider is enabled; InitApp
     * relies on that flag to decide whether to warn.
     */
    private void OpenGPS() {
        if (!GPSActive) {
            // Keeps the screen on while listening. CloseGPS clears the flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (locManager == null) {
                locManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                locListener = new MyLocationListener();
            }
            // Without either location permission it returns before registering anything. GPSActive
            // stays false, so a later call, such as the one in onResume, tries again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Removing any earlier registration first means repeated calls never register the
            // listener twice.
            locManager.removeUpdates(locListener);
            locManager.removeGpsStatusListener(this);

            Boolean gpsProviderEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsProviderEnabled) {
                GPSActive = true;
                // Asks for updates at most every 1000 ms with no minimum distance, which matches
                // the one-second timer loop.
                locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locListener);
                locManager.addGpsStatusListener(this);
            }
        }
    }

    /**
     * Clears GPSActive before the permission check, so the next OpenGPS registers again even when
     * this method returns early.
     */
    private void CloseGPS() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        GPSActive = false;
        if (locManager != null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locManager.removeUpdates(locListener);
            locManager.removeGpsStatusListener(this);
        }
        ImageView signal = (ImageView) findViewById(R.id.GPSSignal);
        signal.setBackgroundResource(R.drawable.sat0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                UpdateSettings(true);
                break;
            case 2:
                OpenGPS();
                break;
        }
    }

    /**
     * Acts only when passed true. InitApp passes false, so there it has no effect.
     */
    private void UpdateSettings(boolean ReadSettings) {
        if (ReadSettings) {
            OpenGPS();
        }
    }

    /**
     * Stops GPS and shows a progress dialog on the UI thread, then starts the system
     * location-settings screen from the background thread. When the user comes back, onResume
     * reopens GPS.
     */
    private void GoToSettings() {

        new AsyncTask<Integer, Integer, Boolean>() {
            ProgressDialog bar;

            @Override
            protected void onPreExecute() {
                CloseGPS();
                bar = ProgressDialog.show(Speedometer.this, "", getResources().getString(R.string.menu_settings));
            }

            @Override
            protected Boolean doInBackground(Integer... params) {
                // execute(2000) passes a non-null array, so this branch is taken only if the task
                // is run with null.
                if (params == null) {
                    return false;
                }

                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    // A failure to start the settings screen is logged to Crashlytics.
                    // onPostExecute dismisses the dialog whatever the result.
                    Crashlytics.logException(e);
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                bar.dismiss();
            }

        }.execute(2000);
    }

    /**
     * Writes the counters and display state to the preference store named APP_NAME, not the
     * default store, and commits at once. The timer calls it every 11 ticks; reset, unit change,
     * full-screen toggle, recording start and stop, and onDestroy also call it.
     */
    public void SaveSettings() {
        SharedPreferences settings = getSharedPreferences(Speedometer.APP_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(RECORDING_NOW, RecordingNow);
        editor.putFloat(SPEED_AVG, SpeedAvg);
        editor.putFloat(SPEED_TOP, SpeedTop);
        editor.putInt(DAY_NIGHT, DayNight);
        editor.putLong(TOTAL_TIME, totaltime);
        editor.putLong(RUNNING_TIME, RunningTime);
        editor.putLong(STOP_TIME, StopTime);
        editor.putLong(COUNTER1, totalmeters);
        editor.putLong(COUNTER2, totalmeters2);
        editor.putInt(SPEED_UNIT, SpeedUnit);
        editor.putInt(FULL_SCREEN, FullScreen);
        editor.putInt(CURRENT_VIEW, CurrentView);
        editor.commit();
    }

    /**
     * Loads the keys SaveSettings writes, with defaults such as km/h (unit 2) and view 1, plus
     * font and back colours. It then reads two options from the default store: the battery switch
     * and the gauge maximum.
     */
    public void ReadSettings() {
        SharedPreferences settings = getSharedPreferences(Speedometer.APP_NAME, 0);

        RecordingNow = settings.getBoolean(RECORDING_NOW, false);
        SpeedAvg = settings.getFloat(SPEED_AVG, 0);
        SpeedTop = settings.getFloat(SPEED_TOP, 0);
        DayNight = settings.getInt(DAY_NIGHT, 8);
        totaltime = settings.getLong(TOTAL_TIME, 0);
        totalmeters = settings.getLong(COUNTER1, 0);
        totalmeters2 = settings.getLong(COUNTER2, 0);
        StopTime = settings.getLong(STOP_TIME, 0);
        RunningTime = settings.getLong(RUNNING_TIME, 0);
        SpeedUnit = settings.getInt(SPEED_UNIT, 2);
        FullScreen = settings.getInt(FULL_SCREEN, 0);
        font_color = settings.getInt(FONT_COLOR, Color.BLACK);
        back_color = settings.getInt(BACK_COLOR, 0);

        CurrentView = settings.getInt(CURRENT_VIEW, 1);

        SharedPreferences DefaultSettings = PreferenceManager.getDefaultSharedPreferences(this);

        EnableBatteryMonitor = DefaultSettings.getBoolean("show_battery", true);
        // The gauge maximum is stored as a string. "25" parses to 25 and is raised to 40, "1000"
        // has four characters and becomes 400, and an empty string becomes 40.
        String avg = DefaultSettings.getString(SPEED_MAX, "220");
        if (avg.length() == 0) {
            MaxSpeed = 40;
        } else if (avg.length() > 3) {
            MaxSpeed = 400;
        } else {
            MaxSpeed = Integer.parseInt(avg);
        }
        if (MaxSpeed < 40) MaxSpeed = 40;
        if (MaxSpeed > 400) MaxSpeed = 400;
    }

    /**
     * Zeroes the time, distance and speed counters except totalmeters2, persists them and redraws
     * the counters, speeds and clock.
     */
    void ResetCountersNow() {
        logFirebaseEvent("RESET_COUNTERS");
        totaltime = 0;
        totalmeters = 0;
        RunningTime = 0;
        StopTime = 0;
        SpeedTop = 0;
        SpeedAvg = 0;
        SaveSettings();
        ShowTotalMeters();
        ShowAllSpeeds();
        ShowClock();
    }

    /**
     * Asks for confirmation before calling ResetCountersNow. The negative button only closes the
     * dialog.
     */
    void ResetCounters() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getResources().getString(R.string.menu_reset_counters));

        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ResetCountersNow();
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings, menu);

        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng myLatLng = new LatLng(lat, lon);
        mMap.clear();
        mMap.setTrafficEnabled(true);

        mMap.addMarker(new MarkerOptions()
                .position(myLatLng)
                .title(getResources().getString(R.string.my_location))
                .snippet(String.format("%.6f", lat) + " - " + String.format("%.6f", lon))
        );

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 15));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SupportMapFragment mapFragment;
        // Handle item selection
        Toast mess;
        switch (item.getItemId()) {
            case R.id.menu_share:
                DoShare();
                return true;
            case R.id.menu_reset_counters:
                ResetCounters();
                return true;
            case R.id.menu_exit:
                DoExit();
                return true;
            case R.id.menu_full_screen:
                SetFullScreen();
                return true;
            case R.id.menu_my_settings:
                GoToSettings();
                return true;
            case R.id.menu_map:
                // The map item toggles the map view between hidden and shown.
                if (map.getVisibility() == View.GONE) {
                    // Both coordinates at 0 means no fix has arrived yet, so only a toast is shown
                    // and the map stays hidden.
                    if (lat == 0 && lon == 0) {
                        mess = Toast.makeText(getBaseContext(),
                                getResources().getString(R.string.gps_is_off) + "...",
                                Toast.LENGTH_SHORT);
                        mess.show();
                    } else {
                        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT);
                        if (mapFragment == null) {
                            mapFragment = SupportMapFragment.newInstance();
                            getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment, MAP_FRAGMENT).commit();
                        }
                        mapFragment.getMapAsync(this);

                        mess = Toast.makeText(getBaseContext(),
                                getResources().getString(R.string.please_wait) + "...",
                                Toast.LENGTH_SHORT);
                        mess.show();

                        map.setVisibility(View.VISIBLE);
                    }
                } else {
                    map.setVisibility(View.GONE);
                }
                return true;
            case R.id.menu_speed_unit:
                // Keeps the unit so Cancel can restore it, because picking a row changes SpeedUnit
                // at once, before OK is pressed.
                OldSpeedUnit = SpeedUnit;

                String[] FoundInfoArray = {
                        getResources().getString(R.string.speed_mps),
                        getResources().getString(R.string.speed_fps),
                        getResources().getString(R.string.speed_kph),
                        getResources().getString(R.string.speed_mph),
                        getResources().getString(R.string.speed_kns)
                };
                List<String> FoundInfoList = Arrays.asList(FoundInfoArray);
                CharSequence[] FoundInfoCS = FoundInfoList.toArray(new CharSequence[FoundInfoList.size()]);
                AlertDialog.Builder d = new AlertDialog.Builder(Speedometer.this);
                d.setTitle(R.string.menu_speed_unit);
                // The row position becomes the unit code, so the list order must match
                // ConvertSpeed and UnitToStr: 0 m/s, 1 ft/s, 2 km/h, 3 mph, 4 knots.
                d.setSingleChoiceItems(FoundInfoCS, SpeedUnit,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                SpeedUnit = item;
                            }
                        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpeedUnit = OldSpeedUnit;
                    }
                }).setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK persists the new unit and redraws distances and speeds in it.
                                SaveSettings();
                                ShowTotalMeters();
                                ShowAllSpeeds();
                            }
                        });
                d.show();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Divides by the display's scaled density; 30 px at a scaled density of 2.0 gives 15.
     */
    public float pixelsToSp(Float px) {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    /**
     * Starts a recording. It sets the button image, stamps the recording's id and start time,
     * resets the counters and buffer, then sets RecordingNow so the timer loop begins saving
     * points.
     */
    void EnableRecording() {
        logFirebaseEvent("RECORDING_START");
        Button img = (Button) findViewById(R.id.btn_record);
        img.setBackgroundResource(R.drawable.record);

        Toast mess = Toast.makeText(getBaseContext(),
                getResources().getString(R.string.recording_data) + ": " + getResources().getString(R.string.enabled) + "\n" + getResources().getString(R.string.press_again_to_stop),
                Toast.LENGTH_SHORT);
        mess.show();

        // The id is a 14-digit local timestamp. It is stored with every track point and with the
        // workout row, which links them in the database.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        Date currentLocalTime = new Date();
        RecordingId = sdf.format(currentLocalTime);

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        RecordingStart = sdf2.format(currentLocalTime);
        RecordingEnd = "";

        // Date parts for the workout row. Calendar months start at 0, hence the +1.
        Calendar calendar = Calendar.getInstance();
        d = calendar.get(Calendar.DAY_OF_MONTH);
        m = calendar.get(Calendar.MONTH) + 1;
        y = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_WEEK);
        week = calendar.get(Calendar.WEEK_OF_YEAR);

        // Zeroing the counters here makes the workout totals cover only this recording.
        // ResetCountersNow also saves.
        ResetCountersNow();

        SaveSettings();
        // 999 exceeds any SavePointCounterMax, so the first running tick saves a point at once.
        // LastSavedLocation is null, so that first point adds no distance.
        SavePointCounter = 999;
        LastSavedLocation = null;
        SavedPoints.clear();
        RecordingNow = true;
        ExitNow = false;
    }

    /**
     * Stops recording and stamps the end time before SaveWorkout reads it. SaveWorkout then
     * finishes this activity.
     */
    void DisableRecording() {
        RecordingNow = false;
        ExitNow = true;
        SaveSettings();

        Date currentLocalTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        RecordingEnd = sdf.format(currentLocalTime);

        Button img = (Button) findViewById(R.id.btn_record);
        img.setBackgroundResource(R.drawable.record_off);

        Toast mess = Toast.makeText(getBaseContext(),
                getResources().getString(R.string.recording_data) + ": " + getResources().getString(R.string.disabled),
                Toast.LENGTH_SHORT);
        mess.show();

        logFirebaseEvent("RECORDING_SAVED");
        SaveWorkout();
    }

    /**
     * Prepares the database with InitDB, writes one workout row, then each buffered track point.
     * It clears the buffer, opens WorkoutEditor for RecordingId with NewRecord set to 1, and
     * finishes this activity.
     */
    void SaveWorkout() {
        myDBHandler db1 = myDBHandler.getInstance(this);

        myDBHandler.InitDB(db1.getWritableDatabase());
        // save workout
        double lowestAlt = minAlt == 99999 ? 0 : minAlt;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The workout type preference is stored as a string, with "1" when unset.
        int t = Integer.parseInt(sharedPrefs.getString("type", "1"));
        db1.addWorkout(new myWorkout(0, RecordingId, "", "", 0,
                t, day, week, d, m, y, RecordingStart, RecordingEnd, RunningTime, StopTime, totalmeters, SpeedUnit, SpeedAvg, SpeedTop, lowestAlt, maxAlt));

        // save tracks
        for (int i = 0; i < SavedPoints.size(); i++) {
            db1.addTrack(SavedPoints.get(i));
        }
        SavedPoints.clear();
        Runtime.getRuntime().gc();

        Intent myIntent = new Intent(this, WorkoutEditor.class);
        myIntent.putExtra("RecordingId", RecordingId);
        myIntent.putExtra("NewRecord", 1);
        startActivity(myIntent);
        finish();
    }

    /**
     * Returns false when there is no active network, otherwise whether it is connected or
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Guarded by InitDone, so it runs once per activity instance. It needs the layout set and pm
     * assigned, which onCreate does first.
     */
    private void InitApp() {
        if (InitDone) return;
        HasSignal = false;
        ticks = 0;
        InitDone = true;
        ExitNow = true;

        // The partial wake lock keeps the CPU running for the timer and GPS while the screen is
        // off.
        WAKELOCK = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAG);
        WAKELOCK.acquire();

        // Day and month names in the default locale, used by getFullDate for the subtitle.
        weekdays = new DateFormatSymbols().getShortWeekdays();
        months = new DateFormatSymbols().getMonths();
        weekdaysF = new DateFormatSymbols().getWeekdays();
        smonths = new DateFormatSymbols().getShortMonths();

        LastLocation = null;
        LastSavedLocation = null;
        CountToSave = 0;
        WarningOnLimitCount = 0;
        SavePointCounter = 999;

        LastSpeed = -1;
        ZeroSpeed = 2;

        // These zeroes only matter for keys missing from storage, because ReadSettings right after
        // overwrites them with persisted values.
        totalmeters = 0;
        totaltime = 0;
        SpeedTop = 0;
        SpeedAvg = 0;

        minAlt = 99999;
        maxAlt = 0;
        SavePointCounterMax = 5;

        settings = PreferenceManager.getDefaultSharedPreferences(this);
        ReadSettings();

        mySpeedV = (TubeSpeedometer) findViewById(R.id.mySpeedV);
        mySpeed = (TextView) findViewById(R.id.mySpeed);
        TTime = (TextView) findViewById(R.id.TTime);
        RTime = (TextView) findViewById(R.id.RTime);
        STime = (TextView) findViewById(R.id.STime);

        BatteryPer = (TextView) findViewById(R.id.BatteryPer);

        myClock = (TextView) findViewById(R.id.myClock);
        myCounter = (TextView) findViewById(R.id.myCounter);
        myCounter2 = (TextView) findViewById(R.id.myCounter2);
        mySpeedTop = (TextView) findViewById(R.id.mySpeedTop);
        mySpeedAvg = (TextView) findViewById(R.id.mySpeedAvg);

        map = findViewById(R.id.map);

        // Tablets show the map from the start. Phones keep it hidden until the map menu item is
        // used.
        if (getResources().getBoolean(R.bool.isTablet)) {
            SupportMapFragment mapFragment;

            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT);
            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment, MAP_FRAGMENT).commit();
            }
            mapFragment.getMapAsync(this);

            map.setVisibility(View.VISIBLE);
        } else {
            map.setVisibility(View.GONE);
        }

        // Forced off after ReadSettings loaded it, so the screen always starts without recording,
        // whatever was stored.
        RecordingNow = false;
        Button img = (Button) findViewById(R.id.btn_record);
        img.setBackgroundResource(R.drawable.record_off);

        // The gauge sweeps from 170 to 370 degrees, a 200-degree arc, up to MaxSpeed.
        mySpeedV.setMaxSpeed(MaxSpeed);
        mySpeedV.setStartDegree(170);
        mySpeedV.setEndDegree(370);

        final RelativeLayout  myBackground = (RelativeLayout) findViewById(R.id.myBackground);
        ViewTreeObserver vto  =  myBackground.getViewTreeObserver();
        if (vto.isAlive()) {
            // One-shot listener. After the first layout it swings the needle to MaxSpeed over 1000
            // ms and removes itself, so it never runs again; HideInfo later sets the needle back
            // to 0.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    myBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mySpeedV.speedTo(MaxSpeed, 1000);
                }
            });
        }

        // Inverting first cancels the flip SetFullScreen makes, so the stored value is applied. A
        // stored 1 becomes 0, and SetFullScreen then sets full screen and stores 1 again.
        FullScreen = 1 - FullScreen;
        SetFullScreen();

        ImageView signal = (ImageView) findViewById(R.id.GPSSignal);
        signal.setBackgroundResource(R.drawable.sat0);

        LastAddressState = -1;

        Typeface face = Typeface.createFromAsset(getAssets(), "crysta2.ttf");

        mySpeed.setTypeface(face);
        TTime.setTypeface(face);
        RTime.setTypeface(face);
        STime.setTypeface(face);

        BatteryPer.setTypeface(face);

        myClock.setTypeface(face);
        myCounter.setTypeface(face);
        myCounter2.setTypeface(face);
        mySpeedTop.setTypeface(face);
        mySpeedAvg.setTypeface(face);

        // "---" until the first speed is shown.
        mySpeed.setText("---");
        BatteryPer.setText("");

        ShowTotalMeters();
        ShowAllSpeeds();
        ShowClock();

        // OpenGPS must run before the GPSActive check below, which reads its result.
        OpenGPS();

        ShowInfo();
        // Shows the info labels for 3 seconds, then hides them and starts the one-second loop.
        // onTick does nothing.
        new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                HideInfo();
                handler = new Handler();
                handler.postDelayed(updateTimerMethod, 0);
            }
        }.start();

        // GPSActive is still false when the provider is off or permission is missing. The warning
        // appears only if the show_gps_warning option is on, and it is off by default.
        if (!GPSActive) {
            SharedPreferences DefaultSettings = PreferenceManager.getDefaultSharedPreferences(this);
            Boolean ShowWarning = DefaultSettings.getBoolean("show_gps_warning", false);
            if (ShowWarning) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.gps_is_off);
                alertDialog.setMessage(getResources().getString(R.string.confirm_gps_off));

                alertDialog.setPositiveButton(R.string.goto_settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GoToSettings();
                        dialog.dismiss();
                    }
                });
                alertDialog.setNegativeButton(R.string.no_action, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        }
        UpdateSettings(false);

    }

    /**
     * Exits only when asked from the menu. It releases the wake lock before finishing so onDestroy
     * finds nothing to release.
     */
    private void DoExit() {
        ExitNow = !RecordingNow;
        if (WAKELOCK != null) {
            WAKELOCK.release();
            WAKELOCK = null;
        }
        finish();
    }

    private void getOverflowMenu() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Runs once a second on the main thread and posts itself again at the end, so each run counts
     * exactly one second of time.
     */
    private Runnable updateTimerMethod = new Runnable() {

        public void run() {
            // The info labels hide themselves on the fourth tick after being shown.
            if (InfoMode) {
                CountInfoMode++;
                if (CountInfoMode > 3) {
                    InfoMode = false;
                    HideInfo();
                }
            }

            // Save data
            CountToSave++;
            // Persists the counters every 11 ticks, so a crash loses at most about that many
            // seconds.
            if (CountToSave > 10) {
                CountToSave = 0;
                SaveSettings();
            }

            // While recording, distance grows only when a track point is saved and is measured
            // between saved points, so it rises in steps every 3 to 7 running seconds.
            if (RecordingNow) {
                totaltime++;
                if (LastSpeed > ZeroSpeed) {
                    RunningTime++;

                    SavePointCounter++;
                    if (SavePointCounter > SavePointCounterMax) {
                        SavePointCounter = 0;
                        // SAVE
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                        Date currentLocalTime = new Date();
                        String dateStr = sdf.format(currentLocalTime);
                        myTrack rec = new myTrack(0, RecordingId, lat, lon, dateStr, LastSpeed, alt);
                        SavedPoints.add(rec);

                        if (LastLocation != null) {
                            if (LastSavedLocation != null) {
                                // distanceTo gives metres as a float. The compound += narrows the
                                // sum to long, dropping the fraction of each step.
                                float d = LastSavedLocation.distanceTo(LastLocation);
                                totalmeters += d; // Distance between two points in meters
                                totalmeters2 += d; // Distance between two points in meters
                            }
                        }

                        // The newest fix becomes the start of the next distance step.
                        LastSavedLocation = LastLocation;
                    }
                } else {
                    StopTime++;
                }
            } else {
                // Without recording, distance is added on every running tick, measured from the
                // fix seen on the previous running tick.
                totaltime++;
                if (LastSpeed > ZeroSpeed) {
                    RunningTime++;
                    if (LastLocation != null) {
                        if (LastSavedLocation != null) {
                            float d = LastSavedLocation.distanceTo(LastLocation);

                            totalmeters += d; // Distance between two points in meters
                            totalmeters2 += d; // Distance between two points in meters
                        }
                    }
                    LastSavedLocation = LastLocation;
                } else {
                    StopTime++;
                }
            }

            // Distance over running seconds, in m/s; 1200 m over 100 s gives 12 m/s, shown as 43.2
            // in km/h.
            if (RunningTime > 0) {
                SpeedAvg = (float) totalmeters / RunningTime; // m/s
            } else {
                SpeedAvg = 0;
            }
            // The -1 marker for unknown speed never becomes the top speed.
            if (LastSpeed != -1) {
                if (LastSpeed > SpeedTop) {
                    SpeedTop = LastSpeed;
                }
            }

            ShowAllSpeeds();
            ShowClock();
            ShowTotalMeters();

            // ticks alternates between 1 and 2. Without a signal the icon blinks once a second,
            // and the speed text is forced to "---" over what ShowAllSpeeds wrote.
            ticks++;
            if (ticks > 2) ticks = 1;
            ImageView signal = (ImageView) findViewById(R.id.GPSSignal);
            if (HasSignal) {
                signal.setVisibility(View.VISIBLE);
            } else {
                mySpeed.setText("---");
                if (ticks % 2 == 0)
                    signal.setVisibility(View.VISIBLE);
                else
                    signal.setVisibility(View.INVISIBLE);
            }
            // Posts the next run. onDestroy removes the pending callback.
            handler.postDelayed(this, 1000);
        }
    };

    int ticks;

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancels the recording notification, unregisters the battery receiver when it was registered,
     * stops the timer loop, saves, closes GPS and releases the wake lock.
     */
    @Override
    protected void onDestroy() {
        NotificationExists = false;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        // Uses the same flag as onCreate, so the receiver is unregistered only if it was
        // registered.
        if (EnableBatteryMonitor) {
            unregisterReceiver(this.batteryInfoReceiver);
        }
        if (handler != null) {
            handler.removeCallbacks(updateTimerMethod);
        }
        // Saves before GPS is closed and the fields are dropped.
        SaveSettings();
        CloseGPS();
        if (WAKELOCK != null) {
            WAKELOCK.release();
            WAKELOCK = null;
        }
        locManager = null;
        locListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While recording, posts an ongoing notification with id 1, which onResume and onDestroy
     * cancel. Tapping it brings the existing instance forward because of CLEAR_TOP and SINGLE_TOP.
     */
    void NotifyUser() {
        if (RecordingNow) {

            Intent resultIntent = new Intent(this, Speedometer.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent = PendingIntent.getActivity(getBaseContext(), 0,
                    resultIntent, 0);

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification.Builder(this)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setContentIntent(intent)
                    .build();
            notificationManager.notify(1, notification);
            NotificationExists = true;
        } else {
            NotificationExists = false;
        }
    }

    @Override
    protected void onPause() {
        // Blocks map fragment commits before the activity pauses, then persists only the recording
        // flag.
        allowCommit = false;
        SharedPreferences settings = getSharedPreferences(Speedometer.APP_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(RECORDING_NOW, RecordingNow);
        editor.commit();
        NotifyUser();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Cancels the notification posted in onPause, reopens GPS if it is not active, and
        // reapplies the gauge maximum.
        super.onResume();
        NotificationExists = false;
        allowCommit = true;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        OpenGPS();
        mySpeedV.setMaxSpeed(MaxSpeed);
    }

    /**
     * Flips between full screen and normal and persists the new state.
     */
    void SetFullScreen() {
        if (FullScreen == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FullScreen = 0;
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FullScreen = 1;
        }
        SaveSettings();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is set up first, so later failures in this method can be logged.
        Fabric.with(this, new Crashlytics());

        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(getResources().getString(R.string.app_name));
            ab.setSubtitle(getResources().getString(R.string.programmer));
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayUseLogoEnabled(true);
        }

        // Tablets get the landscape layout and phones the portrait one. Both must define the view
        // ids used in InitApp.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.speedometer_land);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.speedometer);
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        NotificationExists = false;

        InitApp();

        // Tapping any reading toggles the info labels.
        mySpeed.setOnClickListener(textViewClick);
        mySpeedTop.setOnClickListener(textViewClick);
        mySpeedAvg.setOnClickListener(textViewClick);
        TTime.setOnClickListener(textViewClick);
        RTime.setOnClickListener(textViewClick);
        STime.setOnClickListener(textViewClick);
        myCounter.setOnClickListener(textViewClick);
        myCounter2.setOnClickListener(textViewClick);
        myClock.setOnClickListener(textViewClick);

        if (EnableBatteryMonitor) {
            this.registerReceiver(this.batteryInfoReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        // The record button starts or stops a recording depending on RecordingNow.
        Button ZoomReset = (Button) findViewById(R.id.btn_record);
        ZoomReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!RecordingNow) {
                    EnableRecording();
                } else {
                    DisableRecording();
                }
            }
        });
    }

    public boolean IntToBool(int number) {
        return number != 0;
    }

    public int BoolToInt(boolean bool) {
        return bool ? 1 : 0;
    }

    /**
     * Toggles the info labels by hand. The timer loop also hides them after four ticks.
     */
    public void TongleInfo() {
        if (InfoMode) {
            InfoMode = false;
            HideInfo();
        } else {
            InfoMode = true;
            ShowInfo();
        }
    }

    /**
     * Leaves info mode first so the text views hold values, not labels. The shared text is built
     * from the displayed strings, so it uses the current unit.
     */
    public void DoShare() {
        logFirebaseEvent("RECORDING_SHARE");
        String playstore = "https://play.google.com/store/apps/details?id=com.dravonex.myspeedometer";
        if (InfoMode) {
            InfoMode = false;
            HideInfo();
        }
        String share = getResources().getString(R.string.clock_state_runningtime) + ": " + RecordingStart + " - " + RecordingEnd + "\n" +
                getResources().getString(R.string.run_time) + ": " + RTime.getText() + '\n' +
                getResources().getString(R.string.idle_time) + ": " + STime.getText() + '\n' +
                getResources().getString(R.string.menu_orderby_distance) + ": " + myCounter.getText() + '\n' +
                getResources().getString(R.string.speed_top) + ": " + mySpeedTop.getText() + '\n' +
                getResources().getString(R.string.speed_avg) + ": " + mySpeedAvg.getText() + '\n' +
                "\n" + playstore;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, share);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
    }

    /**
     * Formats six decimals and turns a decimal comma into a dot; 12.3456789 gives "12.345679".
     */
    private String LocationToStr(double s) {
        String res = String.format("%.6f", s).replace(',', '.');
        return res;
    }

    /**
     * Joins the device's date format and time format for the given date, separated by a space.
     */
    public static String DateToStr(Context context, Date dateObject) {
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);
        String lastUpdateDate = dateFormat.format(dateObject);
        String lastUpdateTime = timeFormat.format(dateObject);
        return lastUpdateDate + " " + lastUpdateTime;
    }

    public View.OnClickListener OnOffClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GoToSettings();
        }
    };

    /**
     * Converts metres per second into the unit selected by SpeedUnit, with 0 or any unknown code
     * left as m/s. 10 m/s gives 32.8 ft/s, 36 km/h, 22.37 mph or 19.44 knots.
     */
    public float ConvertSpeed(float s) {
        float resspeed = s; // else meters per second

        switch (SpeedUnit) {
            case 1: // feet per second
                resspeed = s * 3280 / 1000;
                break;
            case 2: // kilometers per hour
                resspeed = s * 36 / 10;
                break;
            case 3: // miles per hour
                resspeed = s * 2237 / 1000;
                break;
            case 4: // nmi
                resspeed = s * 1944 / 1000;
                break;
        }
        return resspeed;
    }

    /**
     * Label for a unit code. Codes outside 1 to 4 get the m/s label.
     */
    public String UnitToStr(int u) {
        String s = "";
        switch (u) {
            default: // meters per second
                s = getResources().getString(R.string.speed_mps);
                break;
            case 1: // feet per second
                s = getResources().getString(R.string.speed_fps);
                break;
            case 2: // kilometers per hour
                s = getResources().getString(R.string.speed_kph);
                break;
            case 3: // miles per hour
                s = getResources().getString(R.string.speed_mph);
                break;
            case 4: // nmi
                s = getResources().getString(R.string.speed_kns);
                break;

        }
        return s;
    }

    public View.OnClickListener textViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TongleInfo();
        }
    };

    /**
     * Shows the battery as level over scale times 100, rounded; a level of 37 on a scale of 50
     * shows "74 %". A -1 for either value shows "?". The small icon resource from the broadcast is
     * set on the image.
     */
    private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int icon = intent.getIntExtra("icon-small", 0);
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);

            TextView t = (TextView) findViewById(R.id.BatteryPer);
            if (level != -1 && scale != -1) {
                String b;
                b = String.format("%.0f", (float) level / scale * 100.0f) + " %";
                t.setText(b);
            } else {
                t.setText("?");
            }
            ImageView i = (ImageView) findViewById(R.id.BatteryImg);
            i.setImageResource(icon);
        }
    };

    /**
     * The weekday index is Calendar's DAY_OF_WEEK (1 is Sunday), which matches DateFormatSymbols
     * arrays whose index 0 is empty. The month is 1-based here, so it is reduced by one: day of
     * week 3, day 5 and month 3 give "Tuesday 5 March" and the year.
     */
    public String getFullDate(int dayOfW, int dayOfM, int month, int year) {
        String fullDate = weekdaysF[dayOfW] + " " + String.valueOf(dayOfM) + " " + months[month - 1] + " " + String.valueOf(year);
        return fullDate;
    }

    String[] months;
    String[] weekdays;
    String[] weekdaysF;
    String[] smonths;

    /**
     * Replaces each reading with its label and hides the gauge. It keeps the battery text so
     * HideInfo can restore it, and resets the info tick count.
     */
    void ShowInfo() {
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.setSubtitle(getResources().getString(R.string.programmer));
        }

        CountInfoMode = 0;
        myClock.setText(getResources().getString(R.string.clock_state_localtime));
        mySpeedTop.setText(getResources().getString(R.string.speed_top));
        mySpeedAvg.setText(getResources().getString(R.string.speed_avg));
        TTime.setText(getResources().getString(R.string.duration));
        RTime.setText(getResources().getString(R.string.run_time));
        STime.setText(getResources().getString(R.string.idle_time));

        mySpeed.setText(getResources().getString(R.string.speedometer));

        myCounter.setText(getResources().getString(R.string.odometer));
        myCounter2.setText(getResources().getString(R.string.odometer));

        mySpeedV.setVisibility(View.INVISIBLE);

        if (EnableBatteryMonitor) {
            OldBatteryText = BatteryPer.getText().toString();
            BatteryPer.setText(getResources().getString(R.string.battery));
        }
    }

    /**
     * Puts the full date in the subtitle and redraws the values. The speed shows "---" and the
     * needle 0 until the next timer tick.
     */
    void HideInfo() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.setSubtitle(getFullDate(dayOfWeek, day, month, year));
        }
        CountInfoMode = 0;
        ShowTotalMeters();
        ShowAllSpeeds();
        ShowClock();

        mySpeed.setText("---");

        mySpeedV.setVisibility(View.VISIBLE);
        mySpeedV.speedTo(0);

        if (EnableBatteryMonitor)
            BatteryPer.setText(OldBatteryText);
        else BatteryPer.setText("");
    }

    /**
     * Distance units follow the speed unit: m/s shows metres, ft/s feet, km/h kilometres, mph
     * miles and knots nautical miles. For 12345 m that gives "12,345 m", "40,501 ft", "12.3 km",
     * "7.7 mi" or "6.7 nmi".
     */
    void ShowTotalMeters() {
        if (!InfoMode) {
            DecimalFormat df = new DecimalFormat("#,###,###");
            String counter1 = "";
            switch (SpeedUnit) {
                default: // meters per second
                    counter1 = df.format(totalmeters) + " m";
                    break;
                case 1: // feet per second
                    counter1 = df.format(totalmeters * 3.2808399) + " ft";
                    break;
                case 2: // kilometers per hour
                    counter1 = String.format("%.1f", totalmeters / 1000.0) + " km";
                    break;
                case 3: // miles per hour
                    counter1 = String.format("%.1f", (totalmeters / 1.609344 / 1000.0)) + " mi";
                    break;
                case 4: // nmi
                    counter1 = String.format("%.1f", (totalmeters / 1.852 / 1000.0)) + " nmi";
                    break;
            }
            myCounter.setText(counter1);

            // The same formatting for the second odometer, which resets never clear.
            counter1 = "";
            switch (SpeedUnit) {
                default: // meters per second
                    counter1 = df.format(totalmeters2) + " m";
                    break;
                case 1: // feet per second
                    counter1 = df.format(totalmeters2 * 3.2808399) + " ft";
                    break;
                case 2: // kilometers per hour
                    counter1 = String.format("%.1f", totalmeters2 / 1000.0) + " km";
                    break;
                case 3: // miles per hour
                    counter1 = String.format("%.1f", (totalmeters2 / 1.609344 / 1000.0)) + " mi";
                    break;
                case 4: // nmi
                    counter1 = String.format("%.1f", (totalmeters2 / 1.852 / 1000.0)) + " nmi";
                    break;
            }
            myCounter2.setText(counter1);
        }
    }

    /**
     * Top speed is shown with no decimals and average with one. An unknown speed shows "---" with
     * the needle at 0.
     */
    void ShowAllSpeeds() {
        if (!InfoMode) {
            mySpeedTop.setText(String.format("%.0f", ConvertSpeed(SpeedTop)));
            mySpeedAvg.setText(String.format("%.1f", ConvertSpeed(SpeedAvg)));

            if (LastSpeed != -1) {
                mySpeed.setText(String.format("%.0f", ConvertSpeed(LastSpeed)));
                mySpeedV.speedTo(ConvertSpeed(LastSpeed));
            } else {
                mySpeed.setText("---");
                mySpeedV.speedTo(ConvertSpeed(0));
            }
        }
    }

    /**
     * The first line shows local wall-clock time. The durations are seconds turned into a Date and
     * formatted in GMT so no zone offset is added: 3725 s shows 01:02:05. HH wraps after a day, so
     * 90000 s shows 01:00:00.
     */
    void ShowClock() {
        if (!InfoMode) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            Date currentLocalTime = new Date();
            String dateStr = sdf.format(currentLocalTime);
            myClock.setText(dateStr);

            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            currentLocalTime = new Date(totaltime * 1000);
            dateStr = sdf.format(currentLocalTime);
            TTime.setText(dateStr);

            currentLocalTime = new Date(RunningTime * 1000);
            dateStr = sdf.format(currentLocalTime);
            RTime.setText(dateStr);

            currentLocalTime = new Date(StopTime * 1000);
            dateStr = sdf.format(currentLocalTime);
            STime.setText(dateStr);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onGpsStatusChanged(int event) {

        if (locManager != null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            GpsStatus status = locManager.getGpsStatus(null);
            if (status != null) {
                int numsat = 0;
                for (GpsSatellite i : status.getSatellites()) {
                    if (i.usedInFix())
                        numsat++;
                }

                ImageView iv = (ImageView) findViewById(R.id.GPSSignal);
                // Two or fewer satellites count as no signal, which makes the timer blink the icon
                // and show "---". Each step up covers two satellites, then 9 to 12, and anything
                // more gets the top image.
                if (numsat <= 2) {
                    HasSignal = false;
                    iv.setBackgroundResource(R.drawable.sat0);
                } else {
                    HasSignal = true;
                    if (numsat >= 3 && numsat <= 4)
                        iv.setBackgroundResource(R.drawable.sat1);
                    else if (numsat >= 5 && numsat <= 6)
                        iv.setBackgroundResource(R.drawable.sat2);
                    else if (numsat >= 7 && numsat <= 8)
                        iv.setBackgroundResource(R.drawable.sat3);
                    else if (numsat >= 9 && numsat <= 12)
                        iv.setBackgroundResource(R.drawable.sat4);
                    else
                        iv.setBackgroundResource(R.drawable.sat5);
                }
            }
        }
    }
}

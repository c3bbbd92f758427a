/*
 * Shows one saved workout, chosen by the "RecordingId" extra, and lets the user edit its title,
 * comments and type, then save, delete or share it. onCreate loads the record from the database
 * handler and fills the text views. It formats durations and converts distances and speeds into
 * the record's unit. It also plots the recorded speeds with GraphView. Once the map container has
 * been laid out, it attaches a Maps fragment. The fragment calls onMapReady, which loads the track
 * points again into a shared static list, draws them as a polyline and fits the camera to them.
 * Save and delete return a result with "needsRefresh" so the calling list can reload.
 */
package com.dravonex.myspeedometer;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class WorkoutEditor extends FragmentActivity implements OnMapReadyCallback {

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * This is empty when no id was passed. Each action (save, delete, map and graph loading)
     * checks its length first and does nothing with the database when it is empty.
     */
    String RecordingId;
    myDBHandler my_db;
    myWorkout workout;
    /**
     * This list is static, so it is shared by all instances of the editor. onMapReady clears it
     * and refills it each time.
     */
    static ArrayList<Location> trackPoints = new ArrayList<Location>();
    GraphView graphHourly;
    /**
     * This is read from the "NewRecord" extra. DoSave uses it to choose whether to set a result
     * for the caller and which analytics event to log.
     */
    int  NewRecord;

    /**
     * Each event is logged with an empty parameter bundle. Calls made before analytics is set up
     * in onCreate are silently dropped.
     */
    public void logFirebaseEvent(String whatAction){
        if (mFirebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(whatAction, bundle);
    }

    /**
     * Builds a plain-text summary of the workout and offers it through the system share chooser.
     * The summary has the time range, run time, idle time, distance, top speed and average speed,
     * then a store page link.
     */
    public void DoShare(){

        logFirebaseEvent("EDITOR_SHARE");

        // runtime and idletime are counts of seconds. Turning them into a Date and formatting it
        // in GMT prints the elapsed time as a clock, for example 3725 s becomes "01:02:05". HH is
        // the hour of the day, so durations of 24 hours or more wrap around.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date starttime = new Date(workout.runtime * 1000L);
        Date stoptime = new Date(workout.idletime * 1000L);
        String date;
        String title = "";
        DecimalFormat formatnice = new DecimalFormat("#,###,###");
        int du = workout.distanceunit;
        // The variable named date holds the formatted distance here. Later lines reuse it for the
        // speed strings. The unit rules match the list adapter: metres converted to feet, km,
        // miles or nautical miles.
        switch(du) {
            case 1: // feet
                date =  formatnice.format(workout.distance * 3.2808399) + " ft";
                break;
            case 2: // km
                date =  String.format("%.1f", (workout.distance / 1000.0)) + " km";
                break;
            case 3: // miles
                date =  String.format("%.1f", (workout.distance / 1.609344 / 1000.0)) + " mi";
                break;
            case 4: // nautical miles
                date =  String.format("%.1f", (workout.distance / 1.852 / 1000.0)) + " nmi";
                break;
            default:
                date =  formatnice.format(workout.distance) + " m";
        }


        title = title + getResources().getString(R.string.clock_state_runningtime) + ": " + workout.starttime + " - " + workout.endtime + "\n";
        title = title + getResources().getString(R.string.run_time) + ": " + formatter.format(starttime) + "\n";
        title = title + getResources().getString(R.string.idle_time) + ": " + formatter.format(stoptime) + "\n";
        title = title + getResources().getString(R.string.menu_orderby_distance) + ": " + date + "\n";
        // Speeds are stored in m/s and converted to the record's unit. Top speed is rounded to a
        // whole number, while average speed keeps one decimal.
        date = String.format("%.0f", ConvertSpeed(workout.distanceunit, workout.speedmax));
        title = title + getResources().getString(R.string.speed_top) + ": " + date + "\n";
        date = String.format("%.1f", ConvertSpeed(workout.distanceunit, workout.speedavg));
        title = title + getResources().getString(R.string.speed_avg) + ": " + date + "\n";
        title = title + "\n" + "https://play.google.com/store/apps/details?id=com.dravonex.myspeedometer";
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, title);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
    }

    /**
     * Copies the edited comments and title into the loaded workout and writes it back. The type
     * was already updated by the spinner listener. The activity then finishes whether the record
     * was new or not.
     */
    void DoSave() {
        if (RecordingId.length()>0) {
            EditText etext;
            etext = (EditText) findViewById(R.id.comments);
            workout.comments = etext.getText().toString();
            etext = (EditText) findViewById(R.id.title);
            workout.title = etext.getText().toString();

            my_db.updateWorkout(workout);
            // A result carrying "needsRefresh" is set only when NewRecord is 0. Otherwise the
            // activity finishes without setting a result.
            if (NewRecord == 0) {
                logFirebaseEvent("EDITOR_SAVE_NEW");
                Intent resultIntent = new Intent(WorkoutEditor.this, Workouts.class);
                resultIntent.putExtra("needsRefresh", true);
                setResult(Activity.RESULT_OK, resultIntent);
            }else{
                logFirebaseEvent("EDITOR_SAVE");
            }

                finish();
        } else
            Toast.makeText(getBaseContext(), getResources().getString(R.string.action_canceled), Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for confirmation first. Only the Yes button deletes the record by its id, sets the
     * refresh result and closes the editor. No only closes the dialog.
     */
    void DoDelete(){
        if (RecordingId.length()>0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setTitle(R.string.app_name);
            alert.setMessage(getResources().getString(R.string.delete_data));

            alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    logFirebaseEvent("EDITOR_DELETE");
                    my_db.deleteWorkout(RecordingId);
                    Intent resultIntent = new Intent(WorkoutEditor.this, Workouts.class);
                    resultIntent.putExtra("needsRefresh", true);
                    setResult(Activity.RESULT_OK, resultIntent);
                    dialog.dismiss();
                    finish();
                }
            });

            alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            alert.create().show();
        } else
            Toast.makeText(getBaseContext(), getResources().getString(R.string.action_canceled), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.workout_editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.delete:
                DoDelete();
                return true;
            // Share breaks out of the switch instead of returning, so the item is also passed to
            // the superclass handler below.
            case R.id.menu_share:
                DoShare();
                break;
            case R.id.save:
                DoSave();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses reflection to set the private static field sHasPermanentMenuKey of ViewConfiguration to
     * false. This makes the menu items appear as an overflow in the action bar. Any failure, such
     * as the field not being found, is reported to Crashlytics and does not stop the activity.
     */
    private void getOverflowMenu() {

        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    // map
    private String MAP_FRAGMENT = "map_fragment";
    /**
     * drawPrimaryLinePath extends this builder with every drawn point, so it must be created
     * before that call.
     */
    LatLngBounds.Builder mapBounds;
    private GoogleMap mMap;
    private int pointsCounter = 0;
    ActionBar actionBar;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The shared list is cleared first, so the points loaded below are not added to points
        // from an earlier load.
        trackPoints.clear();

        if (RecordingId.length()>0) {
            my_db.getTracksFromWorkout(RecordingId, trackPoints);
            if (trackPoints.size() > 0) {
                mapBounds = new LatLngBounds.Builder();
                drawPrimaryLinePath(trackPoints);
                // The camera is only moved when there are at least two points. drawPrimaryLinePath
                // adds nothing to the bounds for fewer, and building an empty LatLngBounds.Builder
                // throws. The value 50 is the padding in pixels around the fitted track.
                if (trackPoints.size() >= 2)
                    if (mMap != null) {
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(mapBounds.build(), 50);
                        mMap.moveCamera(cu);
                    }
            }
        }
    }

    private void drawPrimaryLinePath(ArrayList<Location> listLocsToDraw) {
        if (mMap == null) {
            return;
        }

        if (listLocsToDraw.size() < 2) {
            return;
        }

        PolylineOptions options = new PolylineOptions();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            options.color(getResources().getColor(R.color.red, null));
        } else {
            options.color(getResources().getColor(R.color.red));
        }

        options.width(5);
        options.visible(true);

        for (Location locRecorded : listLocsToDraw) {
            mapBounds.include(new LatLng(locRecorded.getLatitude(),
                    locRecorded.getLongitude()));

            options.add(new LatLng(locRecorded.getLatitude(),
                    locRecorded.getLongitude()));
        }

        mMap.addPolyline(options);
    }

    /**
     * The graph stays hidden unless at least two track points load. It is made visible only after
     * every series and axis setting is applied. The points go into a local list, separate from the
     * static map list.
     */
    void updateGraph() {
        graphHourly = (GraphView) findViewById(R.id.graphHourly);
        graphHourly.setVisibility(View.GONE);

        ArrayList<Location> trackPoints = new ArrayList<Location>();

        graphHourly.removeAllSeries();
        int count;
        LineGraphSeries<DataPoint> series = new LineGraphSeries<>();

        // minVal starts at 999 so that the first converted speed always replaces it. maxVal starts
        // at 0.
        float maxVal = 0f;
        float minVal = 999f;

        trackPoints.clear();
        if (RecordingId.length() > 0) {
            my_db.getTracksFromWorkout(RecordingId, trackPoints);

            if (trackPoints.size() > 0) {
                drawPrimaryLinePath(trackPoints);

                count = trackPoints.size();
                if (count >= 2) {

                    String[] horLabels;
                    GregorianCalendar cal = new GregorianCalendar();
                    horLabels = new String[count];
                    int c = 0;
                    for (Location data : trackPoints) {
                        horLabels[c] = "";

                        float v = ConvertSpeed(workout.distanceunit, data.getSpeed());
                        if (v > maxVal)
                            maxVal = v;
                        if (v < minVal)
                            minVal = v;
                        // The x value is the point's index, not its time. Passing count as the
                        // maximum number of data points keeps every point, and false stops the
                        // view from scrolling to the end.
                        series.appendData(new DataPoint(c, v), false, count);
                        c++;
                    }
                    // only the first label is shown: the speed unit
                    horLabels[0] = UnitToStr(workout.distanceunit);

                    //bottom labels
                    StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphHourly);
                    staticLabelsFormatter.setHorizontalLabels(horLabels);

                    // The y axis is padded by 5 units below the slowest point, but never below 0,
                    // and by 5 units above the fastest. For example, speeds from 3 to 20 give an
                    // axis from 0 to 25, and speeds from 12 to 20 give 7 to 25.
                    if (minVal - 5 < 0f)
                        minVal = 0f;
                    else
                        minVal -= 5;

                    graphHourly.getViewport().setMinY(minVal);
                    graphHourly.getViewport().setMaxY(maxVal + 5f);
                    graphHourly.getViewport().setYAxisBoundsManual(true);

                    graphHourly.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
                    graphHourly.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
                    graphHourly.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.white));
                    graphHourly.getGridLabelRenderer().setHorizontalLabelsColor(getResources().getColor(R.color.white));
                    graphHourly.getGridLabelRenderer().setVerticalLabelsColor(getResources().getColor(R.color.white));

                    series.setColor(getResources().getColor(R.color.orange_light));
                    graphHourly.addSeries(series);
                    graphHourly.getLegendRenderer().setVisible(false);

                    graphHourly.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Maps the same unit codes used for distances (1 to 4, anything else meaning metres) to the
     * matching speed label: ft/s, km/h, mph, knots or m/s.
     */
    public String UnitToStr(int type){
        switch(type){
            case 1: return getResources().getString(R.string.speed_fps); // ft/s
            case 2: return getResources().getString(R.string.speed_kph); // km/h
            case 3: return getResources().getString(R.string.speed_mph); // mph
            case 4: return getResources().getString(R.string.speed_kns); // knots
            default: return getResources().getString(R.string.speed_mps);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.app_name));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Locks the screen to whatever orientation the activity started in, so rotating the device
        // does not recreate it while a record is being edited.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.workout_editor);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        NewRecord = 0;

        my_db = myDBHandler.getInstance(this);
        // The database handler is a shared instance. InitDB is given the writable database before
        // any workout or track query runs.
        myDBHandler.InitDB(my_db.getWritableDatabase());

        RecordingId = "";

        NewRecord = 0;

        final Spinner vtype = (Spinner) findViewById(R.id.type);

        // The activity finishes at once if there are no extras, if the id is empty, or if no
        // workout matches the id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            RecordingId = extras.getString("RecordingId", "");
            NewRecord = extras.getInt("NewRecord");

            if (RecordingId.length() > 0) {

                workout = my_db.getWorkout(RecordingId);

                if (workout != null) {
                    ImageView imgIcon = (ImageView) findViewById(R.id.imgIcon);

                    switch (workout.type) {
                        case 1:
                            imgIcon.setImageResource(R.drawable.t1);
                            break;
                        case 2:
                            imgIcon.setImageResource(R.drawable.t2);
                            break;
                        case 3:
                            imgIcon.setImageResource(R.drawable.t3);
                            break;
                        case 4:
                            imgIcon.setImageResource(R.drawable.t4);
                            break;
                        case 5:
                            imgIcon.setImageResource(R.drawable.t5);
                            break;
                        case 6:
                            imgIcon.setImageResource(R.drawable.t6);
                            break;
                        default:
                            imgIcon.setImageResource(R.drawable.t1);
                            break;
                    }

                    // Spinner positions start at 0 while workout types start at 1, so type 3
                    // selects position 2. The listener below reverses this with pos + 1.
                    vtype.setSelection(workout.type - 1);

                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                    Date theDate = new Date();

                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String date = "";

                    TextView tv = (TextView) findViewById(R.id.duration);
                    tv.setText(workout.starttime + " - " + workout.endtime);

                    theDate = new Date(workout.runtime * 1000L);
                    tv = (TextView) findViewById(R.id.running_time);
                    tv.setText(formatter.format(theDate));

                    theDate = new Date(workout.idletime * 1000L);
                    tv = (TextView) findViewById(R.id.stop_time);
                    tv.setText(formatter.format(theDate));

                    DecimalFormat formatnice = new DecimalFormat("#,###,###");

                    int du = workout.distanceunit;
                    float avg =0f;
                    float max =0f;
                    // This switch converts speed with the same factors as ConvertSpeed. For
                    // example, 10 m/s becomes 36 km/h or 22.37 mph.
                    switch(du) {
                        case 1: // feet
                            date =  formatnice.format(workout.distance * 3.2808399) + " ft";
                            max =  workout.speedmax * 3280f / 1000f;
                            avg =  workout.speedavg * 3280f / 1000f;
                            break;
                        case 2: // km
                            date =  String.format("%.1f", (workout.distance / 1000.0)) + " km";
                            max =  workout.speedmax * 36f / 10;
                            avg =  workout.speedavg * 36f / 10;
                            break;
                        case 3: // miles
                            date =  String.format("%.1f", (workout.distance / 1.609344 / 1000.0)) + " mi";
                            max =  workout.speedmax * 2237f / 1000f;
                            avg =  workout.speedavg * 2237f / 1000f;
                            break;
                        case 4: // nautical miles
                            date =  String.format("%.1f", (workout.distance / 1.852 / 1000.0)) + " nmi";
                            max =  workout.speedmax * 1944f / 1000f;
                            avg = workout.speedavg * 1944f / 1000f;
                            break;
                        default:
                            date =  formatnice.format(workout.distance) + " m";
                            max =  workout.speedmax ;
                            avg =  workout.speedavg ;
                    }

                    ((TextView) findViewById(R.id.distance)).setText(date);

                    date = String.format("%.0f", max);
                    ((TextView) findViewById(R.id.speed_top)).setText(date);
                    date = String.format("%.1f", avg);
                    ((TextView) findViewById(R.id.speed_avg)).setText(date);
                    ((EditText) findViewById(R.id.comments)).setText(workout.comments);
                    ((EditText) findViewById(R.id.title)).setText(workout.title);

                    updateGraph();
                } else
                    finish();
            } else
                finish();
        } else
            finish();

        // ---------------------------------------------

        final LinearLayout map_parent = (LinearLayout) findViewById(R.id.map_parent);
        // The map fragment is attached only after the first layout pass of its container. Fitting
        // the camera to the track bounds in onMapReady needs a map view that already has a size.
        // The listener removes itself so this runs only once.
        map_parent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        map_parent.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);

                        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                                .findFragmentByTag(MAP_FRAGMENT);

                        // An existing fragment found by its tag is reused. A new one is created
                        // and committed only when none is found. In both cases getMapAsync later
                        // calls onMapReady on this activity.
                        if (mapFragment == null) {
                            mapFragment = SupportMapFragment.newInstance();
                            getSupportFragmentManager().beginTransaction().replace(
                                    R.id.map, mapFragment, MAP_FRAGMENT).commit();
                        }

                        mapFragment.getMapAsync(
                                WorkoutEditor.this);

                    }
                });
        // ---------------------------------------------

        vtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each selection sets the workout's type to position + 1 and swaps the icon to match.
            // The change is kept only in memory until DoSave writes it. The first child of the
            // spinner is restyled in large white text.
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                ImageView imgIcon = (ImageView) findViewById(R.id.imgIcon);
                if (parent.getChildAt(0) != null) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                    ((TextView) parent.getChildAt(0)).setTextSize(28);
                }
                workout.type = pos + 1;

                switch (workout.type) {
                    case 1:
                        imgIcon.setImageResource(R.drawable.t1);
                        break;
                    case 2:
                        imgIcon.setImageResource(R.drawable.t2);
                        break;
                    case 3:
                        imgIcon.setImageResource(R.drawable.t3);
                        break;
                    case 4:
                        imgIcon.setImageResource(R.drawable.t4);
                        break;
                    case 5:
                        imgIcon.setImageResource(R.drawable.t5);
                        break;
                    case 6:
                        imgIcon.setImageResource(R.drawable.t6);
                        break;
                    default:
                        imgIcon.setImageResource(R.drawable.t1);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Converts a speed s in m/s to the unit named by du. Codes 1, 3 and 4 multiply by a factor
     * over 1000: 3.28 ft/s, 2.237 mph or 1.944 knots per m/s. Code 2 multiplies by 3.6 for km/h,
     * and any other code returns s unchanged. For example, 10 m/s with code 4 gives 19.44 knots.
     */
    public float ConvertSpeed(int du, float s){
        float d;
        switch(du) {
            case 1: // ft/s
                d = 3280f;
                break;
            case 2: // km/h
                return s * 36f / 10f;
            case 3: // mph
                d = 2237f;
                break;
            case 4: // knots
                d = 1944f;
                break;
            default: // m/s
                return s;
        }
        return s * d / 1000f;
    }
}

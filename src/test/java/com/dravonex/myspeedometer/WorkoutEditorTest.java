/*
 * Opens WorkoutEditor on a workout stored under REC. The first test stores a workout with three
 * track points and checks the shown time, distance and top speed, the graph, the track on the map
 * and the camera. It then changes the type and title, saves them through the menu and expects the
 * screen to finish. The second test confirms a delete, expects the track gone and the screen
 * finishing, then reopens the same id and expects an immediate finish.
 */
package com.dravonex.myspeedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkoutEditorTest {
    /**
     * The shared id links the workout row to its track rows and is passed to the editor as
     * RecordingId.
     */
    private static final String REC = "20240105080000";

    @Test
    public void showsWorkoutGraphAndTrackAndSavesTitleAndType() throws Exception {
        myDBHandler db = WorkoutsTest.freshDb();
        // The checks below hold for this row: 3725 s shows as 01:02:05 (3600 + 120 + 5), 12345 m
        // as 12.3 km, and 10 m/s as 36 (10 × 3.6).
        db.addWorkout(new myWorkout(0, REC, "", "", 0, 2, 6, 1, 5, 1, 2024,
                "08:00:00", "09:02:05", 3725, 120, 12345, 2, 5f, 10f, 0, 100));
        // The latitudes are 48.0, 48.4 and 48.1, so the range runs from 48.0 to 48.4.
        db.addTrack(new myTrack(0, REC, 48.0, 2.0, "08:00:00", 3f, 10));
        db.addTrack(new myTrack(0, REC, 48.4, 2.4, "08:01:00", 20f, 10));
        db.addTrack(new myTrack(0, REC, 48.1, 2.1, "08:02:00", 8f, 10));
        WorkoutEditor a = Robolectric.buildActivity(WorkoutEditor.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkoutEditor.class).putExtra("RecordingId", REC))
                .setup().get();
        // Drains work the editor posted during setup before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("01:02:05", ((TextView) a.findViewById(R.id.running_time)).getText().toString());
        assertEquals("12.3 km", ((TextView) a.findViewById(R.id.distance)).getText().toString());
        assertEquals("36", ((TextView) a.findViewById(R.id.speed_top)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.graphHourly).getVisibility());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map_fragment")).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, map[0].getPolylines().get(0).getPoints().size());
        // 48.2 is the middle of the latitude range, (48.0 + 48.4) / 2, not the mean of the three
        // points (about 48.17).
        assertEquals(48.2, map[0].getCameraTarget().latitude, 1e-9);

        ((Spinner) a.findViewById(R.id.type)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Spinner index 4 must show drawable t5, and the save below must store type 5.
        assertEquals(R.drawable.t5, shadowOf(((ImageView) a.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
        ((EditText) a.findViewById(R.id.title)).setText("Lake loop");
        // Calls the menu handler directly with a fake item carrying only the save id.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertEquals("Lake loop", db.getWorkout(REC).title);
        assertEquals(5, db.getWorkout(REC).type);
        assertTrue(a.isFinishing());
    }

    @Test
    public void deleteAfterConfirmRemovesWorkoutAndTrackAndAnUnknownIdCloses() throws Exception {
        myDBHandler db = WorkoutsTest.freshDb();
        WorkoutsTest.addWorkout(db, REC, "Commute", 1000);
        db.addTrack(new myTrack(0, REC, 48.0, 2.0, "08:00:00", 3f, 10));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorkoutEditor.class).putExtra("RecordingId", REC);
        WorkoutEditor a = Robolectric.buildActivity(WorkoutEditor.class, open).setup().get();
        // Delete first asks for confirmation; the positive button confirms, and the idle runs the
        // work that follows.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<Location> track = new ArrayList<>();
        db.getTracksFromWorkout(REC, track);
        // No track rows may remain for REC once it is deleted.
        assertEquals(0, track.size());
        assertTrue(a.isFinishing());

        // Only create runs: the workout is gone by now, and the screen must finish at once for an
        // id it cannot find.
        WorkoutEditor unknown = Robolectric.buildActivity(WorkoutEditor.class, open).create().get();
        assertTrue(unknown.isFinishing());
    }
}

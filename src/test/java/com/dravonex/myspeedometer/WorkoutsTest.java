/*
 * Robolectric tests for the Workouts list activity. Before each test, freshDb resets the database
 * and the @Before method fills it with three workouts, then builds the activity so that its
 * DataList list shows them. titles() reads the list's current order back as workout titles. The
 * tests compare that order after saving a row in the editor, after choosing a sort menu item and
 * after a search. The reset must come before the activity is built, because the helper instance
 * and the sort order are static and otherwise carry over from one test to the next.
 */
package com.dravonex.myspeedometer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {
    private myDBHandler db;
    private Workouts activity;
    private ListView list;

    /** The app's shared helper keeps the context of the test that made it: drop it, and the sort order. */
    static myDBHandler freshDb() throws Exception {
        // Clearing the private static mInstance by reflection makes getInstance build a new helper
        // on this test's application instead of returning the previous one.
        Field instance = myDBHandler.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        myDBHandler.orderBy = null;
        myDBHandler db = myDBHandler.getInstance(RuntimeEnvironment.getApplication());
        myDBHandler.InitDB(db.getWritableDatabase());
        return db;
    }

    /** A workout as Speedometer.SaveWorkout stores it (km), with a title. */
    static void addWorkout(myDBHandler db, String recId, String title, long meters) {
        // Only recId, title and the meters argument vary between workouts, so the date order
        // follows recId, the title order follows title and the distance order follows meters.
        db.addWorkout(new myWorkout(0, recId, title, "", 0, 1, 2, 1, 1, 1, 2024,
                "08:00:00", "09:00:00", 3000, 600, meters, 2, 5f, 10f, 0, 100));
    }

    @Before
    public void threeWorkouts() throws Exception {
        db = freshDb();
        // Rows are inserted in the order Commute, Hill run, Alpine ride, and the recording ids put
        // their dates in January, March and February.
        addWorkout(db, "20240101080000", "Commute", 12000);
        addWorkout(db, "20240301080000", "Hill run", 800);
        addWorkout(db, "20240201080000", "Alpine ride", 5000);
        activity = Robolectric.buildActivity(Workouts.class,
                new Intent(RuntimeEnvironment.getApplication(), Workouts.class)).setup().get();
        list = activity.findViewById(R.id.DataList);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((myWorkout) list.getItemAtPosition(i)).title);
        }
        return titles;
    }

    @Test
    public void clickOpensEditorAndItsSaveReloadsListAtClickedRow() {
        // Position 2 is the third row inserted, Alpine ride, so the editor intent must carry its
        // recording id, 20240201080000.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("20240201080000", editor.getStringExtra("RecordingId"));

        WorkoutEditor e = Robolectric.buildActivity(WorkoutEditor.class, editor).setup().get();
        ((EditText) e.findViewById(R.id.title)).setText("Lake loop");
        e.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        // The editor's result code and intent are delivered to the list activity as the answer to
        // the intent it started, and that is what makes the list reload.
        shadowOf(activity).receiveResult(editor, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());

        // The renamed row stays at position 2 and remains selected, so the reload keeps the
        // clicked row in place.
        assertEquals(asList("Commute", "Hill run", "Lake loop"), titles());
        assertEquals(2, list.getSelectedItemPosition());
    }

    @Test
    public void menuOrdersByDateTitleAndDistance() {
        // By date the newest comes first (March, February, January), by title the order is A to Z,
        // and by distance the longest comes first (12000, 5000, 800).
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_orderby_date));
        assertEquals(asList("Hill run", "Alpine ride", "Commute"), titles());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_orderby_title));
        assertEquals(asList("Alpine ride", "Commute", "Hill run"), titles());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_orderby_distance));
        assertEquals(asList("Commute", "Alpine ride", "Hill run"), titles());
    }

    @Test
    public void searchSubmitFiltersByTitleAndClearingRestores() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Submitting "RUN" keeps only "Hill run", so the title match ignores case; the empty query
        // at 98, set without submitting, brings back all three rows.
        search.setQuery("RUN", true);
        assertEquals(asList("Hill run"), titles());
        search.setQuery("", false);
        assertEquals(3, list.getCount());
    }
}

/*
 * Shows the saved workouts in a list. It reloads them when the sort order, a title search or the
 * editor's reply calls for it, and opens the editor for the tapped row. Every load clears the
 * shared static myWorkouts list, asks myDBHandler.getAllWorkouts to refill it using the static
 * orderBy that the menu sort items set beforehand, and then binds a fresh WorkoutAdapter to it.
 * onCreate must create my_db and set the layout before the first UpdateMyList, because the load
 * and findViewById depend on both. A tapped list position, offset by UseHeader, indexes myWorkouts
 * directly to pick the RecordingId sent to WorkoutEditor.
 */
package com.dravonex.myspeedometer;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Workouts extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Shared by every instance of this activity. The adapter and DoEditor both read it, so the row
     * index a click reports must match the list's current contents.
     */
    static ArrayList<myWorkout> myWorkouts = new ArrayList<>();
    /**
     * Position of the last tapped row; UpdateMyList scrolls back to it after each reload.
     */
    public int SavedPos;
    public int ScrollPos;
    ActionBar actionBar;
    public CheckBox category_checkbox;
    public boolean multiSelect;
    public boolean select_record;
    public int multi;
    public String orderBy;
    /**
     * Number of header rows before the first workout. onItemClick ignores positions below it, and
     * DoEditor subtracts it before indexing myWorkouts: with 1, position 3 maps to index 2.
     */
    public int UseHeader = 0;
    myDBHandler my_db;
    private FirebaseAnalytics mFirebaseAnalytics;

    public void logFirebaseEvent(String action) {
        // Does nothing until onCreate has fetched the analytics instance; events carry an empty
        // parameter bundle.
        if (mFirebaseAnalytics == null) {
            return;
        }

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(action, bundle);
    }

    void UpdateActionBar(String subTitle) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // With an empty subTitle, the title is the app name followed by a single space.
            actionBar.setTitle(getResources().getString(R.string.app_name) + " " + subTitle);
            actionBar.setSubtitle("");
        }
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
        getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // False when there is no active network at all; otherwise true while that network is
        // connected or still connecting.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * *************************************************** Menu Handler *******************************************************
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_orderby_date:
                logFirebaseEvent("SORT_DATE");
                // Each sort item only changes myDBHandler's static orderBy, so the reload right
                // after it is what applies the change. The order also sticks for later loads and
                // searches.
                myDBHandler.WorkoutsSetOrderbyDate(this);
                UpdateMyList();
                return true;
            case R.id.menu_orderby_title:
                logFirebaseEvent("SORT_TITLE");
                myDBHandler.WorkoutsSetOrderbyTitle(this);
                UpdateMyList();
                return true;
            case R.id.menu_orderby_distance:
                logFirebaseEvent("SORT_DISTANCE");
                myDBHandler.WorkoutsSetOrderbyDistance(this);
                UpdateMyList();
                return true;
            case android.R.id.home:
                // The home arrow enabled in onCreate closes this screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getOverflowMenu() {

        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Forcing this private static flag to false makes the action bar treat the device as
            // having no hardware menu key, so the overflow menu is shown. Any reflection failure
            // is only logged.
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

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is set up first so that failures in the rest of onCreate can be reported.
        Fabric.with(this, new Crashlytics());

        actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.app_name));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.saved_data_list);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        multiSelect = false;

        my_db = myDBHandler.getInstance(this);
        // Creates the tables here too; their IF NOT EXISTS clause makes this harmless when the
        // helper's own onCreate has already built them.
        myDBHandler.InitDB(my_db.getWritableDatabase());

        select_record = false;

        multi = 1;
        PreferenceManager.getDefaultSharedPreferences(Workouts.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            select_record = extras.getBoolean("select_record", false);
            // The defaults of false and 1 hold when the caller passes no extras.
            multi = extras.getInt("multi", 1);
        }
        UpdateActionBar("");
        UpdateMyList();
    }

    /**
     * Reloads every workout, unfiltered, in the current myDBHandler.orderBy order, then restores
     * the list position last clicked (SavedPos).
     */
    public void UpdateMyList() {
        myWorkouts.clear();
        my_db.getAllWorkouts(myWorkouts, "");
        ListView listView = (ListView) findViewById(R.id.DataList);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        WorkoutAdapter adapter = new WorkoutAdapter(this, R.layout.list_row_workouts, myWorkouts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setSelection(SavedPos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one DoEditor uses. A RESULT_OK reply must carry a data Intent, and
        // the list reloads only when that Intent sets needsRefresh.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getBooleanExtra("needsRefresh", false)) {
                        UpdateMyList();
                    }
                }
                break;
        }
    }

    /**
     * *************************************************** View
     * *******************************************************
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.data_list, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        final MenuItem search_item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) search_item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting replaces myWorkouts with the rows whose title contains the query.
                // Because the same list object is reused, later taps index into these filtered
                // results; the saved scroll position is not restored here.
                myWorkouts.clear();
                my_db.getAllWorkouts(myWorkouts, query);
                ListView listView = (ListView) findViewById(R.id.DataList);
                listView.setAdapter(new WorkoutAdapter(Workouts.this, R.layout.list_row_workouts, myWorkouts));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does not filter anything; only clearing the box back to empty reloads the
                // full list.
                if (newText.length() == 0) {
                    myWorkouts.clear();
                    my_db.getAllWorkouts(myWorkouts, "");
                    ListView listView = (ListView) findViewById(R.id.DataList);
                    listView.setAdapter(new WorkoutAdapter(Workouts.this, R.layout.list_row_workouts, myWorkouts));
                }
                return true;
            }
        });

        return true;
    }

    public void DoEditor(int pos, boolean newOne) {
        Intent intent = new Intent(this, WorkoutEditor.class);
        // Header rows are subtracted so pos lines up with myWorkouts. Request code 1 routes the
        // editor's reply to onActivityResult.
        intent.putExtra("RecordingId", myWorkouts.get(pos - UseHeader).RecordingId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int pos, long id) {
        // Same as pos >= UseHeader, so header rows open nothing.
        if (pos > UseHeader - 1) {
            SavedPos = pos;
            DoEditor(pos, false);
        }
    }
}

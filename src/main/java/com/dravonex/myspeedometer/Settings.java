/*
 * A preference screen, built from the preferences XML resource, for the default workout type and
 * the maximum speed. onCreate loads the preferences, registers this activity as a change listener
 * and fills in both summaries. onSharedPreferenceChanged refreshes the same summaries after each
 * change, and onDestroy unregisters the listener. Helper methods read the installed version code
 * and name, a four-character number cached in a text file, and a store link for a package; none of
 * them is called inside this class.
 */
package com.dravonex.myspeedometer;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String VERSION_TXT = "myspeedometer.txt";

    List<String> list = new ArrayList<>();
    int idx;

    private String getMarketURI(String pkgName) {
        String uriString;
        PackageManager packageManager = getApplication().getPackageManager();
        String prefix = "market://";

        Uri uri = Uri.parse(prefix + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);

        uriString = prefix + pkgName;

        if (intent.resolveActivity(packageManager) == null)
            uriString = "https://play.google.com/store/apps/" + pkgName;

        return uriString;
    }

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey flag to false, so
     * the device is reported as having no hardware menu key; any reflection failure is logged and
     * ignored.
     */
    private void getOverflowMenu() {

        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        // The action bar's up arrow, enabled in onCreate, closes this screen.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns -1 when the cache file is absent or its first line is missing or not exactly four
     * characters long; "1203" gives 1203. A four-character line that is not a number throws
     * NumberFormatException, and I/O errors are passed to the caller.
     */
    public int readVersionFile() throws IOException {
        String line;
        InputStreamReader inputStreamReader;
        BufferedReader mReader;

        File lastUpdateFile = new File(getCacheDir(), VERSION_TXT);
        int value = -1;

        if (lastUpdateFile.exists()) {
            inputStreamReader = new InputStreamReader(new FileInputStream(lastUpdateFile), "Windows-1253");
            mReader = new BufferedReader(inputStreamReader);
            line = mReader.readLine();
            if (line != null && line.length() == 4)
                value = Integer.parseInt(line);
            mReader.close();
        }
        return value;
    }

    /**
     * Returns -1 if the package manager cannot find this app's own package.
     */
    public int getMyVersionInt() {
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns an empty string if this app's own package cannot be found.
     */
    public String getMyVersion() {
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        setTitle(R.string.app_name);
        final ActionBar actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.app_name));
            actionBar.setSubtitle(getResources().getString(R.string.menu_settings));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Load the settings preferences and update the summaries
        addPreferencesFromResource(R.xml.preferences);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registration must be matched by the unregister call in onDestroy, or the listener stays
        // attached after the activity is gone.
        prefs.registerOnSharedPreferenceChangeListener(this);

        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        Preference preference = findPreference("type");
        preference.setTitle(getResources().getString(R.string.default_type));
        // The type is stored as a 1-based string with "1" as the default, so "1" selects the first
        // entry of workout_types; a value outside the array's range would throw here.
        final int type = Integer.parseInt(sharedPrefs.getString("type", "1"));
        preference.setSummary(getResources().getStringArray(R.array.workout_types)[type - 1]);

        preference = findPreference("max_speed");
        // Shows "220" when no maximum speed has been saved yet.
        preference.setSummary(sharedPrefs.getString("max_speed", "220"));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no change callback reaches this activity once
        // it is destroyed.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Called when the preferences are changed.
     * <p/>
     * Updates the summaries of the workout type and max speed preferences.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {

        // The arguments are ignored; both summaries are re-read from the default preferences on
        // every change, whichever key changed.
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        Preference preference = findPreference("type");
        final int type = Integer.parseInt(sharedPrefs.getString("type", "1"));
        preference.setSummary(getResources().getStringArray(R.array.workout_types)[type - 1]);

        preference = findPreference("max_speed");
        preference.setSummary(sharedPrefs.getString("max_speed", "220"));
    }
}

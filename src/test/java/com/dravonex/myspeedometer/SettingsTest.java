/*
 * Opens Settings and checks that the type and max_speed preferences show their current value as
 * summary: Walking and 220 at first, then Cycling and 180 after new values are set. The values are
 * set directly rather than through the dialogs, so the summaries must follow the stored values.
 */
package com.dravonex.myspeedometer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void typeAndMaxSpeedSummariesFollowChanges() {
        Settings a = Robolectric.buildActivity(Settings.class,
                new Intent(RuntimeEnvironment.getApplication(), Settings.class)).setup().get();
        assertEquals("Walking", a.findPreference("type").getSummary());
        assertEquals("220", a.findPreference("max_speed").getSummary());
        ((ListPreference) a.findPreference("type")).setValue("3");
        ((EditTextPreference) a.findPreference("max_speed")).setText("180");
        // List value "3" is expected to show the entry "Cycling".
        assertEquals("Cycling", a.findPreference("type").getSummary());
        assertEquals("180", a.findPreference("max_speed").getSummary());
    }
}

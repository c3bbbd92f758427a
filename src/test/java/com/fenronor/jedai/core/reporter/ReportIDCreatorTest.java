/*
 * Checks that ReportIDCreator ids last across instances. A second creator on the same context and
 * preferences factory returns the same user id and the same id for "poi-1", another POI gets a
 * different id, and the user id differs from the POI ids. After the "jedai_report_ids" preferences
 * are cleared, a new creator makes a different id for "poi-1".
 */
package com.fenronor.jedai.core.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import com.fenronor.jedai.core.internal.PreferencesFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportIDCreatorTest {
    @Test
    public void idsAreStablePerUserAndNameAndDifferAcrossNames() {
        Context context = RuntimeEnvironment.getApplication();
        // The factory opens preferences by name in private mode, so every creator built with it
        // shares the same files.
        PreferencesFactory prefs = (c, name) -> c.getSharedPreferences(name, Context.MODE_PRIVATE);
        ReportIDCreator first = new ReportIDCreator(context, prefs, null);
        String user = first.getUniqueUserId();
        String poi = first.generateUniqueReportIdPerUserAndPoi("poi-1");

        ReportIDCreator again = new ReportIDCreator(context, prefs, null);
        assertEquals(user, again.getUniqueUserId());
        assertEquals(poi, again.generateUniqueReportIdPerUserAndPoi("poi-1"));
        assertNotEquals(poi, again.generateUniqueReportIdPerUserAndPoi("poi-2"));
        assertNotEquals(user, poi);

        // commit writes synchronously, so the creator built on the next line already sees the
        // emptied file.
        context.getSharedPreferences("jedai_report_ids", Context.MODE_PRIVATE).edit().clear().commit();
        assertNotEquals(poi, new ReportIDCreator(context, prefs, null).generateUniqueReportIdPerUserAndPoi("poi-1"));
    }
}

/*
 * Writes a trip with toContentValues, places those values in a MatrixCursor row in PROJECTION_ALL
 * column order, restores a new TripModel from that row and checks that every value comes back
 * unchanged.
 */
package com.fenronor.jedai.common.trip;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.MatrixCursor;

import com.fenronor.jedai.common.contracts.TripContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A trip written with toContentValues and read back with restore from a cursor over
 * TripContract.PROJECTION_ALL, as TripDatabase and CoreService do.
 */
@RunWith(RobolectricTestRunner.class)
public class TripModelTest {

    @Test
    public void roundTripThroughContentValuesAndCursor() {
        TripModel trip = new TripModel(0L, 1000L, 4600L, 2000L, 5600L, 1L, 12.5, 12.5,
                32.1, 34.8, 32.2, 34.9, 32, "IL", "US");
        ContentValues values = trip.toContentValues();
        assertEquals(TripContract.PROJECTION_ALL.length - 1, values.size());

        MatrixCursor cursor = new MatrixCursor(TripContract.PROJECTION_ALL);
        MatrixCursor.RowBuilder row = cursor.newRow().add(7L);
        // The loop starts at 1 so that each value lands in its own column after the id.
        for (int i = 1; i < TripContract.PROJECTION_ALL.length; i++) {
            row.add(values.get(TripContract.PROJECTION_ALL[i]));
        }
        cursor.moveToFirst();
        TripModel restored = new TripModel();
        restored.restore(cursor);

        assertEquals(7L, restored.getId());
        // Comparing the whole ContentValues catches any column that restore reads into the wrong
        // field; 32.2 at 226 is the eleventh constructor argument.
        assertEquals(values, restored.toContentValues());
        assertEquals(32.2, restored.getStopLatitude(), 0.0);
    }
}

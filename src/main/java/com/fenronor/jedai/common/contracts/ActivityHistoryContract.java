package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * Columns of the activity history table.
 */
public class ActivityHistoryContract implements BaseColumns {

    /**
     * In the order ActivityRecord.restore reads them; Changed is last, as older tables lack it.
     */
    public static final String[] PROJECTION_ALL = new String[]{
            _ID,
            "StartTimestamp",
            "StartTimestampLocal",
            "StopTimestamp",
            "StopTimestampLocal",
            "ActivityType",
            "StartLocationId",
            "StopLocationId",
            "Confidence",
            "VehicleType",
            "Role",
            "ExtendedInfo",
            "Changed",
    };
}

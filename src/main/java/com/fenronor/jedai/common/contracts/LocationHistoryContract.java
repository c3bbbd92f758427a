package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * Columns of the Location table.
 */
public class LocationHistoryContract implements BaseColumns {

    /**
     * In the order LocationRecorder writes them, after the id that readers take from column 0.
     */
    public static final String[] PROJECTION_ALL = new String[]{
            _ID,
            "LocationTime",
            "LocationTimeLocal",
            "ElapsedRealtimeNanos",
            "Latitude",
            "Longitude",
            "Accuracy",
            "Altitude",
            "Speed",
            "Bearing",
            "Provider",
            "AppName",
            "SerialNumber",
            "Distance",
            "StepCount",
    };
}

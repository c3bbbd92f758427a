package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * The CREATE_TABLE_* strings are successive layouts of the same Trip table. Each later one keeps
 * the earlier columns in place and appends new ones at the end.
 */
public class TripContract implements BaseColumns
{
    public static final String TABLE_NAME = "Trip";

    public static final String COLUMN_START_TIMESTAMP = "StartTimestamp";
    public static final String COLUMN_START_TIMESTAMP_LOCAL = "StartTimestampLocal";

    /**
     * Time for this entry
     */
    public static final String COLUMN_STOP_TIMESTAMP = "StopTimestamp";

    public static final String COLUMN_STOP_TIMESTAMP_LOCAL = "StopTimestampLocal";

    public static final String COLUMN_DRIVING_TIME = "DrivingTime";

    public static final String COLUMN_DRIVING_DISTANCE = "DrivingDistance";

    public static final String COLUMN_AVG_SPEED = "AvgSpeed";

    public static final String COLUMN_START_LATITUDE = "StartLatitude";

    public static final String COLUMN_START_LONGITUDE = "StartLongitude";

    public static final String COLUMN_STOP_LATITUDE = "StopLatitude";

    public static final String COLUMN_STOP_LONGITUDE = "StopLongitude";

    public static final String COLUMN_VEHICLE_TYPE = "VehicleType";

    public static final String COLUMN_START_COUNTRY = "StartCountry";

    public static final String COLUMN_STOP_COUNTRY = "StopCountry";

    /**
     * Fifteen columns at indices 0 to 14, matching the COLUMN_ID_* values. Only CREATE_TABLE_34
     * has every one of them, so this projection fails against older layouts.
     */
    public static final String[] PROJECTION_ALL = new String[]{
            _ID,
            COLUMN_START_TIMESTAMP,
            COLUMN_START_TIMESTAMP_LOCAL,
            COLUMN_STOP_TIMESTAMP,
            COLUMN_STOP_TIMESTAMP_LOCAL,
            COLUMN_DRIVING_TIME,
            COLUMN_DRIVING_DISTANCE,
            COLUMN_AVG_SPEED,
            COLUMN_START_LATITUDE,
            COLUMN_START_LONGITUDE,
            COLUMN_STOP_LATITUDE,
            COLUMN_STOP_LONGITUDE,
            COLUMN_VEHICLE_TYPE,
            COLUMN_START_COUNTRY,
            COLUMN_STOP_COUNTRY,
    };

    /**
     * Adds StartCountry and StopCountry after the CREATE_TABLE_33 columns. _ID INTEGER PRIMARY KEY
     * without AUTOINCREMENT is the SQLite rowid, so a deleted highest id can be handed out again.
     */
    public static final String CREATE_TABLE_34 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (" + _ID + " INTEGER PRIMARY KEY" +
            ", " + COLUMN_START_TIMESTAMP + " INTEGER" +
            ", " + COLUMN_START_TIMESTAMP_LOCAL + " INTEGER" +
            ", " + COLUMN_STOP_TIMESTAMP + " INTEGER" +
            ", " + COLUMN_STOP_TIMESTAMP_LOCAL + " INTEGER" +
            ", " + COLUMN_DRIVING_TIME + " INTEGER" +
            ", " + COLUMN_DRIVING_DISTANCE + " REAL" +
            ", " + COLUMN_AVG_SPEED + " REAL" +
            "," + COLUMN_START_LATITUDE + " REAL" +
            "," + COLUMN_START_LONGITUDE + " REAL" +
            "," + COLUMN_STOP_LATITUDE + " REAL" +
            "," + COLUMN_STOP_LONGITUDE + " REAL" +
            "," + COLUMN_VEHICLE_TYPE + " INTEGER" +
            ", " + COLUMN_START_COUNTRY + " TEXT" +
            ", " + COLUMN_STOP_COUNTRY + " TEXT" +
            " )";

    /**
     * Adds VehicleType after the CREATE_TABLE_31 columns. It has no country columns, so reading
     * index 13 or 14 is out of range here.
     */
    public static final String CREATE_TABLE_33 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (" + _ID + " INTEGER PRIMARY KEY" +
            ", " + COLUMN_START_TIMESTAMP + " INTEGER" +
            ", " + COLUMN_START_TIMESTAMP_LOCAL + " INTEGER" +
            ", " + COLUMN_STOP_TIMESTAMP + " INTEGER" +
            ", " + COLUMN_STOP_TIMESTAMP_LOCAL + " INTEGER" +
            ", " + COLUMN_DRIVING_TIME + " INTEGER" +
            ", " + COLUMN_DRIVING_DISTANCE + " REAL" +
            ", " + COLUMN_AVG_SPEED + " REAL" +
            "," + COLUMN_START_LATITUDE + " REAL" +
            "," + COLUMN_START_LONGITUDE + " REAL" +
            "," + COLUMN_STOP_LATITUDE + " REAL" +
            "," + COLUMN_STOP_LONGITUDE + " REAL" +
            "," + COLUMN_VEHICLE_TYPE + " INTEGER" +
            " )";

    /**
     * Same as CREATE_TABLE_29 except that DrivingDistance is REAL.
     */
    public static final String CREATE_TABLE_31 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (" + _ID + " INTEGER PRIMARY KEY" +
            ", " + COLUMN_START_TIMESTAMP + " INTEGER" +
            ", " + COLUMN_START_TIMESTAMP_LOCAL + " INTEGER" +
            ", " + COLUMN_STOP_TIMESTAMP + " INTEGER" +
            ", " + COLUMN_STOP_TIMESTAMP_LOCAL + " INTEGER" +
            ", " + COLUMN_DRIVING_TIME + " INTEGER" +
            ", " + COLUMN_DRIVING_DISTANCE + " REAL" +
            ", " + COLUMN_AVG_SPEED + " REAL" +
            "," + COLUMN_START_LATITUDE + " REAL" +
            "," + COLUMN_START_LONGITUDE + " REAL" +
            "," + COLUMN_STOP_LATITUDE + " REAL" +
            "," + COLUMN_STOP_LONGITUDE + " REAL" +
            " )";

    /**
     * DrivingDistance has INTEGER affinity here. SQLite stores 12.0 as 12 but keeps 12.5 as a
     * real, so fractional distances survive even in this layout.
     */
    public static final String CREATE_TABLE_29 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (" + _ID + " INTEGER PRIMARY KEY" +
            ", " + COLUMN_START_TIMESTAMP + " INTEGER" +
            ", " + COLUMN_START_TIMESTAMP_LOCAL + " INTEGER" +
            ", " + COLUMN_STOP_TIMESTAMP + " INTEGER" +
            ", " + COLUMN_STOP_TIMESTAMP_LOCAL + " INTEGER" +
            ", " + COLUMN_DRIVING_TIME + " INTEGER" +
            ", " + COLUMN_DRIVING_DISTANCE + " INTEGER" +
            ", " + COLUMN_AVG_SPEED + " REAL" +
            "," + COLUMN_START_LATITUDE + " REAL" +
            "," + COLUMN_START_LONGITUDE + " REAL" +
            "," + COLUMN_STOP_LATITUDE + " REAL" +
            "," + COLUMN_STOP_LONGITUDE + " REAL" +
            " )";

    /**
     * Drops the table and every trip in it. This statement copies nothing across layouts.
     */
    public static final String UPGRADE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Positions in PROJECTION_ALL. Changing either list means changing the other.
     */
    public static final int COLUMN_ID_ID = 0;
    public static final int COLUMN_ID_START_TIMESTAMP = 1;
    public static final int COLUMN_ID_START_TIMESTAMP_LOCAL = 2;
    public static final int COLUMN_ID_STOP_TIMESTAMP = 3;
    public static final int COLUMN_ID_STOP_TIMESTAMP_LOCAL = 4;
    public static final int COLUMN_ID_DRIVING_TIME = 5;
    public static final int COLUMN_ID_DRIVING_DISTANCE = 6;
    public static final int COLUMN_ID_AVG_SPEED = 7;
    public static final int COLUMN_ID_START_LATITUDE = 8;
    public static final int COLUMN_ID_START_LONGITUDE = 9;
    public static final int COLUMN_ID_STOP_LATITUDE = 10;
    public static final int COLUMN_ID_STOP_LONGITUDE = 11;
    public static final int COLUMN_ID_VEHICLE_TYPE = 12;
    public static final int COLUMN_ID_START_COUNTRY = 13;
    public static final int COLUMN_ID_STOP_COUNTRY = 14;
}

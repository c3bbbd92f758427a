/*
 * Maps one row of the Trip table to fields and back. restore reads every field by fixed column
 * positions taken from TripContract, while toContentValues writes by column names; both must stay
 * in step with the contract. The no-argument constructor followed by restore rebuilds a stored
 * trip, and the full constructor builds one in code. Trip reads the timestamps and coordinates
 * through the getters to place a trip and load its route.
 */
package com.fenronor.jedai.common.trip;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenronor.jedai.common.contracts.TripContract;

/**
 * Row model of the Trip table (TripContract). restore reads a cursor queried with
 * TripContract.PROJECTION_ALL; toContentValues writes every column but the id, which the insert
 * assigns and setId stores.
 */
public class TripModel {
    /**
     * Stays 0 until the full constructor, restore or setId fills it; toContentValues leaves it
     * out, so it lives only on this object.
     */
    private long mId;
    private long mStartTimestamp;
    private long mStartTimestampLocal;
    private long mStopTimestamp;
    private long mStopTimestampLocal;
    /**
     * Driving time, distance, average speed, vehicle type and both countries have no getters; they
     * pass only between the cursor, the ContentValues and toString.
     */
    private long mDrivingTime;
    private double mDrivingDistance;
    private double mAvgSpeed;
    private double mStartLatitude;
    private double mStartLongitude;
    private double mStopLatitude;
    private double mStopLongitude;
    private int mVehicleType;
    /**
     * May be null: cursor.getString returns null for a NULL column, and ContentValues.put stores
     * null as SQL NULL.
     */
    private String mStartCountry;
    private String mStopCountry;

    /**
     * Leaves every field at 0 or null; restore then fills them from a row.
     */
    public TripModel() {
    }

    public TripModel(long id, long startTimestamp, long startTimestampLocal, long stopTimestamp,
                     long stopTimestampLocal, long drivingTime, double drivingDistance, double avgSpeed,
                     double startLatitude, double startLongitude, double stopLatitude, double stopLongitude,
                     int vehicleType, String startCountry, String stopCountry) {
        mId = id;
        mStartTimestamp = startTimestamp;
        mStartTimestampLocal = startTimestampLocal;
        mStopTimestamp = stopTimestamp;
        mStopTimestampLocal = stopTimestampLocal;
        mDrivingTime = drivingTime;
        mDrivingDistance = drivingDistance;
        mAvgSpeed = avgSpeed;
        mStartLatitude = startLatitude;
        mStartLongitude = startLongitude;
        mStopLatitude = stopLatitude;
        mStopLongitude = stopLongitude;
        mVehicleType = vehicleType;
        mStartCountry = startCountry;
        mStopCountry = stopCountry;
    }

    /**
     * Reads the current row only and does not move the cursor, so the caller must position it
     * first. The indexes are positions in the projection, so a cursor queried with another column
     * list or order would fill fields with the wrong columns.
     */
    public void restore(Cursor cursor) {
        mId = cursor.getLong(TripContract.COLUMN_ID_ID);
        mStartTimestamp = cursor.getLong(TripContract.COLUMN_ID_START_TIMESTAMP);
        mStartTimestampLocal = cursor.getLong(TripContract.COLUMN_ID_START_TIMESTAMP_LOCAL);
        mStopTimestamp = cursor.getLong(TripContract.COLUMN_ID_STOP_TIMESTAMP);
        mStopTimestampLocal = cursor.getLong(TripContract.COLUMN_ID_STOP_TIMESTAMP_LOCAL);
        mDrivingTime = cursor.getLong(TripContract.COLUMN_ID_DRIVING_TIME);
        mDrivingDistance = cursor.getDouble(TripContract.COLUMN_ID_DRIVING_DISTANCE);
        mAvgSpeed = cursor.getDouble(TripContract.COLUMN_ID_AVG_SPEED);
        mStartLatitude = cursor.getDouble(TripContract.COLUMN_ID_START_LATITUDE);
        mStartLongitude = cursor.getDouble(TripContract.COLUMN_ID_START_LONGITUDE);
        mStopLatitude = cursor.getDouble(TripContract.COLUMN_ID_STOP_LATITUDE);
        mStopLongitude = cursor.getDouble(TripContract.COLUMN_ID_STOP_LONGITUDE);
        // The vehicle type is read as an int, matching its field.
        mVehicleType = cursor.getInt(TripContract.COLUMN_ID_VEHICLE_TYPE);
        mStartCountry = cursor.getString(TripContract.COLUMN_ID_START_COUNTRY);
        mStopCountry = cursor.getString(TripContract.COLUMN_ID_STOP_COUNTRY);
    }

    /**
     * Each call returns a new ContentValues with fourteen entries, one per column except the id.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(TripContract.COLUMN_START_TIMESTAMP, mStartTimestamp);
        values.put(TripContract.COLUMN_START_TIMESTAMP_LOCAL, mStartTimestampLocal);
        values.put(TripContract.COLUMN_STOP_TIMESTAMP, mStopTimestamp);
        values.put(TripContract.COLUMN_STOP_TIMESTAMP_LOCAL, mStopTimestampLocal);
        values.put(TripContract.COLUMN_DRIVING_TIME, mDrivingTime);
        values.put(TripContract.COLUMN_DRIVING_DISTANCE, mDrivingDistance);
        values.put(TripContract.COLUMN_AVG_SPEED, mAvgSpeed);
        values.put(TripContract.COLUMN_START_LATITUDE, mStartLatitude);
        values.put(TripContract.COLUMN_START_LONGITUDE, mStartLongitude);
        values.put(TripContract.COLUMN_STOP_LATITUDE, mStopLatitude);
        values.put(TripContract.COLUMN_STOP_LONGITUDE, mStopLongitude);
        values.put(TripContract.COLUMN_VEHICLE_TYPE, mVehicleType);
        values.put(TripContract.COLUMN_START_COUNTRY, mStartCountry);
        values.put(TripContract.COLUMN_STOP_COUNTRY, mStopCountry);
        return values;
    }

    public long getId() {
        return mId;
    }

    /**
     * Needed after inserting the values from toContentValues, since that map carries no id.
     */
    public void setId(long id) {
        mId = id;
    }

    public long getStartTimestamp() {
        return mStartTimestamp;
    }

    public long getStartTimestampLocal() {
        return mStartTimestampLocal;
    }

    public long getStopTimestamp() {
        return mStopTimestamp;
    }

    public long getStopTimestampLocal() {
        return mStopTimestampLocal;
    }

    public double getStartLatitude() {
        return mStartLatitude;
    }

    public double getStartLongitude() {
        return mStartLongitude;
    }

    public double getStopLatitude() {
        return mStopLatitude;
    }

    public double getStopLongitude() {
        return mStopLongitude;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields, with the countries in single quotes; an unset country prints
        // as mStartCountry='null'.
        return "TripModel{" +
                "mId=" + mId +
                ", mStartTimestamp=" + mStartTimestamp +
                ", mStartTimestampLocal=" + mStartTimestampLocal +
                ", mStopTimestamp=" + mStopTimestamp +
                ", mStopTimestampLocal=" + mStopTimestampLocal +
                ", mDrivingTime=" + mDrivingTime +
                ", mDrivingDistance=" + mDrivingDistance +
                ", mAvgSpeed=" + mAvgSpeed +
                ", mStartLatitude=" + mStartLatitude +
                ", mStartLongitude=" + mStartLongitude +
                ", mStopLatitude=" + mStopLatitude +
                ", mStopLongitude=" + mStopLongitude +
                ", mVehicleType=" + mVehicleType +
                ", mStartCountry='" + mStartCountry + '\'' +
                ", mStopCountry='" + mStopCountry + '\'' +
                '}';
    }
}

package com.fenronor.jedai.common.activity;

import android.database.Cursor;

/**
 * Activity - an interface to represent an activity that occurred in a specific time range.
 * To be implemented with specific activity details
 */
public interface Activity {

    /**
     * Values returned by getChanged(). UNCHANGED is 0, so a zero read back from storage means the
     * activity was not changed.
     */
    public static final int CHANGED = 1;
    public static final int UNCHANGED = 0;


    /**
     * Redeclared so that each implementation defines its own equality. An interface cannot supply
     * a default for equals.
     */
    @Override
    public boolean equals(Object o);

    @Override
    public String toString();

    /**
     * An id by which to identify the activity in the database
     */
    public long getId();

    /**
     * The timestamp identifying the start of the activity
     */
    public long getStartTimestamp();

    /**
     * The timestamp identifying the stop of the activity
     */
    public long getStopTimestamp();

    /**
     * The timestamp identifying the start of the activity, based on the local (non GMT) time
     */
    public long getStartTimestampLocal();

    /**
     * The timestamp identifying the stop of the activity, based on the local (non GMT) time
     */
    public long getStopTimestampLocal();


    /**
     * Get the ID of the start LocationSample
     */
    public long getStartLocationId();


    /**
     * Get the ID of the stop LocationSample
     */
    public long getStopLocationId();

    /**
     * The activity type that this activity represents
     */
    public int getActivityType();

    /**
     * Whether the activity was canceled
     */
    public boolean isCanceled();

    /**
     * Restore an activity from a database cursor
     *
     * @param cursor
     *          the cursor to restore from
     */
    public void restore(Cursor cursor);

    /**
     * Was this activity changed after its initial conclusion ({@link #CHANGED} or {@link #UNCHANGED}).
     */
    public int getChanged();


    /**
     * Get the extended activity info
     */
    public int getExtendedInfo();

    /**
     * Get the vehicle type for activity in vehicle and trip activities
     */
    public int getVehicleType();

    /**
     * Get the role for activity in vehicle and trip activities
     */
    public int getRole();

    /**
     * Get the in-car confidence for activity
     */
    public int getInCarConfidence();

    /**
     * Reported alongside getInCarConfidence(). The implementation defines the scale of the value.
     */
    public int getRideConfidence();
}

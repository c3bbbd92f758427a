/*
 * Stores workouts and their GPS track points in two SQLite tables, WorkOuts and Tracks, and turns
 * rows back into myWorkout objects or Location lists. getInstance hands out one shared helper, and
 * InitDB creates both tables idempotently. Workout reads sort by the static orderBy, which stays
 * null (no ORDER BY) until a WorkoutsSetOrderby method sets it. Track rows link to a workout
 * through Id_WorkOut, which deleteWorkout matches against the workout's RecId. The insert and
 * delete methods close the database afterwards, and the next get...Database call on the helper
 * reopens it.
 */
package com.dravonex.myspeedometer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class myDBHandler extends SQLiteOpenHelper {

    // All Static variables
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "myWorkOuts";

    private static final String TABLE_WORKOUTS = "WorkOuts";
    private static final String TABLE_TRACKS = "Tracks";

    private static final String FLD_WORKOUT_ID = "Id";
    private static final String FLD_WORKOUT_RECID = "RecId";
    private static final String FLD_WORKOUT_TITLE = "Title";
    private static final String FLD_WORKOUT_COMMENTS = "Comments";
    private static final String FLD_WORKOUT_ENERGY = "Energy";
    private static final String FLD_WORKOUT_TYPE = "Type";
    private static final String FLD_WORKOUT_DAY = "Day";
    private static final String FLD_WORKOUT_WEEK = "Week";
    private static final String FLD_WORKOUT_D = "Dd";
    private static final String FLD_WORKOUT_M = "Mm";
    private static final String FLD_WORKOUT_Y = "Yy";
    private static final String FLD_WORKOUT_START_TIME = "StartTime";
    private static final String FLD_WORKOUT_END_TIME = "EndTime";
    private static final String FLD_WORKOUT_RUN_TIME = "RunTime";
    private static final String FLD_WORKOUT_IDLE_TIME = "IdleTime";
    private static final String FLD_WORKOUT_DISTANCE = "Distance";
    private static final String FLD_WORKOUT_DISTANCE_UNIT = "DistanceUnit";
    private static final String FLD_WORKOUT_SPEED_AVG = "AvgSpeed";
    private static final String FLD_WORKOUT_SPEED_MAX = "MaxSpeed";
    private static final String FLD_WORKOUT_ALT_MIN = "MinAlt";
    private static final String FLD_WORKOUT_ALT_MAX = "MaxAlt";

    private static final String FLD_TRACK_ID = "Id";
    private static final String FLD_TRACK_WORKOUT_ID = "Id_WorkOut";
    private static final String FLD_TRACK_PLAT = "PointLAT";
    private static final String FLD_TRACK_PLON = "PointLON";
    private static final String FLD_TRACK_TIME = "PointTime";
    private static final String FLD_TRACK_SPEED = "PointSpeed";
    private static final String FLD_TRACK_ALT = "PointAlt";

    private static myDBHandler mInstance = null;
    /**
     * Passed straight to query as the ORDER BY clause for getWorkout and getAllWorkouts. Because
     * it is static, a sort chosen once applies to every later read in the process.
     */
    public static String orderBy;
    String[] months;
    String[] weekdays;
    String[] weekdaysF;

    public myDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    public static myDBHandler getInstance(Context ctx) {
        // Built once from the application context, so the shared helper does not keep the first
        // caller's Activity alive. Later calls return the same object whatever context they pass.
        if (mInstance == null) {
            mInstance = new myDBHandler(ctx.getApplicationContext());
        }
        return mInstance;
    }

    public static void InitDB(SQLiteDatabase db) {
        // Columns are created in the same order the workout reads list them. Those reads name
        // their columns in a projection, so reordering here would not shift their indexes.
        String CREATE_WORKOUTS_TABLE = "CREATE TABLE if not exists " + TABLE_WORKOUTS + "("
                + FLD_WORKOUT_ID + " INTEGER PRIMARY KEY,"
                + FLD_WORKOUT_RECID + " TEXT,"
                + FLD_WORKOUT_TITLE + " TEXT,"
                + FLD_WORKOUT_COMMENTS + " TEXT,"
                + FLD_WORKOUT_ENERGY + " INTEGER,"
                + FLD_WORKOUT_TYPE + " INTEGER,"
                + FLD_WORKOUT_DAY + " INTEGER,"
                + FLD_WORKOUT_WEEK + " INTEGER,"
                + FLD_WORKOUT_D + " INTEGER,"
                + FLD_WORKOUT_M + " INTEGER,"
                + FLD_WORKOUT_Y + " INTEGER,"
                + FLD_WORKOUT_START_TIME + " TEXT,"
                + FLD_WORKOUT_END_TIME + " TEXT,"
                + FLD_WORKOUT_RUN_TIME + " INTEGER,"
                + FLD_WORKOUT_IDLE_TIME + " INTEGER,"
                + FLD_WORKOUT_DISTANCE + " INTEGER,"
                + FLD_WORKOUT_DISTANCE_UNIT + " INTEGER,"
                + FLD_WORKOUT_SPEED_AVG + " FLOAT,"
                + FLD_WORKOUT_SPEED_MAX + " FLOAT,"
                + FLD_WORKOUT_ALT_MIN + " DOUBLE,"
                + FLD_WORKOUT_ALT_MAX + " DOUBLE" + ")";

        // getTracksFromWorkout reads SELECT * results by position, so these columns must stay in
        // this order: 0 Id, 1 Id_WorkOut, 2 latitude, 3 longitude, 4 time, 5 speed, 6 altitude.
        String CREATE_TRACK_TABLE = "CREATE TABLE if not exists " + TABLE_TRACKS + "("
                + FLD_TRACK_ID + " INTEGER PRIMARY KEY,"
                + FLD_TRACK_WORKOUT_ID + " INTEGER,"
                + FLD_TRACK_PLAT + " DOUBLE,"
                + FLD_TRACK_PLON + " DOUBLE,"
                + FLD_TRACK_TIME + " TEXT,"
                + FLD_TRACK_SPEED + " INTEGER,"
                + FLD_TRACK_ALT + " INTEGER" + ")";

        // IF NOT EXISTS lets this run on every Workouts start without failing on tables that
        // already exist.
        db.execSQL(CREATE_WORKOUTS_TABLE);
        db.execSQL(CREATE_TRACK_TABLE);
        // Stores version 1 in the file, which is the value the helper compares with
        // DATABASE_VERSION when it next opens the database.
        db.setVersion(DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The helper runs this when the file has no version yet.
        InitDB(db);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Opening a file whose stored version is above DATABASE_VERSION fails instead of changing
        // the file.
        throw new SQLiteException("Can't downgrade database from version " +
                oldVersion + " to " + newVersion);
    }

    static void WorkoutsSetOrderbyDistance(Context c) {
        // Puts the largest distance first.
        orderBy = FLD_WORKOUT_DISTANCE + " DESC";
    }

    static void WorkoutsSetOrderbyDate(Context c) {
        // Sorts on the RecId text, highest first.
        orderBy = FLD_WORKOUT_RECID + " DESC";
    }

    static void WorkoutsSetOrderbyTitle(Context c) {
        // Sorts titles in ascending order, SQLite's default direction.
        orderBy = FLD_WORKOUT_TITLE;
    }

    /**
     * Returns the first workout whose RecId contains the argument anywhere, in orderBy order, or
     * null when none match. For example, "12" matches both "12" and "112", and the sort order
     * decides which one comes back.
     */
    myWorkout getWorkout(String RecId) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_WORKOUTS, new String[]{FLD_WORKOUT_ID, FLD_WORKOUT_RECID, FLD_WORKOUT_TITLE,
                        FLD_WORKOUT_COMMENTS, FLD_WORKOUT_ENERGY, FLD_WORKOUT_TYPE, FLD_WORKOUT_DAY, FLD_WORKOUT_WEEK,
                        FLD_WORKOUT_D, FLD_WORKOUT_M, FLD_WORKOUT_Y, FLD_WORKOUT_START_TIME, FLD_WORKOUT_END_TIME,
                        FLD_WORKOUT_RUN_TIME, FLD_WORKOUT_IDLE_TIME, FLD_WORKOUT_DISTANCE, FLD_WORKOUT_DISTANCE_UNIT,
                        FLD_WORKOUT_SPEED_AVG, FLD_WORKOUT_SPEED_MAX, FLD_WORKOUT_ALT_MIN, FLD_WORKOUT_ALT_MAX},
                FLD_WORKOUT_RECID + " LIKE ?", new String[]{"%" + RecId + "%"}, null, null, orderBy, null);

        // moveToFirst is false on an empty result, so the cursor is closed below and null is
        // returned.
        if (cursor != null && cursor.moveToFirst()) {
            myWorkout workout;

            // Values are read as text and then parsed, so the indexes must follow the projection
            // above. A NULL in any numeric column makes getString return null and the parse throw.
            workout = new myWorkout(Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    Integer.parseInt(cursor.getString(4)), Integer.parseInt(cursor.getString(5)),
                    Integer.parseInt(cursor.getString(6)), Integer.parseInt(cursor.getString(7)),
                    Integer.parseInt(cursor.getString(8)), Integer.parseInt(cursor.getString(9)),
                    Integer.parseInt(cursor.getString(10)),
                    cursor.getString(11), cursor.getString(12),
                    Long.parseLong(cursor.getString(13)), Long.parseLong(cursor.getString(14)),
                    Long.parseLong(cursor.getString(15)), Integer.parseInt(cursor.getString(16)),
                    Float.parseFloat(cursor.getString(17)), Float.parseFloat(cursor.getString(18)),
                    Double.parseDouble(cursor.getString(19)), Double.parseDouble(cursor.getString(20)));

            cursor.close();
            return workout;
        }

        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Rewrites only id, RecId, title, comments and type on the row whose RecId equals the
     * workout's; other columns keep their stored values. Returns the number of rows changed, which
     * is 0 when no RecId matches.
     */
    public int updateWorkout(myWorkout workout) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FLD_WORKOUT_ID, workout.id);
        values.put(FLD_WORKOUT_RECID, workout.RecordingId);
        values.put(FLD_WORKOUT_TITLE, workout.title);
        values.put(FLD_WORKOUT_COMMENTS, workout.comments);
        values.put(FLD_WORKOUT_TYPE, workout.type);

        // updating row
        return db.update(TABLE_WORKOUTS, values, FLD_WORKOUT_RECID + " = ?",
                new String[]{workout.RecordingId});
    }

    public void deleteWorkout(String RecordingId) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_WORKOUTS, FLD_WORKOUT_RECID + " = ?",
                new String[]{RecordingId});
        // Track rows whose Id_WorkOut equals the same RecordingId are removed too, so a workout
        // and its points go together.
        db.delete(TABLE_TRACKS, FLD_TRACK_WORKOUT_ID + " = ?",
                new String[]{RecordingId});
        db.close();
    }

    // Adding new workout
    void addWorkout(myWorkout myworkout) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // id is left out so that SQLite assigns the INTEGER PRIMARY KEY itself.
        values.put(FLD_WORKOUT_RECID, myworkout.RecordingId);
        values.put(FLD_WORKOUT_TITLE, myworkout.title);
        values.put(FLD_WORKOUT_COMMENTS, myworkout.comments);
        values.put(FLD_WORKOUT_ENERGY, myworkout.energy);
        values.put(FLD_WORKOUT_TYPE, myworkout.type);
        values.put(FLD_WORKOUT_DAY, myworkout.day);
        values.put(FLD_WORKOUT_WEEK, myworkout.week);
        values.put(FLD_WORKOUT_D, myworkout.d);
        values.put(FLD_WORKOUT_M, myworkout.m);
        values.put(FLD_WORKOUT_Y, myworkout.y);
        values.put(FLD_WORKOUT_START_TIME, myworkout.starttime);
        values.put(FLD_WORKOUT_END_TIME, myworkout.endtime);
        values.put(FLD_WORKOUT_RUN_TIME, myworkout.runtime);
        values.put(FLD_WORKOUT_IDLE_TIME, myworkout.idletime);
        values.put(FLD_WORKOUT_DISTANCE, myworkout.distance);
        values.put(FLD_WORKOUT_DISTANCE_UNIT, myworkout.distanceunit);
        values.put(FLD_WORKOUT_SPEED_AVG, myworkout.speedavg);
        values.put(FLD_WORKOUT_SPEED_MAX, myworkout.speedmax);
        values.put(FLD_WORKOUT_ALT_MIN, myworkout.altmin);
        values.put(FLD_WORKOUT_ALT_MAX, myworkout.altmax);

        // Inserting Row
        db.insert(TABLE_WORKOUTS, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Appends one Location per matching track row to the caller's list without clearing it first;
     * an unknown id adds nothing.
     */
    public void getTracksFromWorkout(String workout_id, ArrayList<Location> locations) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TRACKS + " WHERE " + FLD_TRACK_WORKOUT_ID + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        // The id is bound through the ? placeholder rather than pasted into the SQL text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(workout_id)});

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Location location = new Location("");
                    // The indexes follow the Tracks column order set in InitDB.
                    location.setLatitude(cursor.getDouble(2));
                    location.setLongitude(cursor.getDouble(3));
                    location.setTime(cursor.getLong(4));
                    location.setSpeed(cursor.getFloat(5));
                    location.setAltitude(cursor.getDouble(6));

                    // Adding location to list
                    locations.add(location);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    int getCountTrackPoints(String workout_id) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TRACKS + " WHERE " + FLD_TRACK_WORKOUT_ID + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(workout_id)});

        // Counts by running the full track query and taking the cursor's row count, so 0 means no
        // points are stored for that id.
        int result = cursor.getCount();

        cursor.close();
        return result;
    }

    void addTrack(myTrack myTrack) {
        // Each call opens the database, inserts one point and closes it again.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FLD_TRACK_WORKOUT_ID, myTrack.workoutid);
        values.put(FLD_TRACK_PLAT, myTrack.plat);
        values.put(FLD_TRACK_PLON, myTrack.plon);
        values.put(FLD_TRACK_TIME, myTrack.time);
        values.put(FLD_TRACK_SPEED, myTrack.speed);
        values.put(FLD_TRACK_ALT, myTrack.alt);

        // Inserting Row
        db.insert(TABLE_TRACKS, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Appends to workouts without clearing it, so callers clear it first. An empty FilterTitle
     * loads every row; otherwise only titles containing the filter are loaded, e.g. "run" matches
     * "Morning run", with SQLite's LIKE ignoring ASCII case and treating % and _ in the filter as
     * wildcards.
     */
    public void getAllWorkouts(ArrayList<myWorkout> workouts, String FilterTitle) {
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();

        if (FilterTitle.length() == 0) {
            cursor = db.query(TABLE_WORKOUTS, new String[]{FLD_WORKOUT_ID, FLD_WORKOUT_RECID,
                            FLD_WORKOUT_TITLE, FLD_WORKOUT_COMMENTS, FLD_WORKOUT_ENERGY,
                            FLD_WORKOUT_TYPE, FLD_WORKOUT_DAY, FLD_WORKOUT_WEEK,
                            FLD_WORKOUT_D, FLD_WORKOUT_M, FLD_WORKOUT_Y,
                            FLD_WORKOUT_START_TIME, FLD_WORKOUT_END_TIME, FLD_WORKOUT_RUN_TIME,
                            FLD_WORKOUT_IDLE_TIME, FLD_WORKOUT_DISTANCE,
                            FLD_WORKOUT_DISTANCE_UNIT, FLD_WORKOUT_SPEED_AVG,
                            FLD_WORKOUT_SPEED_MAX, FLD_WORKOUT_ALT_MIN, FLD_WORKOUT_ALT_MAX},
                    null, null, null, null, orderBy, null);
        } else {
            cursor = db.query(TABLE_WORKOUTS, new String[]{FLD_WORKOUT_ID, FLD_WORKOUT_RECID,
                            FLD_WORKOUT_TITLE, FLD_WORKOUT_COMMENTS, FLD_WORKOUT_ENERGY,
                            FLD_WORKOUT_TYPE, FLD_WORKOUT_DAY, FLD_WORKOUT_WEEK,
                            FLD_WORKOUT_D, FLD_WORKOUT_M, FLD_WORKOUT_Y,
                            FLD_WORKOUT_START_TIME, FLD_WORKOUT_END_TIME, FLD_WORKOUT_RUN_TIME,
                            FLD_WORKOUT_IDLE_TIME, FLD_WORKOUT_DISTANCE,
                            FLD_WORKOUT_DISTANCE_UNIT, FLD_WORKOUT_SPEED_AVG,
                            FLD_WORKOUT_SPEED_MAX, FLD_WORKOUT_ALT_MIN, FLD_WORKOUT_ALT_MAX},
                    FLD_WORKOUT_TITLE + " LIKE ?", new String[]{"%" + FilterTitle + "%"},
                    null, null, orderBy, null);
        }
        // looping through all rows and adding to list
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Same column-to-argument mapping as getWorkout: positions 0 to 20 of the
                    // projection fill the myWorkout constructor in order.
                    myWorkout workout = new myWorkout(Integer.parseInt(cursor.getString(0)),
                            cursor.getString(1), cursor.getString(2), cursor.getString(3),
                            Integer.parseInt(cursor.getString(4)), Integer.parseInt(cursor.getString(5)),
                            Integer.parseInt(cursor.getString(6)), Integer.parseInt(cursor.getString(7)),
                            Integer.parseInt(cursor.getString(8)), Integer.parseInt(cursor.getString(9)),
                            Integer.parseInt(cursor.getString(10)),
                            cursor.getString(11), cursor.getString(12),
                            Long.parseLong(cursor.getString(13)), Long.parseLong(cursor.getString(14)),
                            Long.parseLong(cursor.getString(15)), Integer.parseInt(cursor.getString(16)),
                            Float.parseFloat(cursor.getString(17)), Float.parseFloat(cursor.getString(18)),
                            Double.parseDouble(cursor.getString(19)), Double.parseDouble(cursor.getString(20)));
                    // Adding workout to list
                    workouts.add(workout);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
}

/*
 * Holds one recorded activity as a mutable value object and moves it between a database Cursor row
 * and ContentValues for writing. restore fills fields from fixed column positions, while
 * toContentValues writes values under key names that decodeName builds at runtime from a static
 * char table and key. equals, hashCode and toString all cover the same fifteen fields. The two
 * static helpers translate integer codes and never touch instance state.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenronor.jedai.common.activity.Activity;
import com.google.android.gms.common.util.ArrayUtils;

public class ActivityRecord implements Activity {
    /**
     * Package-private, so classes in this package can assign it directly; toContentValues treats a
     * value of zero or below as absent.
     */
    long activityId;
    private long startTimestamp;
    private long startTimestampLocal;
    private long stopTimestamp;
    private long stopTimestampLocal;
    private int activityType;
    private long startLocationId;
    private long stopLocationId;
    private int rideConfidence;
    private int inCarConfidence;
    private int vehicleType;
    private int role;
    private int extendedInfo;
    /**
     * When the row has no column for this value, restore sets it to 1.
     */
    private int changed;
    private boolean canceled;

    /**
     * Leaves every numeric field at 0 and canceled false until restore or the full constructor
     * supplies values.
     */
    public ActivityRecord() {
    }

    public ActivityRecord(long activityId, long startTimestamp, long startTimestampLocal, long stopTimestamp, long stopTimestampLocal, int activityType, long startLocationId, long stopLocationId, int rideConfidence, int inCarConfidence, int vehicleType, int role, int extendedInfo, int changed, boolean canceled) {
        this.activityId = activityId;
        this.startTimestamp = startTimestamp;
        this.startTimestampLocal = startTimestampLocal;
        this.stopTimestamp = stopTimestamp;
        this.stopTimestampLocal = stopTimestampLocal;
        this.activityType = activityType;
        this.startLocationId = startLocationId;
        this.stopLocationId = stopLocationId;
        this.rideConfidence = rideConfidence;
        this.inCarConfidence = inCarConfidence;
        this.vehicleType = vehicleType;
        this.role = role;
        this.extendedInfo = extendedInfo;
        this.changed = changed;
        this.canceled = canceled;
    }

    @Override
    public long getId() {
        return activityId;
    }

    @Override
    public long getStartTimestamp() {
        return startTimestamp;
    }

    @Override
    public long getStartTimestampLocal() {
        return startTimestampLocal;
    }

    @Override
    public long getStopTimestamp() {
        return stopTimestamp;
    }

    @Override
    public long getStopTimestampLocal() {
        return stopTimestampLocal;
    }

    @Override
    public int getActivityType() {
        return activityType;
    }

    @Override
    public long getStartLocationId() {
        return startLocationId;
    }

    @Override
    public long getStopLocationId() {
        return stopLocationId;
    }

    @Override
    public int getRideConfidence() {
        return rideConfidence;
    }

    @Override
    public int getInCarConfidence() {
        return inCarConfidence;
    }

    @Override
    public int getVehicleType() {
        return vehicleType;
    }

    @Override
    public int getRole() {
        return role;
    }

    @Override
    public int getExtendedInfo() {
        return extendedInfo;
    }

    @Override
    public int getChanged() {
        return changed;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void restore(Cursor cursor) {
        // Columns are read by position, so the cursor's projection must follow exactly this order:
        // id, four timestamps, type, two location ids, ride confidence, vehicle type, role,
        // extended info, then optionally changed. inCarConfidence and canceled are not read here
        // and keep whatever value they already had.
        activityId = cursor.getLong(0);
        startTimestamp = cursor.getLong(1);
        startTimestampLocal = cursor.getLong(2);
        stopTimestamp = cursor.getLong(3);
        stopTimestampLocal = cursor.getLong(4);
        activityType = cursor.getInt(5);
        startLocationId = cursor.getLong(6);
        stopLocationId = cursor.getLong(7);
        rideConfidence = cursor.getInt(8);
        vehicleType = cursor.getInt(9);
        role = cursor.getInt(10);
        extendedInfo = cursor.getInt(11);
        // Presence is tested by name, using the same decoded name that toContentValues writes
        // changed under. The value itself is taken from index 12, so when present it must be the
        // thirteenth column.
        if (ArrayUtils.contains(cursor.getColumnNames(), decodeName('\uacf9', 0, 7).intern())) {
            changed = cursor.getInt(12);
        } else {
            // Default when the column is missing
            changed = 1;
        }
    }

    public final ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // For an activityId of 0 or less, the id key is left out of the map entirely rather than
        // written as that value.
        if (activityId > 0) {
            cv.put(decodeName('\0', 7, 3).intern(), activityId);
        }
        // Each key comes from a fixed offset and length slice of the shared table; intern returns
        // the pooled canonical String. inCarConfidence and canceled get no key in this map.
        cv.put(decodeName('\0', 10, 14).intern(), startTimestamp);
        cv.put(decodeName('\u8095', 24, 19).intern(), startTimestampLocal);
        cv.put(decodeName('\0', 43, 13).intern(), stopTimestamp);
        cv.put(decodeName('\0', 56, 18).intern(), stopTimestampLocal);
        cv.put(decodeName('\u9800', 74, 12).intern(), activityType);
        cv.put(decodeName('\uebd8', 86, 15).intern(), startLocationId);
        cv.put(decodeName('\0', 101, 14).intern(), stopLocationId);
        cv.put(decodeName('\uee70', 115, 10).intern(), rideConfidence);
        cv.put(decodeName('\u0459', 125, 11).intern(), vehicleType);
        cv.put(decodeName('\u1b96', 136, 4).intern(), role);
        cv.put(decodeName('\uabb2', 140, 12).intern(), extendedInfo);
        cv.put(decodeName('\uacf9', 0, 7).intern(), changed);
        return cv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass or another Activity implementation never
        // compares equal, even with identical getter values. The later cast only reads values
        // through the interface.
        if (o == null || getClass() != o.getClass()) return false;

        Activity that = (Activity) o;

        if (activityId != that.getId()) return false;
        if (startTimestamp != that.getStartTimestamp()) return false;
        if (startTimestampLocal != that.getStartTimestampLocal()) return false;
        if (stopTimestamp != that.getStopTimestamp()) return false;
        if (stopTimestampLocal != that.getStopTimestampLocal()) return false;
        if (activityType != that.getActivityType()) return false;
        if (startLocationId != that.getStartLocationId()) return false;
        if (stopLocationId != that.getStopLocationId()) return false;
        if (rideConfidence != that.getRideConfidence()) return false;
        if (inCarConfidence != that.getInCarConfidence()) return false;
        if (vehicleType != that.getVehicleType()) return false;
        if (role != that.getRole()) return false;
        if (extendedInfo != that.getExtendedInfo()) return false;
        if (changed != that.getChanged()) return false;
        return canceled == that.isCanceled();
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal records produce equal hashes. Each long is
        // folded by XORing its upper and lower 32 bits: an activityId of (1L << 32) | 5
        // contributes 1 ^ 5 = 4 before the multiply-by-31 mixing.
        int result = 17;
        result = 31 * result + (int) (activityId ^ (activityId >>> 32));
        result = 31 * result + (int) (startTimestamp ^ (startTimestamp >>> 32));
        result = 31 * result + (int) (startTimestampLocal ^ (startTimestampLocal >>> 32));
        result = 31 * result + (int) (stopTimestamp ^ (stopTimestamp >>> 32));
        result = 31 * result + (int) (stopTimestampLocal ^ (stopTimestampLocal >>> 32));
        result = 31 * result + activityType;
        result = 31 * result + (int) (startLocationId ^ (startLocationId >>> 32));
        result = 31 * result + (int) (stopLocationId ^ (stopLocationId >>> 32));
        result = 31 * result + rideConfidence;
        result = 31 * result + inCarConfidence;
        result = 31 * result + vehicleType;
        result = 31 * result + role;
        result = 31 * result + extendedInfo;
        result = 31 * result + changed;
        result = 31 * result + (canceled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each label is decoded from its own slice of the table, with offsets running
        // consecutively from 152 up to 399. Each label is followed by its matching field, and a
        // literal closing brace ends the text.
        return decodeName('\u47d5', 152, 13).intern() +
                activityId +
                decodeName('\u9f1b', 165, 18).intern() +
                startTimestamp +
                decodeName('\uc919', 183, 23).intern() +
                startTimestampLocal +
                decodeName('\0', 206, 17).intern() +
                stopTimestamp +
                decodeName('\u0899', 223, 22).intern() +
                stopTimestampLocal +
                decodeName('\u90ad', 245, 16).intern() +
                activityType +
                decodeName('\u7017', 261, 19).intern() +
                startLocationId +
                decodeName('\u57bf', 280, 18).intern() +
                stopLocationId +
                decodeName('\ucf18', 298, 18).intern() +
                rideConfidence +
                decodeName('\u552b', 316, 19).intern() +
                inCarConfidence +
                decodeName('\0', 335, 15).intern() +
                vehicleType +
                decodeName('\0', 350, 8).intern() +
                role +
                decodeName('\0', 358, 16).intern() +
                extendedInfo +
                decodeName('\u36b3', 374, 11).intern() +
                changed +
                decodeName('\0', 385, 14).intern() +
                canceled +
                '}';
    }

    /**
     * Shared by every decodeName call; a call reads the indexes from offset through offset +
     * length - 1.
     */
    private static char[] encodedChars = {};

    // Decodes a string from the encoded table using the position-dependent key and the given mask
    private static String decodeName(char mask, int offset, int length) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Because * binds tighter than ^, i * xorKey is computed first as a long, then XORed
            // with the table char and the mask. The cast to char keeps only the low 16 bits. At i
            // = 0 the product is 0, so the first char is just table char ^ mask; a mask of '\0'
            // leaves only the position term.
            result[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ mask);
        }
        return new String(result);
    }

    /**
     * Set during static initialization, before any instance method can reach decodeName.
     */
    private static long xorKey = 688300979029063759L;

    /**
     * Returns 0 for any category other than 4. For category 4 it returns 2 when changeFlag is
     * positive and 1 otherwise: (4, 3) gives 2, (4, 0) and (4, -1) give 1, and (2, 5) gives 0.
     */
    public static int classifyState(int category, int changeFlag) {
        if (category != 4) {
            return 0;
        }
        if (changeFlag > 0) {
            return 2;
        }
        return 1;
    }

    /**
     * Maps five type codes to distinct powers of two: 0 to 4, 1 to 8, 3 to 2, 7 to 16 and 8 to 32.
     * Every other input, including 2, 4, 5 and 6, returns -1.
     */
    public static int toActivityFlag(int type) {
        switch (type) {
            case 0:
                return 4;
            case 1:
                return 8;
            case 3:
                return 2;
            case 7:
                return 16;
            case 8:
                return 32;
            default:
                return -1;
        }
    }

}

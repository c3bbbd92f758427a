package com.fenronor.jedai.common.activity;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Point;

/**
 * The start or the end of an activity. Activity types are flags: 2 still, 4 in vehicle,
 * 8 on bicycle, 16 walking, 32 running.
 */
public class ActivityEvent extends JedAIEvent {
    private final int mConfidence;
    private final int mActivityType;

    /**
     * @param isStart true for an activity start event (type 16), false for an end event (type 32)
     */
    public ActivityEvent(long timestamp, Point location, boolean isStart, int confidence, int activityType) {
        super(timestamp, location, isStart ? 16L : 32L);
        mConfidence = confidence;
        mActivityType = activityType;
    }

    public int getActivityType() {
        return mActivityType;
    }

    public int getConfidence() {
        return mConfidence;
    }

    public static String activityToString(int activityType) {
        switch (activityType) {
            case 2:
                return "STILL";
            case 4:
                return "IN_VEHICLE";
            case 8:
                return "ON_BICYCLE";
            case 16:
                return "WALKING";
            case 32:
                return "RUNNING";
            default:
                return "UNKNOWN(" + activityType + ")";
        }
    }
}

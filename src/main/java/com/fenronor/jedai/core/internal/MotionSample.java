/*
 * Holds one three-axis motion reading with start and end times, refreshing the inherited timestamp
 * on each update.
 */
package com.fenronor.jedai.core.internal;

public final class MotionSample extends TimestampedSensor {
    private float valueX;
    private float valueY;
    private float valueZ;
    private long startTime;
    private long endTime;

    public final void setValues(float f, float f2, float f3, long j, long j2) {
        // The timestamp is refreshed before the new values are stored.
        updateTimestamp();
        this.valueX = f;
        this.valueY = f2;
        this.valueZ = f3;
        this.startTime = j;
        this.endTime = j2;
    }
}

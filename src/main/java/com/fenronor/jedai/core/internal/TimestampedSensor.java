package com.fenronor.jedai.core.internal;

/**
 * Abstract base class for sensors that track the timestamp of their last update.
 */
public abstract class TimestampedSensor {

    private long lastUpdateTime;

    /**
     * Updates the last update time to the current system time.
     */
    protected final void updateTimestamp() {
        lastUpdateTime = System.currentTimeMillis();
    }
}

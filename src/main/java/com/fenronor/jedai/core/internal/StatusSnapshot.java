/*
 * Read-only view of one tracked status: identifiers, time span, distance, duration, speed and
 * flags.
 */
package com.fenronor.jedai.core.internal;

public interface StatusSnapshot {

    String getTag();

    String getLabel();

    long getStartTime();

    long getEndTime();

    double getDistance();

    long getDuration();

    double getSpeed();

    boolean isMoving();

    boolean isActive();
}

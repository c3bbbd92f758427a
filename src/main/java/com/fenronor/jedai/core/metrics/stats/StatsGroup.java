package com.fenronor.jedai.core.metrics.stats;

/**
 * Stats that are refreshed together; a stored stat of the group is reused while it is younger
 * than the group's time interval (milliseconds).
 */
public enum StatsGroup {
    DRIVING_TODAY(3600000L),
    DRIVING_LAST_7_DAYS(86400000L),
    DRIVING_OVERALL(86400000L),
    FLIGHTS(86400000L),
    SOCIAL_ACTIVITY(604800000L);

    public final long mTimeInterval;

    StatsGroup(long timeInterval) {
        this.mTimeInterval = timeInterval;
    }
}

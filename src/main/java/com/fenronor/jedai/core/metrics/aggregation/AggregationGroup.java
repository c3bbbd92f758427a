package com.fenronor.jedai.core.metrics.aggregation;

import java.util.EnumSet;
import java.util.Set;

/**
 * A set of metrics that are calculated together, over one aggregation type.
 * STANDARD: the daily metrics (count, average, threshold, total, driving).
 * ALL_DAYS: the monthly minimum/maximum metrics and flights.
 * HOME_OFFICE: the weekly weekend/activity metrics taken from the home and office clusters.
 */
public enum AggregationGroup {
    STANDARD("standard", AggregationType.DAILY, 1, 1, false, true),
    ALL_DAYS("all_days", AggregationType.MONTHLY, 5, 24, false, false),
    HOME_OFFICE("home_office", AggregationType.WEEKLY, 2, 24, true, false);

    public final String mValue;
    public final AggregationType mAggregationType;
    /** Longest range, in weeks, that one calculation covers after the first run */
    public final int mMaxCalculationTimeInWeeks;
    /** The group is calculated on every n-th run of the aggregation job */
    private final int mRunInterval;
    private final boolean mActive;
    private final boolean mRequiresWindow;

    AggregationGroup(String value, AggregationType aggregationType, int maxCalculationTimeInWeeks,
                     int runInterval, boolean active, boolean requiresWindow) {
        this.mValue = value;
        this.mAggregationType = aggregationType;
        this.mMaxCalculationTimeInWeeks = maxCalculationTimeInWeeks;
        this.mRunInterval = runInterval;
        this.mActive = active;
        this.mRequiresWindow = requiresWindow;
    }

    /**
     * @return true for the group that is built from the user's activity (home/office, weekend),
     * whose stats and time ranges also take the rows that are still pending
     */
    public boolean isActive() {
        return mActive;
    }

    /**
     * @return true if the rows of the current (still running) period are completed on each run
     */
    public boolean requiresWindow() {
        return mRequiresWindow;
    }

    /**
     * The groups due on the given run of the aggregation job (counted from 1). The first run
     * calculates every group.
     */
    public static Set<AggregationGroup> groupsForCounter(long counter) {
        Set<AggregationGroup> groups = EnumSet.noneOf(AggregationGroup.class);
        if (counter < 1) {
            return groups;
        }
        for (AggregationGroup group : values()) {
            if ((counter - 1) % group.mRunInterval == 0) {
                groups.add(group);
            }
        }
        return groups;
    }
}

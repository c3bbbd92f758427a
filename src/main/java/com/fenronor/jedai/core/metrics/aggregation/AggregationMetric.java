/*
 * Lists the aggregated metrics, each with its string value, the AggregationGroup that calculates
 * it and whether its value is an integer or a decimal. A metric's group therefore fixes both its
 * aggregation type and how often it is recalculated.
 */
package com.fenronor.jedai.core.metrics.aggregation;

import com.fenronor.jedai.common.stats.DataType;

/**
 * A value that is aggregated, with the group it is calculated in and the type of its value.
 */
public enum AggregationMetric {
    COUNT("count", AggregationGroup.STANDARD, DataType.INTEGER),
    AVERAGE("average", AggregationGroup.STANDARD, DataType.DECIMAL),
    THRESHOLD("threshold", AggregationGroup.STANDARD, DataType.DECIMAL),
    TOTAL("total", AggregationGroup.STANDARD, DataType.INTEGER),
    /**
     * ALL_DAYS runs on every 24th job, so MIN, MAX and the two flight counts are recalculated on
     * runs 1, 25, 49 and so on.
     */
    MIN("min", AggregationGroup.ALL_DAYS, DataType.INTEGER),
    MAX("max", AggregationGroup.ALL_DAYS, DataType.INTEGER),
    /**
     * HOME_OFFICE has run interval 2, so WEEKEND and SOCIAL_ACTIVITY are recalculated on
     * odd-numbered runs.
     */
    WEEKEND("weekend", AggregationGroup.HOME_OFFICE, DataType.INTEGER),
    DRIVING_TIME("driving_time", AggregationGroup.STANDARD, DataType.INTEGER),
    DRIVING_DISTANCE("driving_distance", AggregationGroup.STANDARD, DataType.INTEGER),
    DRIVING_AVG_SPEED("driving_avg_speed", AggregationGroup.STANDARD, DataType.DECIMAL),
    DRIVING_EVENTS_COUNT("driving_events_count", AggregationGroup.STANDARD, DataType.INTEGER),
    FLIGHTS_DOMESTIC("flights_domestic", AggregationGroup.ALL_DAYS, DataType.INTEGER),
    FLIGHTS_INTERNATIONAL("flights_international", AggregationGroup.ALL_DAYS, DataType.INTEGER),
    SOCIAL_ACTIVITY("social_activity", AggregationGroup.HOME_OFFICE, DataType.INTEGER);

    public final String mValue;
    public final AggregationGroup mAggregationGroup;
    public final DataType mDataType;

    AggregationMetric(String value, AggregationGroup aggregationGroup, DataType dataType) {
        this.mValue = value;
        this.mAggregationGroup = aggregationGroup;
        this.mDataType = dataType;
    }
}

package com.fenronor.jedai.core.metrics.aggregation;

/**
 * Time granularity of an aggregation; each granularity keeps its rows in its own table.
 */
public enum AggregationType {
    DAILY("aggregation_daily"),
    WEEKLY("aggregation_weekly"),
    MONTHLY("aggregation_monthly");

    public final String mTableName;

    AggregationType(String tableName) {
        this.mTableName = tableName;
    }
}

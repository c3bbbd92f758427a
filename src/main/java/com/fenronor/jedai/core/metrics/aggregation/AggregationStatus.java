package com.fenronor.jedai.core.metrics.aggregation;

/**
 * State of an aggregation row, stored as its int value.
 */
public enum AggregationStatus {
    COMPLETE(1),
    PENDING(0),
    FAILED(2);

    public final int mValue;

    AggregationStatus(int value) {
        this.mValue = value;
    }
}

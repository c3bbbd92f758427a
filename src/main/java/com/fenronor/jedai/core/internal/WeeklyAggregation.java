package com.fenronor.jedai.core.internal;

/**
 * Weekly aggregations
 */
public final class WeeklyAggregation extends TimestampedSensor {
}

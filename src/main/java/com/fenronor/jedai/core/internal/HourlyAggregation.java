package com.fenronor.jedai.core.internal;

/**
 * Hourly aggregations
 */
public final class HourlyAggregation extends TimestampedSensor {
}

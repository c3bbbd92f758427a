package com.fenronor.jedai.core.sensors;

/**
 * The kinds of sensor data the SDK records.
 */
public enum SensorType {
    MOTION,
    LOCATION,
    POSITION,
    DRIVING_TRIP,
    TRACKER,
    POI,
    BLUETOOTH_STUB,
    BLUETOOTH_DEVICE,
    ACTIVE_LOCATION,
    PASSIVE_LOCATION,
    WEEKLY_AGGREGATION,
    HOURLY_AGGREGATION,
    TIMED_TASK,
    AXIS_READING,
    AXIS_READING_WITH_TIME,
    STATE
}

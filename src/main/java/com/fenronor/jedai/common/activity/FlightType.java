package com.fenronor.jedai.common.activity;

/**
 * Adding or reordering constants changes their ordinal() values.
 */
public enum FlightType
{
    FLIGHT_TYPE_INTERNATIONAL,
    FLIGHT_TYPE_DOMESTIC,
    FLIGHT_TYPE_ALL
}

/*
 * Adds nothing to TimestampedSensor; it is a distinct final subtype.
 */
package com.fenronor.jedai.core.internal;

public final class DrivingTripTracker extends TimestampedSensor {}

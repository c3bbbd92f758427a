/*
 * Declares a distinct TimestampedSensor subtype that adds no fields or methods of its own.
 */
package com.fenronor.jedai.core.internal;

public final class ActiveLocationConfig extends TimestampedSensor {
}

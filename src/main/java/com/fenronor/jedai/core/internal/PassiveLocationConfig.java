/*
 * Declares another TimestampedSensor subtype with no added fields or methods.
 */
package com.fenronor.jedai.core.internal;

public final class PassiveLocationConfig extends TimestampedSensor {
}

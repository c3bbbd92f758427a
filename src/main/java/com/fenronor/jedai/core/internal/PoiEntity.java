/*
 * Declares a final TimestampedSensor subtype that adds no fields or methods.
 */
package com.fenronor.jedai.core.internal;

public final class PoiEntity extends TimestampedSensor {

}

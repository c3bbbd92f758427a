/*
 * Adds no fields or methods to TimestampedSensor.
 */
package com.fenronor.jedai.core.internal;

public final class BluetoothRecordStub extends TimestampedSensor {
}

/*
 * Keeps the latest Bluetooth device seen with its signal strength and flags.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;

public final class BluetoothDeviceRecord extends TimestampedSensor {
    private BluetoothDevice device;
    private int flags;
    private int signalStrength;

    public final void setDevice(BluetoothDevice device, int signalStrength, int flags) {
        // The inherited timestamp is refreshed on every call, before the fields change, even when
        // the values are unchanged.
        super.updateTimestamp();
        this.device = device;
        this.signalStrength = signalStrength;
        this.flags = flags;
    }
}

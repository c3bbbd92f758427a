package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

/**
 * Listener interface for sensor update callbacks.
 */
public interface SensorListener {

	/** Called with a two-value reading. */
	void onAxisReading(float x, float y);

	/** Called with a three-value reading and its timestamp. */
	void onAxisReadingWithTime(float x, float y, float z, long timestamp);

	/** Called with a state update made of an id, a flag and a timestamp. */
	void onStateChanged(int regionId, boolean inside, long timestamp);

	/** Called with a Bluetooth device reading. */
	void onBluetoothDeviceFound(BluetoothDevice device, int rssi, int extra);

	/** Called when the device location is updated. */
	void onLocationChanged(Location location);
}

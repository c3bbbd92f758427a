/*
 * Keeps one mutable holder per SensorType in a map filled once in the constructor, and routes each
 * SensorListener callback into the matching holder by casting that map entry to its concrete
 * class. The injected Clock supplies the current millis that motion readings are stored with, next
 * to the reading's own timestamp. getResult, the ValueSupplier side, returns the location holder
 * itself, the same instance onLocationChanged writes into, so callers keep seeing later updates
 * made to it.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

import com.fenronor.jedai.core.sensors.SensorType;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Central aggregator holding timestamped readings from all internal sensors and trackers.
 */
@Singleton
public class SensorReadingAggregator implements SensorListener, ValueSupplier {

	public final Clock clock;
	/**
	 * Keys are fixed at construction and never removed; each callback's cast relies on the class
	 * registered here for its key, so changing a registration without its cast fails with
	 * ClassCastException on the next callback.
	 */
	private final HashMap<SensorType, TimestampedSensor> sensors = new HashMap<>();

	@Inject
	public SensorReadingAggregator(Clock clock) {

		this.clock = clock;

		sensors.put(SensorType.MOTION, new MotionSample());
		sensors.put(SensorType.LOCATION, new LocationUpdate());
		sensors.put(SensorType.POSITION, new PositionSample());

		sensors.put(SensorType.DRIVING_TRIP, new DrivingTripTracker());
		sensors.put(SensorType.TRACKER, new SensorTracker());
		sensors.put(SensorType.POI, new PoiEntity());

		sensors.put(SensorType.BLUETOOTH_STUB, new BluetoothRecordStub());
		sensors.put(SensorType.BLUETOOTH_DEVICE, new BluetoothDeviceRecord());

		sensors.put(SensorType.ACTIVE_LOCATION, new ActiveLocationConfig());
		sensors.put(SensorType.PASSIVE_LOCATION, new PassiveLocationConfig());

		sensors.put(SensorType.WEEKLY_AGGREGATION, new WeeklyAggregation());
		sensors.put(SensorType.HOURLY_AGGREGATION, new HourlyAggregation());
		sensors.put(SensorType.TIMED_TASK, new TimedTask());
	}

	@Override
	public void onAxisReading(float x, float y) {
		((PositionSample) sensors.get(SensorType.POSITION)).setPosition(x, y);
	}

	@Override
	public void onBluetoothDeviceFound(BluetoothDevice device, int signalStrength, int flags) {
		((BluetoothDeviceRecord) sensors.get(SensorType.BLUETOOTH_DEVICE)).setDevice(device, signalStrength, flags);
	}

	@Override
	public void onAxisReadingWithTime(float x, float y, float z, long timestamp) {
		((MotionSample) sensors.get(SensorType.MOTION)).setValues(x, y, z, timestamp, clock.getCurrentTimeMillis());
	}

	@Override
	public void onLocationChanged(Location location) {
		((LocationUpdate) sensors.get(SensorType.LOCATION)).setLocation(location);
	}

	@Override
	public void onStateChanged(int regionId, boolean entered, long timestamp) {
		((TimedTask) sensors.get(SensorType.TIMED_TASK)).configure(regionId, entered, timestamp);
	}

	@Override
	public final LocationUpdate getResult() {
		return (LocationUpdate) sensors.get(SensorType.LOCATION);
	}
}

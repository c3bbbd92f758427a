/*
 * Base for a checker tied to one Android sensor type, holding the sensor manager, listener
 * dispatcher and handler for subclasses; it counts as enabled only if the device has a default
 * sensor of that type.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public abstract class AbstractSensorSource extends AbstractChecker {

  private final int sensorType;
  protected final Handler handler;

  protected SensorManager sensorManager;

  protected AbstractListenerDispatcher<SensorEventListener> listeners;

  protected Sensor sensor;

  public AbstractSensorSource(
      SensorManager sensorManager,
      AbstractListenerDispatcher<SensorEventListener> listeners,
      int sensorType, Handler handler) {
    this.sensorManager = sensorManager;
    this.listeners = listeners;
        this.sensorType = sensorType;
        this.handler = handler;
      }

      @Override
      public final boolean isEnabled() {
        // Each call re-queries and overwrites sensor, leaving it null when the type is absent.
        sensor = sensorManager.getDefaultSensor(sensorType);
        return sensor != null;
      }

  }

package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * SensorEvent based source that registers a listener on the sensor.
 *
 */
public abstract class AbstractSensorMonitor extends AbstractSensorSource {

  /**
   * Default constructor.
   *
   * @param sensorManager The sensor manager.
   * @param listeners     The sensor event listener object.
   * @param sensorType    The sensor id to handle.
   * @param handler       The handler the sensor events are delivered on.
   */
  public AbstractSensorMonitor(SensorManager sensorManager, AbstractListenerDispatcher<SensorEventListener> listeners, int sensorType, Handler handler) {
    super(sensorManager, listeners, sensorType, handler);
  }

  @Override
  public final boolean canHandle(Matchable criteria) {
    return super.canHandle(criteria) && sensor != null && sensorManager.registerListener(listeners.getListener(), sensor, SensorManager.SENSOR_DELAY_NORMAL, handler);
  }

  @Override
  public final boolean isRunning() {
    if (!super.isRunning())
      return false;
    sensorManager.unregisterListener(listeners.getListener());
    return true;
  }
}

package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Forwards pressure sensor readings and the derived altitude to the registered listeners.
 */
@Singleton
public final class PressureSensorSource extends AbstractListenerDispatcher<SensorEventListener> {

  private final SensorEventListener eventListener;

  @Inject
  public PressureSensorSource(final SensorListener dispatcher) {
    super(dispatcher);
    final PressureSensorSource that = this;
    this.eventListener = new SensorEventListener(){

      @Override
      public void onSensorChanged(final SensorEvent event) {
        float threeDValue = event.values[0];
        // Readings outside the expected pressure range are ignored.
        if ((threeDValue > 1400.0F) || (threeDValue < 400.0F)) {
          return;
        }
        float altitude = SensorManager.getAltitude(1013.25F, threeDValue);
        that.dispatcher.onAxisReading(threeDValue, altitude);
        for (final HandlerKey listener : that.listeners) {
          listener.handler.post(new Runnable() {
            @Override
            public void run() {
              ((SensorEventListener) listener.value).onSensorChanged(event);
            }
          });
        }
      }

      @Override
      public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        for (final HandlerKey listener : that.listeners) {
          listener.handler.post(new Runnable() {
            @Override
            public void run() {
              ((SensorEventListener) listener.value).onAccuracyChanged(sensor, accuracy);
            }
          });
        }
      }

    };
  }

  @Override
  public final SensorEventListener getListener() {
    return eventListener;
  }
}

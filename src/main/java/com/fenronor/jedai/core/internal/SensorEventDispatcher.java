/*
 * Fans out sensor readings through the single SensorEventListener returned by getListener. It
 * forwards each reading's first three values and timestamp straight to the dispatcher held by the
 * superclass. It then posts the event to every registered listener on that listener's own handler.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SensorEventDispatcher extends AbstractListenerDispatcher<SensorEventListener> {
  private final SensorEventListener listener;

  @Inject
  public SensorEventDispatcher(SensorListener dispatcher) {
    super(dispatcher);
    final SensorEventDispatcher self = this;
    this.listener = new SensorEventListener() {
      @Override
      public final void onSensorChanged(final SensorEvent event) {
        // This runs on the calling thread before any repost, and it needs at least three values in
        // the event.
        self.dispatcher.onAxisReadingWithTime(event.values[0], event.values[1], event.values[2], event.timestamp);
        for (final HandlerKey key : self.listeners) {
          key.handler.post(new Runnable() {
            @Override
            public final void run() {
              ((SensorEventListener) key.value).onSensorChanged(event);
            }
          });
        }
      }

      @Override
      public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // Accuracy changes skip the dispatcher and go only to the registered listeners.
        for (final HandlerKey key : self.listeners) {
          key.handler.post(new Runnable() {
            @Override
            public final void run() {
              ((SensorEventListener) key.value).onAccuracyChanged(sensor, accuracy);
            }
          });
        }
      }
    };
  }

  @Override
  public final SensorEventListener getListener() {
    return this.listener;
  }
}

/*
 * Fans one Android SensorEventListener out to many subscribers. getListener returns a single
 * forwarder, and each sensor or accuracy change it receives is posted to the handler of every
 * HandlerKey in the inherited listeners collection, so each subscriber is called on its handler's
 * thread rather than on the sensor callback thread.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SensorSource extends AbstractListenerDispatcher<SensorEventListener> {

    private final SensorEventListener listener;

    @Inject
    protected SensorSource(SensorListener sensorListener) {
        super(sensorListener);
        // The forwarder reads source.listeners anew on every event, so subscribers added later
        // still receive subsequent events.
        final SensorSource source = this;
        this.listener = new SensorEventListener() {
            @Override
            public final void onSensorChanged(final SensorEvent event) {
                for (final HandlerKey key : source.listeners) {
                    key.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // The cast expects every stored value to be a SensorEventListener; any
                            // other type fails with ClassCastException inside the posted run.
                            Object target = key.value;
                            ((SensorEventListener) target).onSensorChanged(event);
                        }
                    });
                }

            }

            @Override
            public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
                for (final HandlerKey key : source.listeners) {
                    key.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            Object target = key.value;
                            ((SensorEventListener) target).onAccuracyChanged(sensor, accuracy);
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

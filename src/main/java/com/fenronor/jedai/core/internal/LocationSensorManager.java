/*
 * Contract for adding and removing listeners for location updates, activity transitions, sensor
 * events and intents, with every method returning a boolean result.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.os.Handler;

import java.util.Set;

public interface LocationSensorManager {
    /**
     * Most calls come in add and remove pairs that take the same listener type, such as
     * registerSensor with unregisterSensor or registerIntentFilter with removeIntentListener.
     */
    boolean addListener(LocationListener listener);
    boolean removeListener(LocationListener listener);
    /**
     * The long duration and timeout arguments carry no unit in this interface, so callers have to
     * go by the implementation.
     */
    boolean scheduleLocation(LocationListener listener, long duration);
    boolean cancelLocation(LocationListener listener);
    boolean startListening(LocationListener listener, long duration);
    boolean stopListening(LocationListener listener);
    boolean requestSingleUpdate(LocationListener listener, long duration);
    boolean registerLocationOnHandler(LocationListener listener, long duration, Handler handler);
    boolean registerLocation(LocationListener listener, long duration);
    boolean unregisterLocation(LocationListener listener);
    boolean registerRequest(ActivityTransitionListener listener);
    boolean unregisterRequest(ActivityTransitionListener listener);
    boolean registerSensor(SensorEventListener listener);
    boolean unregisterSensor(SensorEventListener listener);
    boolean registerIntentFilter(IntentCallback listener, Set<String> filter);
    boolean removeIntentListener(IntentCallback listener);
    boolean removeUpdates(LocationListener listener);
    boolean addListenerWithInterval(LocationListener listener, long duration);
    boolean addListenerWithTimeout(LocationListener listener, long timeout);
}

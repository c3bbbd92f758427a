/*
 * Defines the callbacks a location event handler receives: location fixes, enter and exit by
 * integer id, activity updates and ends with a confidence value, and finished visits. It also adds
 * and removes listeners, each with an event configuration, between start and stop.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.visit.Visit;

public interface LocationEventHandler {
    void start();

    void onLocation(Location location, long timestamp);

    void onEnter(int id, long timestamp, Location location);

    void onActivityUpdate(int activity, int confidence, Location location, long timestamp);

    void onExit(int id, long timestamp, Location location);

    void onActivityEnd(int activity, int confidence, Location location, long timestamp);

    void onVisit(Visit visit);

    void unregisterListener(JedAIEventListener jedAIEventListener);

    void registerListener(JedAIEventListener jedAIEventListener, EventConfig eventConfig);

    void stop();
}

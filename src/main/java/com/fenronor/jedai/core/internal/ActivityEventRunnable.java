/*
 * Turns one activity-transition event into a call on the tracker's listener, run later as a task.
 * run maps the raw activity type to a flag and looks up the first stored location from the
 * tracker's location source. It then hands the current clock time, that location's time and the
 * location to the listener: onFlush when the activity is entered, onLocation when it is exited. It
 * reads the tracker's package-visible clock, locationSource and listener fields, and uses the
 * tracker's static logger and decode helper.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import com.fenronor.jedai.common.activity.ActivityEvent;

final class ActivityEventRunnable implements Runnable
{

  /**
   * Event data is captured at construction, so run sees the values from when the event arrived,
   * not from when the executor gets to the task.
   */
  private int activityType;
  private long elapsedNanos;
  private boolean entering;
  private ActivityTransitionTracker tracker;

  ActivityEventRunnable(ActivityTransitionTracker activityTransitionTracker, int activityType, boolean entering, long elapsedNanos)
  {
    this.tracker = activityTransitionTracker;
    this.activityType = activityType;
    this.entering = entering;
    this.elapsedNanos = elapsedNanos;
  }

  @Override
  public void run()
  {
    // ActivityRecord.toActivityFlag returns -1 for a type it does not map; such an event is logged
    // with its raw type and dropped, and the listener never sees it.
    int activityFlag = ActivityRecord.toActivityFlag(this.activityType);
    if (activityFlag == -1) {
      ActivityTransitionTracker.counter = ((ActivityTransitionTracker.index + 53) % 128);
      ActivityTransitionTracker.logger.fine(ActivityTransitionTracker.decode("", '\0', "", "", 0).intern(), new Object[]{Integer.valueOf(this.activityType)});
      return;
    }
    ActivityTransitionTracker.logger.fine(ActivityTransitionTracker.decode("", '\uacaf', "", "", 1978444341).intern(), new Object[]{ActivityEvent.activityToString(activityFlag), Boolean.valueOf(this.entering)});
    // This time is taken when the task runs, not when the event happened; the event's own time is
    // passed separately as elapsedNanos.
    long now = this.tracker.clock.getCurrentTimeMillis();
    Pair firstLocation = this.tracker.locationSource.queryFirstLocation(null, null);

    // If queryFirstLocation returns null, these defaults reach the listener: a location time of 0
    // and a null Location.
    long locationTime = 0L;
    Location location = null;
    if (firstLocation != null) {
      int next = ActivityTransitionTracker.counter + 75;
      ActivityTransitionTracker.index = next % 128;
      // The pair's first element must be a Long holding the location time and its second a
      // Location; other types make these casts throw ClassCastException.
      locationTime = ((Long)firstLocation.first).longValue();
      location = (Location)firstLocation.second;
      if (next % 2 != 0) {
        int unused = 73 / 0;
      }
    }

    LocationObserver.Listener listener;
    String sourceName;
    // An entering transition goes to onFlush and returns early, and an exit falls through to
    // onLocation below; both calls get the same arguments.
    if (this.entering) {
      listener = tracker.listener;
      sourceName = ActivityTransitionTracker.decode("", '\0', "", "", 0).intern();
      listener.onFlush(now, locationTime, location, sourceName, activityType, elapsedNanos);
      return;
    }
    listener = tracker.listener;
    sourceName = ActivityTransitionTracker.decode("", '\0', "", "", 0).intern();
    listener.onLocation(now, locationTime, location, sourceName, activityType, elapsedNanos);
    ActivityTransitionTracker.counter = ((ActivityTransitionTracker.index + 39) % 128);
  }
}

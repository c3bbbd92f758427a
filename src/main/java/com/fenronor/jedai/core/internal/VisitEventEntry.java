/*
 * Wraps a VisitEvent, a flag, two labels and a visit time span as an immutable StatusSnapshot. The
 * start and end times are shifted once, at construction, by the clock's time-zone offset, and the
 * clock is kept so open visits can measure live durations.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.List;

/**
 * Model to manage VISIT events
 */
public final class VisitEventEntry implements StatusSnapshot {

  private final VisitEvent visitEvent;
  private final List<String> tagsNone;
  private final List<String> labelsNone;
  private final boolean isFlagged;
  private final boolean isHidden;
  private final String endLabel;
  private final String startLabel;
  private final Clock clock;
  private final long startMillis;
  private final long endMillis;

  public VisitEventEntry(VisitEvent event, boolean flagged, Clock clock, long visitStartTime, long visitEndTime, String startLabel, String endLabel) {
    this.visitEvent = event;
    this.tagsNone = null;
    this.labelsNone = null;
    this.isFlagged = flagged;
    this.isHidden = false;
    // The startLabel argument is stored in endLabel and returned by getTag; the endLabel argument
    // goes to startLabel and getLabel.
    this.endLabel = startLabel;
    this.startLabel = endLabel;
    this.clock = clock;
    this.startMillis = visitStartTime + this.clock.getTimeZoneOffset();
    // An end time of 0 means no end yet; it stays 0 rather than being shifted, and isMoving
    // depends on that.
    if (visitEndTime != 0L) {
      this.endMillis = visitEndTime + this.clock.getTimeZoneOffset();
    } else {
      this.endMillis = 0L;
    }
  }

  /**
   * Returns the event's visit id.
   */
  @Override
  public long getStartTime() {
    return visitEvent.getVisitId();
  }

  /**
   * Returns the location's latitude, or 0 when the event has no location; getSpeed returns the
   * longitude in the same way.
   */
  @Override
  public double getDistance() {
    if (visitEvent.getLocation() != null) {
      return visitEvent.getLocation().getLatitude();
    }
    return 0.0d;
  }

  @Override
  public boolean isMoving() {
    return endMillis > 0;
  }

  @Override
  public double getSpeed() {
    if (visitEvent.getLocation() != null) {
      return visitEvent.getLocation().getLongitude();
    }
    return 0.0;
  }

  /**
   * Returns the shifted start time.
   */
  @Override
  public long getEndTime() {
    return startMillis;
  }

  @Override
  public boolean isActive() {
    return isFlagged;
  }

  @Override
  public long getDuration() {
    long endTime;
    long startTime;
    // With no end, the duration runs up to now, shifted by the same offset so both ends are in
    // shifted time; a shifted start of 1000 and a now plus offset of 4000 give 3000.
    if(!isMoving()){
      endTime = clock.getCurrentTimeMillis() + clock.getTimeZoneOffset();
      startTime = startMillis;
    } else {
      endTime = endMillis;
      startTime = startMillis;
    }
    return (endTime - startTime);
  }
  @Override
  public String getTag() {
    return endLabel;
  }


  @Override
  public String getLabel() {
    return startLabel;
  }
}

/*
 * Read-only accessors for a visit's position, labels, time span, confidence and accuracy, plus its
 * closed and end flags.
 */
package com.fenronor.jedai.core.internal;

/**
 * Read-only summary of a visit.
 */

public interface VisitSummary {
  double getLatitude();

  String getStartLabel();

  String getEndLabel();

  double getLongitude();

  long getVisitId();

  long getStartMillis();

  double getConfidence();

  long getEndMillis();

  boolean isClosed();

  boolean hasEnd();

  double getAccuracy();
}

/*
 * Reports enablement, running state, status text, and whether a Matchable event is handled.
 */
package com.fenronor.jedai.core.internal;

public interface StatusProvider {
  boolean isEnabled();

  boolean isRunning();

  String getStatus();

  boolean canHandle(Matchable event);
}

/*
 * Refreshes the inherited timestamp first, then stores count, enabled flag and interval together
 * in configure.
 */
package com.fenronor.jedai.core.internal;

public final class TimedTask extends TimestampedSensor {
  private int count;
  private boolean enabled;
  private long interval;

  public final void configure(int count, boolean enabled, long interval) {
    super.updateTimestamp();
    this.count = count;
    this.enabled = enabled;
    this.interval = interval;
  }
}

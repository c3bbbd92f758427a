/*
 * Clock backed by System.currentTimeMillis and the JVM default time zone, with no state of its
 * own.
 */
package com.fenronor.jedai.core.internal;

import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SystemClock implements Clock {

  @Inject
  public SystemClock() {
  }

  @Override
  public long getCurrentTimeMillis() {
    return System.currentTimeMillis();
  }

  @Override
  public long getMillisOfDay() {
    // Gets local midnight by subtracting the time elapsed today from now. At 14:30:05.250 that is
    // 50,400,000 + 1,800,000 + 5,000 + 250 = 52,205,250 ms.
    Calendar c = Calendar.getInstance();

    int hour = c.get(Calendar.HOUR_OF_DAY);
    int minute = c.get(Calendar.MINUTE);
    int seconds = c.get(Calendar.SECOND);
    int milliseconds = c.get(Calendar.MILLISECOND);
    return (c.getTimeInMillis() - ((hour * 3_600_000L) + (minute * 60_000L) + (seconds * 1000L) +
    milliseconds));
  }

  @Override
  public int getTimeZoneOffset() {
    // The offset is taken for the current instant, so it includes daylight saving time when that
    // is in effect.
    return TimeZone.getDefault().getOffset(System.currentTimeMillis());
  }
}

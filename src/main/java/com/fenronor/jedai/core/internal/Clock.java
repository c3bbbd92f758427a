package com.fenronor.jedai.core.internal;

/**
 * Clock provider interface.
 */
public interface Clock {

  /**
   * Get current time in milliseconds since epoch.
   *
   * @return current time in milliseconds since epoch.
   */
  long getCurrentTimeMillis();

  /**
   * Get the start of the current day in milliseconds since epoch.
   *
   * @return the start of the current day in milliseconds since epoch.
   */
  long getMillisOfDay();

  /**
   * Get default timezone offset in milliseconds for current time.
   *
   * @return default timezone offset in milliseconds for current time.
   */
  int getTimeZoneOffset();
}

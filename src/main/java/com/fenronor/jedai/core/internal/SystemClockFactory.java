/*
 * Dagger factory with one shared instance that needs no dependencies; each get returns a new
 * SystemClock.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SystemClockFactory implements Factory<SystemClock> {
  private static final SystemClockFactory INSTANCE = new SystemClockFactory();

  public static SystemClockFactory create() {
    return INSTANCE;
  }

  @Override
  public SystemClock get() {
    return new SystemClock();
  }
}

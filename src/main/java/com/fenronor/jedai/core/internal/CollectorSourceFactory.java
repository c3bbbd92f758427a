/*
 * Dagger factory with no inputs: create always returns one shared instance, and each get builds a
 * new ActivityEventFactory.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class CollectorSourceFactory implements Factory<ActivityEventFactory> {
  private static final CollectorSourceFactory INSTANCE = new CollectorSourceFactory();

  public static CollectorSourceFactory create() {
    return INSTANCE;
  }

  @Override
  public ActivityEventFactory get() {
    return new ActivityEventFactory();
  }
}

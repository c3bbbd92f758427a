/*
 * Hands out a new PoiScorer on every get call from one shared factory instance.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class PoiScorerFactory implements Factory {
  private static final PoiScorerFactory INSTANCE = new PoiScorerFactory();

  public static PoiScorerFactory getInstance() {
    return INSTANCE;
  }

  @Override public final Object get() {
    return new PoiScorer();
  }
}

package com.fenronor.jedai.core.internal;

/**
 * Represents a {@linkplain Matchable} that is never the same as any other criteria.
 */
public final class NullTag implements Matchable {

  /**
   * Does not consider the other criteria to be same.
   */
  @Override public final boolean isSameAs(Matchable other) {
    return false;
  }
}

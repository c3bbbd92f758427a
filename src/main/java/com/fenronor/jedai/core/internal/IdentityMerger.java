package com.fenronor.jedai.core.internal;

import java.util.Collection;

import javax.inject.Inject;

/**
 * Represents a merger that always returns the given point unchanged.
 */
public final class IdentityMerger implements MinimumFinder {

  @Inject
  public IdentityMerger() {
    super();
  }

  /**
   * Returns the given point itself.
   */

  @Override
  public final Matchable minimumIncluding(Collection<Matchable> clusters, Matchable point) {
    return point;
  }

  @Override
  public final Matchable minimumExcluding(Collection<Matchable> points, Matchable point) {
    return point;
  }
}

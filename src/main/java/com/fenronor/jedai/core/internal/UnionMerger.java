package com.fenronor.jedai.core.internal;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Represents a merger that produces the union of the merged criteria so the result contains
 * all values of the merged criteria.
 */
public final class UnionMerger implements MinimumFinder {

  @Inject
  public UnionMerger() {
    super();
  }

  /**
   * The result is the union of the values of all given criteria and the given one.
   */
  @Override public final Matchable minimumIncluding(Collection<Matchable> objects,
      Matchable matchable) {
    Set<String> allIdsSet = new HashSet<String>();
    for (Matchable matchableA : objects) {
      allIdsSet.addAll(((StringSetCriteria) matchableA).values);
    }
    allIdsSet.addAll(((StringSetCriteria) matchable).values);
    StringSetCriteria cluster = new StringSetCriteria(allIdsSet);
    return (Matchable) cluster;
  }

  /**
   * The result is the union of the values of all given criteria other than the reference.
   */
  @Override public final Matchable minimumExcluding(Collection<Matchable> points,
      Matchable reference) {
    Set<String> all = new HashSet<String>();
    for (Matchable matchable : points) {
      if (matchable != reference) {
        all.addAll(
            ((StringSetCriteria) matchable).values);
      }
    }
    StringSetCriteria cluster = new StringSetCriteria(all);
    return (Matchable) cluster;
  }
}

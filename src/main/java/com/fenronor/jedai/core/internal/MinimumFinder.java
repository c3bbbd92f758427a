package com.fenronor.jedai.core.internal;

import java.util.Collection;

/**
 * Computes a minimum over a collection of Matchable objects.
 */
public interface MinimumFinder {
   /**
    * Finds the minimum of the collection, leaving out the given element.
    */
   Matchable minimumExcluding(Collection<Matchable> tuples, Matchable expected);

   /**
    * Finds the minimum of the collection together with the given element.
    */
   Matchable minimumIncluding(Collection<Matchable> tuples, Matchable expected);
}

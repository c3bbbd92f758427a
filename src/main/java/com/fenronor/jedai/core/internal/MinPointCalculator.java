/*
 * Implements MinimumFinder for TimedPoint values. Each method scans the collection and keeps the
 * smallest timestamp and the smallest accuracy independently, then returns them in a new
 * TimedPoint, so the two fields of the result may come from different inputs. Every element and
 * the expected value are cast to TimedPoint, so any other Matchable type throws
 * ClassCastException.
 */
package com.fenronor.jedai.core.internal;

import java.util.Collection;

import javax.inject.Inject;

public final class MinPointCalculator implements MinimumFinder {

   @Inject
   public MinPointCalculator() {
      super();
   }

   @Override
   // minimum timestamp and minimum accuracy over all tuples other than expected
   public final Matchable minimumExcluding(final Collection<Matchable> tuples, final Matchable expected) {
      // Starting at MAX_VALUE means an empty collection, or one holding only expected, yields
      // timestamp Long.MAX_VALUE and accuracy Float.MAX_VALUE.
      long bestTimestamp = Long.MAX_VALUE;
      float bestAccuracy = Float.MAX_VALUE;

      for (final Matchable t : tuples) {
         // Exclusion is by reference rather than isSameAs, so a distinct TimedPoint with equal
         // values is still counted.
         if (t != expected) {
            final TimedPoint tuple = (TimedPoint) t;
            final long insertedTimestamp = tuple.timestamp;
            final float insertedAccuracy = tuple.accuracy;

            if (bestTimestamp > insertedTimestamp) {
               bestTimestamp = insertedTimestamp;
            }

            if (bestAccuracy > insertedAccuracy) {
               bestAccuracy = insertedAccuracy;
            }
         }
      }

      return new TimedPoint(bestAccuracy, bestTimestamp);
   }

   @Override
   // minimum timestamp and minimum accuracy over all tuples and expected
   public final Matchable minimumIncluding(final Collection<Matchable> tuples, final Matchable expected) {
      long bestTimestamp = Long.MAX_VALUE;
      float bestAccuracy = Float.MAX_VALUE;

      for(final Matchable t : tuples) {
         final TimedPoint tuple = (TimedPoint) t;
         final long insertedTimestamp = tuple.timestamp;
         final float insertedAccuracy = tuple.accuracy;

         if (bestTimestamp > insertedTimestamp) {
            bestTimestamp = insertedTimestamp;
         }

         if (bestAccuracy > insertedAccuracy) {
            bestAccuracy = insertedAccuracy;
         }
      }

      // expected is folded in after the loop; for example, tuples (5.0f, 100) and (2.0f, 300) with
      // expected (4.0f, 50) give (2.0f, 50).
      final TimedPoint expectedTuple = (TimedPoint) expected;
      final long expectedTimestamp = expectedTuple.timestamp;
      final float expectedAccuracy = expectedTuple.accuracy;

      if (bestTimestamp > expectedTimestamp) {
         bestTimestamp = expectedTimestamp;
      }

      if (bestAccuracy > expectedAccuracy) {
         bestAccuracy = expectedAccuracy;
      }

      // new instance of TimedPoint result, after minimum stats have been filtered out
      return new TimedPoint(bestAccuracy, bestTimestamp);
   }

}

/*
 * Dagger factory shared as one static instance; each get call returns a new UnionMerger, with no
 * dependencies and no caching.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SecondaryFactory implements Factory<UnionMerger> {
   private static final SecondaryFactory INSTANCE = new SecondaryFactory();

   public static SecondaryFactory getInstance() {
      return INSTANCE;
   }

   public final UnionMerger get() {
      return new UnionMerger();
   }
}

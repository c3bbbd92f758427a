/*
 * Dagger factory shared as one static instance; each get call builds a new IdentityMerger with no
 * dependencies and no caching.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<IdentityMerger> {
   private static final HelperFactory INSTANCE = new HelperFactory();

   public static HelperFactory getInstance() {
      return INSTANCE;
   }

   public final IdentityMerger get() {
      return new IdentityMerger();
   }
}

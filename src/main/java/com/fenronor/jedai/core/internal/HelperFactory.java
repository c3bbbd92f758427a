package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<Object> {
   private static final HelperFactory INSTANCE = new HelperFactory();

   public static HelperFactory getInstance() {
      return INSTANCE;
   }

   public final Object get() {
      return new IdentityMerger();
   }
}

package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SecondaryFactory implements Factory<Object> {
   private static final SecondaryFactory INSTANCE = new SecondaryFactory();

   public static SecondaryFactory getInstance() {
      return INSTANCE;
   }

   public final Object get() {
      return new UnionMerger();
   }
}

/*
 * Supplies AndroidDeviceInfo objects: one shared factory is kept in INSTANCE, and each get call
 * builds a new AndroidDeviceInfo.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory {
   private static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();

   @Override
   public final Object get() {
      return new AndroidDeviceInfo();
   }

   public static DefaultInstanceFactory getInstance() {
      return INSTANCE;
   }
}

/*
 * Creates a new VisitStore on each get call from the ContextSingleton its provider supplies. It
 * calls the constructor directly, so no null check is involved.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitStoreFactory implements Factory<VisitStore> {
  private final Provider<ContextSingleton> contextSingletonProvider;

  private VisitStoreFactory(Provider<ContextSingleton> contextSingletonProvider) {
    this.contextSingletonProvider = contextSingletonProvider;
  }

  @Override
  public VisitStore get() {
    return new VisitStore(contextSingletonProvider.get());
  }

  public static VisitStoreFactory create(Provider<ContextSingleton> contextSingletonProvider) {
    return new VisitStoreFactory(contextSingletonProvider);
  }
}

package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating {@link PoiStateStore} objects from the provided {@link Context}.
 */
public final class ContextBoundFactory
    implements
      Factory<PoiStateStore> {
  private final Provider<Context> contextProvider;

  private ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  /**
   * Creates a new state store for the provided context.
   */
  @Override public final PoiStateStore get() {
    return new PoiStateStore(contextProvider.get());
  }
}

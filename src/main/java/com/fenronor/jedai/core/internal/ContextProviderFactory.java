/*
 * Hands out a new CoreDatabaseHelper on each get() call, built from whatever Context the injected
 * provider returns at that moment; nothing is cached, so repeated calls yield distinct helpers.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ContextProviderFactory creates CoreDatabaseHelper instances
 */
public final class ContextProviderFactory implements Factory {
  private final Provider<Context> contextProvider;

  private ContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextProviderFactory create(Provider<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  @Override
  public final Object get() {
    return new CoreDatabaseHelper(contextProvider.get());
  }
}

/*
 * Dagger factory that makes a new ForegroundServiceController on each get, using whatever Context
 * the provider returns at that moment; create only stores the provider.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForegroundServiceFactory implements Factory<ForegroundServiceController> {
  private final Provider<Context> contextProvider;

  private ForegroundServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ForegroundServiceController get() {
    return new ForegroundServiceController(contextProvider.get());
  }

  public static ForegroundServiceFactory create(Provider<Context> contextProvider) {
    return new ForegroundServiceFactory(contextProvider);
  }
}

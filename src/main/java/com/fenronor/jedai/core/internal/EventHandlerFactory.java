/*
 * Dagger factory that builds a StatsRepository from a database helper and a clock, both drawn from
 * injected providers.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventHandlerFactory implements Factory {
  private final Provider<CoreDatabaseHelper> arg0Provider;

  private final Provider<Clock> arg1Provider;

  /**
   * Private, so instances come only from create.
   */
  private EventHandlerFactory(Provider<CoreDatabaseHelper> arg0Provider, Provider<Clock> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  /**
   * Builds a new repository on every call, pulling fresh values from both providers, with no
   * caching between calls.
   */
  @Override public final Object get() {
    StatsRepository instance = new StatsRepository(arg0Provider.get(), arg1Provider.get());
    return instance;
  }

  public static EventHandlerFactory create(Provider<CoreDatabaseHelper> arg0Provider,
      Provider<Clock> arg1Provider) {
    return new EventHandlerFactory(arg0Provider, arg1Provider);
  }
}

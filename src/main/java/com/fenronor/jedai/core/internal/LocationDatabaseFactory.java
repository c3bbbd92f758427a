/*
 * Produces a PoiPreferenceStore by resolving a Context from its provider and passing it to the
 * PoiVisitModule's providePoiPreferenceStore method. The result goes through
 * checkNotNullFromProvides, so a null return from the module fails inside get rather than reaching
 * a consumer.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationDatabaseFactory implements Factory<PoiPreferenceStore> {
  private final PoiVisitModule module;

  private final Provider<Context> contextProvider;

  private LocationDatabaseFactory(PoiVisitModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PoiPreferenceStore get() {
    // Each call resolves the Context again and calls the module method again; this factory keeps
    // no instance between calls.
    return Preconditions.checkNotNullFromProvides(module.providePoiPreferenceStore(
        contextProvider.get()));
  }

  public static LocationDatabaseFactory create(PoiVisitModule module, Provider<Context> contextProvider) {
    return new LocationDatabaseFactory(module, contextProvider);
  }
}

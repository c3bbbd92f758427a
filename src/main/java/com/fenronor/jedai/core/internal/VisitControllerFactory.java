/*
 * Builds a VisitController for Dagger by passing the tracker from its provider to the module's
 * provideVisitController, resolving the tracker again on each get call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisitControllerFactory implements Factory<VisitController> {
  private final PoiVisitModule module;

  private final Provider<LocationVisitTracker> locationVisitTrackerProvider;

  private VisitControllerFactory(PoiVisitModule module,
      Provider<LocationVisitTracker> locationVisitTrackerProvider) {
    this.module = module;
    this.locationVisitTrackerProvider = locationVisitTrackerProvider;
  }

  @Override
  public VisitController get() {
    // A null result from the module method throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideVisitController(
        locationVisitTrackerProvider.get()));
  }

  public static VisitControllerFactory create(PoiVisitModule module,
      Provider<LocationVisitTracker> locationVisitTrackerProvider) {
    return new VisitControllerFactory(module, locationVisitTrackerProvider);
  }
}

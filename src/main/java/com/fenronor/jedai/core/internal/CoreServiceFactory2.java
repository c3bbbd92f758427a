package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreServiceFactory2 implements Factory<VisitController> {
  private final CoreModule6 module;

  private final Provider<LocationVisitTracker> locationVisitTrackerProvider;

  private CoreServiceFactory2(CoreModule6 module,
      Provider<LocationVisitTracker> locationVisitTrackerProvider) {
    this.module = module;
    this.locationVisitTrackerProvider = locationVisitTrackerProvider;
  }

  @Override
  public VisitController get() {
    return Preconditions.checkNotNullFromProvides(module.provideVisitController(
        locationVisitTrackerProvider.get()));
  }

  public static CoreServiceFactory2 create(CoreModule6 module,
      Provider<LocationVisitTracker> locationVisitTrackerProvider) {
    return new CoreServiceFactory2(module, locationVisitTrackerProvider);
  }
}

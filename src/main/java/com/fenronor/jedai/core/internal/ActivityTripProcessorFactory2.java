package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTripProcessorFactory2 implements Factory<ActivityTripProcessor> {
  private final Provider<LocationEventHandler> locationEventHandlerProvider;

  private final Provider<VisitDao> visitDaoProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<TripDataStore> tripDataStoreProvider;

  private final Provider<VisitDistanceChecker> visitDistanceCheckerProvider;

  private ActivityTripProcessorFactory2(Provider<LocationEventHandler> locationEventHandlerProvider,
      Provider<VisitDao> visitDaoProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<TripDataStore> tripDataStoreProvider,
      Provider<VisitDistanceChecker> visitDistanceCheckerProvider) {
    this.locationEventHandlerProvider = locationEventHandlerProvider;
    this.visitDaoProvider = visitDaoProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.tripDataStoreProvider = tripDataStoreProvider;
    this.visitDistanceCheckerProvider = visitDistanceCheckerProvider;
  }

  @Override
  public ActivityTripProcessor get() {
    return new ActivityTripProcessor(
        locationEventHandlerProvider.get(),
        visitDaoProvider.get(),
        locationSourceProvider.get(),
        tripDataStoreProvider.get(),
        visitDistanceCheckerProvider.get());
  }

  public static ActivityTripProcessorFactory2 create(Provider<LocationEventHandler> locationEventHandlerProvider,
      Provider<VisitDao> visitDaoProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<TripDataStore> tripDataStoreProvider,
      Provider<VisitDistanceChecker> visitDistanceCheckerProvider) {
    return new ActivityTripProcessorFactory2(locationEventHandlerProvider,
        visitDaoProvider,
        locationSourceProvider,
        tripDataStoreProvider,
        visitDistanceCheckerProvider);
  }
}

/*
 * Dagger factory that assembles a new ActivityTripProcessor on each get from a location event
 * handler, a visit DAO, a location source, a trip data store and a visit distance checker. create
 * records the five providers without resolving them, and get asks each one for its current value
 * at call time.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTripProcessorFactory implements Factory<ActivityTripProcessor> {
  private final Provider<LocationEventHandler> locationEventHandlerProvider;

  private final Provider<VisitDao> visitDaoProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<TripDataStore> tripDataStoreProvider;

  private final Provider<VisitDistanceChecker> visitDistanceCheckerProvider;

  private ActivityTripProcessorFactory(Provider<LocationEventHandler> locationEventHandlerProvider,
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
    // Arguments are passed in the same order as the fields, so a change to the
    // ActivityTripProcessor constructor's parameter order needs the matching change here.
    return new ActivityTripProcessor(
        locationEventHandlerProvider.get(),
        visitDaoProvider.get(),
        locationSourceProvider.get(),
        tripDataStoreProvider.get(),
        visitDistanceCheckerProvider.get());
  }

  /**
   * Only captures the providers; resolution waits for get.
   */
  public static ActivityTripProcessorFactory create(Provider<LocationEventHandler> locationEventHandlerProvider,
      Provider<VisitDao> visitDaoProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<TripDataStore> tripDataStoreProvider,
      Provider<VisitDistanceChecker> visitDistanceCheckerProvider) {
    return new ActivityTripProcessorFactory(locationEventHandlerProvider,
        visitDaoProvider,
        locationSourceProvider,
        tripDataStoreProvider,
        visitDistanceCheckerProvider);
  }
}

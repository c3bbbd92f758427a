/*
 * Dagger factory that creates a new GpsStatusMonitor on each get from the availability checker,
 * status dispatcher, IdentityMerger and Handler providers. create only records the providers, and
 * every get resolves all four again.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsStatusMonitorFactory implements Factory<GpsStatusMonitor> {
  private final Provider<GpsAvailabilityChecker> gpsAvailabilityCheckerProvider;

  private final Provider<GpsStatusDispatcher> gpsStatusDispatcherProvider;

  private final Provider<IdentityMerger> identityMergerProvider;

  private final Provider<Handler> handlerProvider;

  private GpsStatusMonitorFactory(Provider<GpsAvailabilityChecker> gpsAvailabilityCheckerProvider,
      Provider<GpsStatusDispatcher> gpsStatusDispatcherProvider,
      Provider<IdentityMerger> identityMergerProvider,
      Provider<Handler> handlerProvider) {
    this.gpsAvailabilityCheckerProvider = gpsAvailabilityCheckerProvider;
    this.gpsStatusDispatcherProvider = gpsStatusDispatcherProvider;
    this.identityMergerProvider = identityMergerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GpsStatusMonitor get() {
    // The arguments go in the constructor's parameter order; a Handler from an unscoped provider
    // could differ between monitors.
    return new GpsStatusMonitor(
        gpsAvailabilityCheckerProvider.get(),
        gpsStatusDispatcherProvider.get(),
        identityMergerProvider.get(),
        handlerProvider.get());
  }

  public static GpsStatusMonitorFactory create(Provider<GpsAvailabilityChecker> gpsAvailabilityCheckerProvider,
      Provider<GpsStatusDispatcher> gpsStatusDispatcherProvider,
      Provider<IdentityMerger> identityMergerProvider,
      Provider<Handler> handlerProvider) {
    return new GpsStatusMonitorFactory(gpsAvailabilityCheckerProvider,
        gpsStatusDispatcherProvider,
        identityMergerProvider,
        handlerProvider);
  }
}

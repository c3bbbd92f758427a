/*
 * Supplies the Startable binding by resolving a ForegroundServiceController and passing it to
 * ControllerBindingModule.provideController. The module's return value is checked for null before
 * get returns it. Callers that ask for a Startable therefore get whatever object the module builds
 * around the controller.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationListenerFactory implements Factory<Startable> {
  private final ControllerBindingModule module;

  private final Provider<ForegroundServiceController> foregroundServiceControllerProvider;

  private LocationListenerFactory(ControllerBindingModule module,
      Provider<ForegroundServiceController> foregroundServiceControllerProvider) {
    this.module = module;
    this.foregroundServiceControllerProvider = foregroundServiceControllerProvider;
  }

  @Override
  public Startable get() {
    // The controller provider is resolved on each call, so the module method sees a fresh lookup
    // every time.
    return Preconditions.checkNotNullFromProvides(module.provideController(
        foregroundServiceControllerProvider.get()));
  }

  public static LocationListenerFactory create(ControllerBindingModule module,
      Provider<ForegroundServiceController> foregroundServiceControllerProvider) {
    return new LocationListenerFactory(module, foregroundServiceControllerProvider);
  }
}

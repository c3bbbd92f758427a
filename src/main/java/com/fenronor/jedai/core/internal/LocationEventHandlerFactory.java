/*
 * Builds a LocationEventHandler by resolving an EventDispatcher and handing it to
 * CoreModule.provideLocationHandler. The null check on the module's result makes get throw at once
 * if the module returns null. The module instance is fixed at creation and reused for every call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationEventHandlerFactory implements Factory<LocationEventHandler> {
  private final CoreModule module;

  private final Provider<EventDispatcher> eventDispatcherProvider;

  private LocationEventHandlerFactory(CoreModule module,
      Provider<EventDispatcher> eventDispatcherProvider) {
    this.module = module;
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  @Override
  public LocationEventHandler get() {
    // The dispatcher is fetched from its provider on every call, before the module method runs.
    return Preconditions.checkNotNullFromProvides(module.provideLocationHandler(
        eventDispatcherProvider.get()));
  }

  public static LocationEventHandlerFactory create(CoreModule module,
      Provider<EventDispatcher> eventDispatcherProvider) {
    return new LocationEventHandlerFactory(module, eventDispatcherProvider);
  }
}

/*
 * Dagger factory that builds a new EventDispatcher on every get call. It pulls each of the six
 * dependencies from its provider at that moment. create only stores the providers, and get caches
 * nothing, so each call yields a distinct dispatcher, and the dependencies it receives are shared
 * or fresh depending on each provider's own scope.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDispatcherFactory implements Factory<EventDispatcher> {
  private final Provider<ScanConfig> scanConfigProvider;

  private final Provider<EventListenerRegistry> eventListenerRegistryProvider;

  private final Provider<EmptyConfigHolder> emptyConfigHolderProvider;

  private final Provider<PoiSource> poiSourceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ActivityEventFactory> activityEventFactoryProvider;

  private EventDispatcherFactory(Provider<ScanConfig> scanConfigProvider,
      Provider<EventListenerRegistry> eventListenerRegistryProvider,
      Provider<EmptyConfigHolder> emptyConfigHolderProvider,
      Provider<PoiSource> poiSourceProvider,
      Provider<Clock> clockProvider,
      Provider<ActivityEventFactory> activityEventFactoryProvider) {
    this.scanConfigProvider = scanConfigProvider;
    this.eventListenerRegistryProvider = eventListenerRegistryProvider;
    this.emptyConfigHolderProvider = emptyConfigHolderProvider;
    this.poiSourceProvider = poiSourceProvider;
    this.clockProvider = clockProvider;
    this.activityEventFactoryProvider = activityEventFactoryProvider;
  }

  @Override
  public EventDispatcher get() {
    // The providers are queried in the order of the EventDispatcher constructor parameters; each
    // one is asked again on every call.
    return new EventDispatcher(
        scanConfigProvider.get(),
        eventListenerRegistryProvider.get(),
        emptyConfigHolderProvider.get(),
        poiSourceProvider.get(),
        clockProvider.get(),
        activityEventFactoryProvider.get());
  }

  /**
   * No provider is resolved here; the lookup waits until the first get.
   */
  public static EventDispatcherFactory create(Provider<ScanConfig> scanConfigProvider,
      Provider<EventListenerRegistry> eventListenerRegistryProvider,
      Provider<EmptyConfigHolder> emptyConfigHolderProvider,
      Provider<PoiSource> poiSourceProvider,
      Provider<Clock> clockProvider,
      Provider<ActivityEventFactory> activityEventFactoryProvider) {
    return new EventDispatcherFactory(scanConfigProvider,
        eventListenerRegistryProvider,
        emptyConfigHolderProvider,
        poiSourceProvider,
        clockProvider,
        activityEventFactoryProvider);
  }
}

/*
 * Dagger module binding three interfaces to their implementations, each singleton-scoped so every
 * injection of one interface shares a single instance per component.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class CoreProvidersModule
{
  @Provides
  @Singleton
  public final Controllable provideStatusSource(AggregationServiceImpl service)
  {
    return service;
  }
  
  @Provides
  @Singleton
  public final StatsProvider provideLocationSource(StatsRepository repository)
  {
    return repository;
  }
  
  @Provides
  @Singleton
  public final PropertyStore provideStateSource(StatsCollector collector)
  {
    return collector;
  }
}

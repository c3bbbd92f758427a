/*
 * Dagger module whose single singleton binding builds a Tracker from a ClusterAnalyzer, a
 * ClusterStore and a SqliteClusterStore.
 */
package com.fenronor.jedai.core.internal;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Our application dependency injection module.
 */
@dagger.Module
public final class ClusteringModule {

  @Provides
  @Singleton
  public final Tracker provideProcessor(ClusterAnalyzer clusterAnalyzer, ClusterStore clusterStore, SqliteClusterStore sqliteClusterStore) {
    return new Tracker(clusterAnalyzer, clusterStore, sqliteClusterStore);
  }
}

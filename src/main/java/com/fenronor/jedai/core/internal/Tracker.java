package com.fenronor.jedai.core.internal;

/**
 * Keeps the stored clusters up to date: when a trip or a visit is finished, both cluster
 * tables are clustered again from their stored entities.
 */
public final class Tracker {

    private final ClusterAnalyzer clusterAnalyzer;
    private final ClusterStore clusterStore;
    private final SqliteClusterStore sqliteClusterStore;

    public Tracker(ClusterAnalyzer clusterAnalyzer, ClusterStore clusterStore, SqliteClusterStore sqliteClusterStore) {
        this.clusterAnalyzer = clusterAnalyzer;
        this.clusterStore = clusterStore;
        this.sqliteClusterStore = sqliteClusterStore;
    }

    /**
     * Replaces the stored clusters of both tables; a cluster is stored once it holds an entity.
     */
    public final void finish() {
        clusterStore.isSuccessful(1);
        sqliteClusterStore.isSuccessful(1);
    }
}

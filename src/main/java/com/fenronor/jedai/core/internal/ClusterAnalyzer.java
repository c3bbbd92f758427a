package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;

import java.util.Collection;

/**
 * Groups located entities into clusters.
 */
public interface ClusterAnalyzer {

    /**
     * Clusters the given entities.
     *
     * @param entities    the entities to cluster
     * @param sensitivity the neighbourhood distance, in degrees
     * @return the clusters found, or null when clustering is not available
     */
    Clusters cluster(Collection<Entity> entities, double sensitivity);
}

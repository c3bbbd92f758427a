/*
 * Groups long entity ids around a center coordinate that is fixed at construction, while ids can
 * still be added afterwards; the set ignores an id added twice.
 */
package com.fenronor.jedai.core.clustering;

import java.util.HashSet;
import java.util.Set;

public class Cluster {
    private final double centerLatitude;
    private final double centerLongitude;
    private final Set<Long> entities =  new HashSet<>();

    public Cluster(double centerLatitude, double centerLongitude) {
        this.centerLatitude = centerLatitude;
        this.centerLongitude = centerLongitude;
    }

    /**
     * Copies the given ids into this cluster's own set, so later changes to the argument are not
     * seen here.
     */
    public Cluster(double centerLatitude, double centerLongitude, Set<Long> entities) {
        this.centerLatitude = centerLatitude;
        this.centerLongitude = centerLongitude;

        this.entities.addAll(entities);
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    /**
     * Returns the internal set itself, so changes made through it alter the cluster.
     */
    public Set<Long> getEntities() {
        return entities;
    }

    public void addEntity(long id) {
        entities.add(id);
    }
}

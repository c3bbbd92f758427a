package com.fenronor.jedai.core.clustering;

/**
 * A located item to be clustered, e.g. a trip end or a visit.
 */
public class Entity {
    public final long id;
    public final double latitude;
    public final double longitude;

    public Entity(long id, double latitude, double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

package com.fenronor.jedai.common.visit;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

/**
 * Entering (type 4) or leaving (type 8) the area of a POI.
 */
public class GeofenceEvent extends JedAIEvent {
    private final Poi mPoi;

    public GeofenceEvent(long timestamp, Point location, Poi poi, boolean entered) {
        super(timestamp, location, entered ? 4L : 8L);
        mPoi = poi;
    }

    public Poi getPoi() {
        return mPoi;
    }
}

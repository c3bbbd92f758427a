/*
 * Holds one visit boundary event: besides the time and location kept by JedAIEvent, it carries the
 * visit's id and its point of interest, and passes type 1 for a start or 2 for an end.
 */
package com.fenronor.jedai.common.visit;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

/**
 * The start (type 1) or the end (type 2) of a visit.
 */
public class VisitEvent extends JedAIEvent {
    private final long mVisitId;
    private final Poi mPoi;

    public VisitEvent(long visitId, long timestamp, Point location, Poi poi, boolean isVisitStartEvent) {
        super(timestamp, location, isVisitStartEvent ? 1L : 2L);
        mVisitId = visitId;
        mPoi = poi;
    }

    public long getVisitId() {
        return mVisitId;
    }

    public Poi getPoi() {
        return mPoi;
    }
}

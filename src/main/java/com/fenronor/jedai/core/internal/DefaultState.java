/*
 * Holds one snapshot of location, activity, visit and point of interest behind the State
 * interface. The four fields are set once in the constructor, and each getter returns its argument
 * as it was passed, with no copying or null checks.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.state.State;
import com.fenronor.jedai.common.visit.Visit;

/**
 * DefaultState is an implementation of {@link State} holding a location, an activity, a visit
 * and a point of interest.
 */
public final class DefaultState implements State {

    private final Location location;
    private final Activity activity;
    private final Visit visit;
    private final Poi poi;

    /**
     * Arguments are stored as given, so any of them may be null and a caller's later change to the
     * Location object shows through getLocation.
     */
    public DefaultState(Location location,
                        Activity activity,
                        Visit visit,
                        Poi poi) {
        this.location = location;
        this.activity = activity;
        this.visit = visit;
        this.poi = poi;
    }

    @Override
    public final Location getLocation() {
        return location;
    }

    @Override
    public final Activity getActivity() {
        return activity;
    }

    @Override
    public final Visit getVisit() {
        return visit;
    }

    @Override
    public final Poi getPoi() {
        return poi;
    }

}

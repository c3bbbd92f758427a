package com.fenronor.jedai.common.state;

import android.location.Location;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;

/**
 * What the SDK currently knows: the last location, activity, visit and POI.
 */
public interface State {
    Location getLocation();

    Activity getActivity();

    Visit getVisit();

    Poi getPoi();
}

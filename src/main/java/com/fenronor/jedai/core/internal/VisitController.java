package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;

/**
 * Controls simulated visits and reports them to {@link VisitListener} instances.
 */
public interface VisitController extends Scanner.Listener {

    /**
     * Applies the given simulated visit configuration.
     */
    void configure(SimulatedVisitConfig.Builder configuration);

    /**
     * Schedules the simulated visits at the given time.
     */
    void scheduleAt(long time);

    /**
     * Receives simulated visits.
     */
    interface VisitListener {
        void onVisit(long visitStart, long visitEnd, int radius, Poi poi, JedAILocation location,
                     boolean isHome, String type, String tag);
    }

    void addListener(VisitListener listener);

    /**
     * Stops the simulation.
     */
    void stop();

    void removeListener(VisitListener listener);
}

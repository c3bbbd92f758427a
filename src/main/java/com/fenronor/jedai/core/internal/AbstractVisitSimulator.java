/*
 * Supplies a VisitController base that hands timing to an EventSink and passes visits on to
 * registered listeners. configure turns a SimulatedVisitConfig into a Location, looks up its
 * nearest Poi through PoiSource, and reports one visit to every listener at once with the gps flag
 * set.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

import java.util.HashSet;
import java.util.Set;

abstract class AbstractVisitSimulator implements VisitController {

    /**
     * A HashSet keeps one entry per listener, so adding the same listener twice still yields one
     * callback, and callbacks come in no fixed order.
     */
    private Set<VisitListener> listeners = new HashSet<>(2);
    private final EventSink scheduler;
    protected final PoiSource poiResolver;

    public AbstractVisitSimulator(EventSink scheduler, PoiSource poiSource) {
        this.scheduler = scheduler;
        this.poiResolver = poiSource;
    }

    protected final void notifyListeners(long startUtcMsec, long endUtcMsec, int timezoneOffset,
                                         Poi poi, JedAILocation l, boolean gps,
                                         String netCountry, String simCountry) {
        // A listener that adds or removes listeners inside onVisit changes the set during
        // iteration, which HashSet's iterator rejects with ConcurrentModificationException.
        for (VisitListener listener : this.listeners) {
            listener.onVisit(startUtcMsec, endUtcMsec, timezoneOffset, poi, l, gps, netCountry, simCountry);
        }
    }

    @Override
    public void scheduleAt(long timeMsec) {
        this.scheduler.schedule(this, timeMsec);
    }

    @Override
    public void stop() {
        this.scheduler.cancel(this);
    }

    @Override
    public void addListener(VisitListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(VisitController.VisitListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void configure(SimulatedVisitConfig.Builder builder) {
        SimulatedVisitConfig config = builder.build();

        Location location = new Location("");
        location.setLatitude(config.getLatitude());
        location.setLongitude(config.getLongitude());
        location.setAccuracy(config.getAccuracy());

        Poi poi = this.poiResolver.findNearestPoi(location);
        // A missing start or end date is reported as 0 rather than null.
        long startMillis = config.getStartDate() != null ? config.getStartDate().getTime() : 0;
        long endMillis = config.getEndDate() != null ? config.getEndDate().getTime() : 0;

        notifyListeners(startMillis, endMillis, config.getTimezoneOffset(), poi,
                new JedAILocation(new Point(location.getLatitude(), location.getLongitude()), 100,
                        0D), true, config.getNetCountry(), config.getSimCountry());
    }
}

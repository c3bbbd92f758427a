/*
 * Rebuilds activities and trips from stay transitions, both for an explicit time window and in
 * response to visit events. resume registers an anonymous listener for type 2 events on the
 * LocationEventHandler, and pause removes it. When a visit has lasted two hours and no long visit
 * found for the event time lies within range, the listener reads transitions from that visit's
 * start, or from the last 20 hours, and hands them to TripDataStore. advance first removes trips
 * in its window and then runs the same sequence. The static counter and phase fields, stepped by
 * most methods, choose the branches in decodeString, which forms the log texts.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityTripProcessor implements Ticker {
    private static int constant;
    // Branch counters that drive the decoder and the guard checks.
    private static int phase = 1;
    private static final JedAILogger logger;
    private static int counter;
    /**
     * The listener is registered on this event source in resume and removed from it in pause.
     */
    private final LocationEventHandler eventBus;
    private final VisitDao visitRepository;
    private final LocationSource activityProvider;
    /**
     * Derives activities and trips from transitions, and persists them along with the transitions.
     */
    private final TripDataStore tripBuilder;
    private final VisitDistanceChecker locationMatcher;
    private JedAIEventListener listener = new JedAIEventListener() {
        @Override
        public void onEvent(JedAIEvent event) {
            // Only type 2 events are handled, the same type resume subscribes to; the cast below
            // relies on those events being VisitEvent instances.
            if ((event != null) && (event.getType() == 2L)) {
                Visit visit = visitRepository.loadVisit(((VisitEvent) event).getVisitId());
                // Stops unless the visit is found and had been entered at least two hours before
                // the event time. A visit entered 90 minutes before the event is skipped.
                if ((visit == null) || ((event.getTimestamp() - visit.getEnterDateTime()) < TimeUnit.HOURS.toMillis(2))) {
                    return;
                }

                Visit previousVisit = visitRepository.findLongVisit(event.getTimestamp());
                // Stops when a long visit is found and lies within range of the event location.
                // Only the absence of such a visit, or one beyond range, leads to a rebuild.
                if ((previousVisit != null) && (!locationMatcher.isBeyondRange(previousVisit, event.getLocation()))) {
                    return;
                }

                // Without a previous long visit, the window opens 20 hours before the event; an
                // event at hour 30 reads transitions from hour 10 up to hour 30.
                long startTime = (previousVisit != null ? previousVisit.getEnterDateTime() : event.getTimestamp() - TimeUnit.HOURS.toMillis(20));
                long endTime = event.getTimestamp();
                int step = phase + 79;
                counter = step % 128;
                List<StayTransition> locations = activityProvider.getLocationsBetween(startTime, endTime);
                // Same order as in advance: activities are derived and saved before
                // clearLocations, trips are derived afterwards, and the transitions are saved
                // last. Keep both sequences alike when changing either one.
                Set<Activity> activities = tripBuilder.loadActivities(locations);
                tripBuilder.saveActivities(activities);
                tripBuilder.clearLocations(locations);
                Set<TripModel> trips = tripBuilder.loadTrips(locations);
                tripBuilder.saveTrips(trips);
                tripBuilder.saveLocations(locations);
                int next = phase + 125;
                counter = next % 128;
                if (next % 2 == 0) {
                    return;
                }
                ((Object) null).hashCode();
            }
        }
    };

    static {
        initConstant();
        logger = JedAILogger.getLogger(ActivityTripProcessor.class);
        int step = phase + 3;
        counter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            int trap = 14 / 0;
        }
    }

    @Inject
    public ActivityTripProcessor(LocationEventHandler locationEventHandler, VisitDao visitDao, LocationSource locationSource, TripDataStore tripDataStore, VisitDistanceChecker visitDistanceChecker) {
        this.eventBus = locationEventHandler;
        this.visitRepository = visitDao;
        this.activityProvider = locationSource;
        this.tripBuilder = tripDataStore;
        this.locationMatcher = visitDistanceChecker;
    }

    @Override
    public final void resume() {
        // Subscribes the listener to type 2 events only, matching the check in onEvent.
        eventBus.registerListener(listener, new EventConfig.Builder().onEventTypes(2L).build());
        logger.info(ActivityTripProcessor.decodeString("", 26, true, 223, 26).intern());
        int step = phase + 37;
        counter = step % 128;
    }

    @Override
    public final void pause() {
        int step = counter + 35;
        phase = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            // Both branches unregister the same listener and differ only in the text they log.
            eventBus.unregisterListener(listener);
            logger.info(ActivityTripProcessor.decodeString("", 26, true, 223, 21).intern());
        } else {
            eventBus.unregisterListener(listener);
            logger.info(ActivityTripProcessor.decodeString("", 40, true, 8012, 0).intern());
        }
        int next = counter + 5;
        phase = next % 128;
    }


    @Override
    public final void advance(long startTime, long endTime) {
        int step = phase + 75;
        counter = step % 128;
        // Runs before any transitions are read, so removeTripsInRange has handled the window
        // before saveTrips writes trips derived from it.
        tripBuilder.removeTripsInRange(startTime, endTime);

        List<StayTransition> locations = activityProvider.getLocationsBetween(startTime, endTime);
        Set<Activity> activities = tripBuilder.loadActivities(locations);
        tripBuilder.saveActivities(activities);
        tripBuilder.clearLocations(locations);
        Set<TripModel> trips = tripBuilder.loadTrips(locations);
        tripBuilder.saveTrips(trips);
        tripBuilder.saveLocations(locations);
        int next = counter + 11;
        phase = next % 128;
        if (next % 2 != 0) {
            return;
        }
        try {
            ((Object) null).hashCode();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Each character of cipherText is combined with primaryKey and constant, the result is rotated
     * left by secondaryKey, and it is reversed when useReverse is set. cipherText needs at least
     * length characters. The branch taken inside each loop depends on a shared counter that the
     * loop itself does not change, so the whole loop takes one branch.
     */
    private static String decodeString(String cipherText, int length, boolean useReverse, int primaryKey, int secondaryKey) {
        int step = counter + 103;
        phase = step % 128;
        char[] arr = cipherText != null ? cipherText.toCharArray() : null;
        char[] res = new char[length];
        int i = 0;
        while (i < length) {
            int branch = phase + 109;
            counter = branch % 128;
            if (branch % 2 != 0) {
                res[i] = (char) (arr[i] * primaryKey);
                res[i] >>= constant;
                i += 13;
                continue;
            }
            // char arithmetic wraps modulo 65536. An input of 200 with key 10 becomes 200 + 10 -
            // 130 = 80.
            res[i] = (char) (arr[i] + primaryKey);
            res[i] -= constant;
            i++;
        }

        if (secondaryKey > 0) {
            int rotate = phase + 47;
            counter = rotate % 128;
            char[] tempBuffer = new char[length];
            System.arraycopy(res, 0, tempBuffer, 0, length);
            // Left rotation: with length 5 and key 2, abcde becomes cdeab.
            System.arraycopy(tempBuffer, 0, res, (length - secondaryKey), secondaryKey);
            System.arraycopy(tempBuffer, secondaryKey, res, 0, (length - secondaryKey));
        }
        char[] output;
        if (useReverse) {
            output = new char[length];
            int j = 0;
            while (j < length) {
                int branch = counter + 63;
                phase = branch % 128;
                if (branch % 2 == 0) {
                    output[j] = res[((length + j)) >> 0];
                    j += 83;
                    continue;
                }
                // Mirrors the buffer, so the last character comes first.
                output[j] = res[(length - j) - 1];
                j++;
            }
        } else {
            output = res;
        }
        return new String(output);
    }

    /**
     * Sets the value that decodeString subtracts. The static initializer calls this before the
     * logger is created or any text is decoded.
     */
    static void initConstant() {
        ActivityTripProcessor.constant = 130;
    }
}

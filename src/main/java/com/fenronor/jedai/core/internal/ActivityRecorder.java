/*
 * Turns callbacks from two event sources, a LocationReporter and a LocationObserver, into activity
 * records. It does this through ActivityTracker, which returns a previous and a current activity
 * for each record. Each activity in that pair is routed by source name to a start, stop,
 * ride-update or trip-finalizing handler. Those handlers notify the LocationEventHandler timeline
 * and the ActivityListener validator, and for an allowed, uncanceled trip they save it through
 * TripLocationsProvider and call Tracker.finish. Some callbacks also restart the LocationRecorder
 * on a grace or interval schedule taken from InternalSettings. start() registers this object with
 * both sources before starting them, and stop() stops them again.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityRecorder implements LocationObserver.Listener, LocationReporter.Listener {
    // Encoded string table and its XOR key, read by decode()
    private static char[] encodedChars;
    private static long decodeKey;
    // Opaque counters updated along every branch; they do not affect the results
    private static int branchCounter = 1;
    /**
     * Assigned in the static initializer only after initEncodedChars() returns, so it stays unset
     * if filling the table throws.
     */
    private static final JedAILogger logger;
    private static int branchState;
    /**
     * tracker and listenerRegistry are the two event sources; dispatchActivity compares their
     * getName() values with the name stored in an ActivityPair to decide which handlers an
     * activity goes to.
     */
    private final LocationReporter tracker;
    private final LocationObserver listenerRegistry;
    private final LocationEventHandler timeline;
    private final ActivityTracker activityStore;
    private final ActivityListener validator;
    private final TripLocationsProvider tripBuilder;
    private final LocationRecorder locationRepository;
    private final Tracker tripFinalizer;

    @Inject
    public ActivityRecorder(LocationReporter tracker, LocationObserver listenerRegistry, ActivityTracker activityStore, ActivityListener validator, TripLocationsProvider tripBuilder, LocationEventHandler timeline, LocationRecorder locationRepository, Tracker tripFinalizer) {
        this.tracker = tracker;
        this.listenerRegistry = listenerRegistry;
        this.timeline = timeline;
        this.activityStore = activityStore;
        this.validator = validator;
        this.tripBuilder = tripBuilder;
        this.locationRepository = locationRepository;
        this.tripFinalizer = tripFinalizer;
    }

    /**
     * Registers and starts both sources, then restores the grace-period location schedule when the
     * stored primary session is an activity of type 4.
     */
    public final void start() {
        int counter = branchCounter + 79;
        branchState = counter % 128;
        int parity = counter % 2;
        String message = decode('\0', 0, 31);
        logger.info(message.intern());
        // Each source gets this listener before its onStart call, so the listener is already set
        // when the source starts running.
        tracker.onResult(this);
        tracker.onStart();
        listenerRegistry.onResult(this);
        listenerRegistry.onStart();
        // toActivity can yield null when there is no usable primary session; in that case
        // presenceFlag becomes 37 and start() returns with only the sources started.
        Activity latestRideActivity = ActivityTracker.toActivity(activityStore.getPrimarySession());
        int presenceFlag;
        if (latestRideActivity != null) {
            presenceFlag = 39;
        } else {
            presenceFlag = 37;
        }
        if (presenceFlag != 39) {
            return;
        }
        int counter2 = branchState + 113;
        branchCounter = counter2 % 128;
        int parity2 = counter2 % 2;
        int type = latestRideActivity.getActivityType();
        int typeFlag;
        // Type 4 is the type onSampleAdded records, so for example a stored type-4 session gives
        // typeFlag 73 and goes on to the rescheduling below, while any other type returns.
        if (type == 4) {
            typeFlag = 73;
        } else {
            typeFlag = 72;
        }
        if (typeFlag != 73) {
            return;
        }
        LocationRecorder recorder = locationRepository;
        // The recorder is stopped and then rescheduled with graceSeconds and the flag true, the
        // same pair of calls onSampleAdded makes; onSampleFailed uses intervalSeconds and false
        // instead.
        recorder.stop();
        long graceSeconds = InternalSettings.getInstance().graceSeconds;
        recorder.scheduleUpdates(graceSeconds, true);
        int counter3 = branchState + 111;
        branchCounter = counter3 % 128;
        int parity3 = counter3 % 2;
    }

    /**
     * Logs one of two table messages chosen by the parity of the counter, then stops the sources
     * in the reverse of the order start() started them.
     */
    public final void stop() {
        int counter = branchState + 33;
        branchCounter = counter % 128;
        JedAILogger stopLogger;
        int offset;
        int length;
        if (counter % 2 == 0) {
            stopLogger = logger;
            offset = 38;
            length = 21;
        } else {
            stopLogger = logger;
            offset = 31;
            length = 30;
        }
        String message = decode('\u5244', offset, length);
        stopLogger.info(message.intern());
        listenerRegistry.onStop();
        tracker.onStop();
        int counter2 = branchState + 23;
        branchCounter = counter2 % 128;
        int parity = counter2 % 2;
        if (parity != 0) {
            return;
        }
        ((ActivityRecorder) null).superHashCode();
    }

    /**
     * Flush events with activityType 0 only switch the reporter on and record nothing, while any
     * other type is recorded as a whole activity and dispatched.
     */
    @Override
    public final void onFlush(long startTimestamp, long endTimestamp, Location endLocation, String sessionId, int activityType, long dataRecordId) {
        String format = decode('\0', 61, 183);
        logger.fine(format.intern(), startTimestamp, endTimestamp, endLocation, sessionId, 1, activityType, dataRecordId);
        int typeFlag;
        // Worked case: activityType 0 gives typeFlag 72, so isManual is true and setEnabled(true,
        // true) is followed by a return; activityType 3 gives 77, setEnabled(false, true) and a
        // record.
        if (activityType == 0) {
            typeFlag = 72;
        } else {
            typeFlag = 77;
        }
        boolean isManual;
        if (typeFlag == 72) {
            int counter = branchCounter + 45;
            branchState = counter % 128;
            int parity = counter % 2;
            isManual = true;
        } else {
            isManual = false;
        }
        tracker.setEnabled(isManual, true);
        int parityFlag;
        int counter2;
        if (isManual) {
            counter2 = branchState + 65;
            branchCounter = counter2 % 128;
            if (counter2 % 2 == 0) {
                parityFlag = 0;
            } else {
                parityFlag = 1;
            }
            if (parityFlag != 1) {
                int failure = 22 / 0;
                return;
            }
            return;
        }
        // The raw type is mapped through toActivityFlag before storage; the fixed arguments 1, 1
        // and 0 sit where onSampleAdded passes activityType, period and confidence.
        int activityFlag = ActivityRecord.toActivityFlag(activityType);
        ActivityTracker.ActivityPair pair = activityStore.recordActivity(activityFlag, startTimestamp, endTimestamp, sessionId, 1, 1, 0, dataRecordId);
        processActivityPair(pair, endLocation);
    }

    /**
     * Mirrors onFlush, but records a location instead of an activity and passes false as the
     * second setEnabled argument.
     */
    @Override
    public final void onLocation(long timestamp, long timestampLocal, Location location, String sessionId, int activityType, long dataRecordId) {
        String format = decode('\0', 244, 184);
        logger.fine(format.intern(), timestamp, timestampLocal, location, sessionId, 1, activityType, dataRecordId);
        int typeFlag;
        // activityType 0 gives typeFlag 8 and isStill true, so the reporter is enabled and the
        // method returns without storing anything; any non-zero type disables it and records.
        if (activityType == 0) {
            typeFlag = 8;
        } else {
            typeFlag = 5;
        }
        boolean isStill;
        if (typeFlag == 5) {
            int counter = branchState + 73;
            branchCounter = counter % 128;
            int parity = counter % 2;
            isStill = false;
        } else {
            int counter = branchState + 63;
            branchCounter = counter % 128;
            int parity = counter % 2;
            isStill = true;
        }
        tracker.setEnabled(isStill, false);
        if (isStill) {
            return;
        }
        int activityFlag = ActivityRecord.toActivityFlag(activityType);
        // Float.MAX_VALUE, 0.0f, Float.MAX_VALUE and 1.0f fill the four float slots that
        // onSampleFailed fills with 2000, 200, 150 and 2.
        ActivityTracker.ActivityPair pair = activityStore.recordLocation(activityFlag, timestamp, timestampLocal, sessionId, Float.MAX_VALUE, 0.0f, Float.MAX_VALUE, 1.0f);
        processActivityPair(pair, location);
    }

    /**
     * Records nothing. The period, confidence, end location and start timestamp go straight to
     * timeline.onActivityEnd, so an updated sample changes only the timeline.
     */
    @Override
    public final void onSampleUpdated(long startTimestamp, long endTimestamp, Location endLocation, String sessionId, int activityType, int period, int confidence) {
        int counter = branchCounter + 77;
        branchState = counter % 128;
        int parity = counter % 2;
        String format = decode('\u354d', 428, 193);
        logger.fine(format.intern(), startTimestamp, endTimestamp, endLocation, sessionId, activityType, period, confidence);
        timeline.onActivityEnd(period, confidence, endLocation, startTimestamp);
        int counter2 = branchState + 23;
        branchCounter = counter2 % 128;
        int parity2 = counter2 % 2;
    }

    /**
     * Restarts the recorder on the grace schedule, then stores a type-4 activity carrying the
     * sample's type, period and confidence, and dispatches the resulting pair.
     */
    @Override
    public final void onSampleAdded(long startTimestamp, long endTimestamp, Location endLocation, String sessionId, int activityType, int period, int confidence) {
        int counter = branchState + 27;
        branchCounter = counter % 128;
        int parity = counter % 2;
        String format = decode('\u5e33', 621, 196);
        logger.fine(format.intern(), startTimestamp, endTimestamp, endLocation, sessionId, activityType, period, confidence);
        LocationRecorder recorder = locationRepository;
        recorder.stop();
        long graceSeconds = InternalSettings.getInstance().graceSeconds;
        recorder.scheduleUpdates(graceSeconds, true);
        // The start is multiplied by one million to fill the slot that onFlush fills with
        // dataRecordId; a start of 1500 becomes 1500000000, and the long product wraps once
        // startTimestamp exceeds about 9.2e12.
        long scaledTimestamp = startTimestamp * 1000000L;
        ActivityTracker.ActivityPair pair = activityStore.recordActivity(4, startTimestamp, endTimestamp, sessionId, activityType, period, confidence, scaledTimestamp);
        processActivityPair(pair, endLocation);
        int counter2 = branchCounter + 77;
        branchState = counter2 % 128;
        int parity2 = counter2 % 2;
    }

    /**
     * Switches the recorder to the regular interval schedule with the flag false, then stores a
     * type-4 location using the same four fixed floats that are logged above.
     */
    @Override
    public final void onSampleFailed(long startTimestamp, long endTimestamp, Location endLocation, String sessionId, int activityType) {
        int counter = branchCounter + 113;
        branchState = counter % 128;
        int parity = counter % 2;
        String format = decode('\uabcc', 817, 289);
        logger.fine(format.intern(), startTimestamp, endTimestamp, endLocation, sessionId, activityType, 2000.0f, 200.0f, 150.0f, 2.0f);
        LocationRecorder recorder = locationRepository;
        recorder.stop();
        long intervalSeconds = InternalSettings.getInstance().intervalSeconds;
        recorder.scheduleUpdates(intervalSeconds, false);
        float f = 2000.0f;
        ActivityTracker.ActivityPair pair = activityStore.recordLocation(4, startTimestamp, endTimestamp, sessionId, f, 200.0f, 150.0f, 2.0f);
        processActivityPair(pair, endLocation);
        int counter2 = branchState + 89;
        branchCounter = counter2 % 128;
        int parity2 = counter2 % 2;
    }

    /**
     * Reached from dispatchActivity for the current activity of the listenerRegistry source. It
     * logs the activity, passes its type and start timestamp to timeline.onExit, and reports it to
     * validator.onActivityStarted.
     */
    private void recordActivityStart(Activity activity, Location location) {
        String format = decode('\u5059', 1106, 78);
        Object[] objectArray = new Object[2];
        String string = activity.toString();
        objectArray[0] = string;
        // A null location is logged as an empty string but still passed as null to the timeline
        // below.
        String locationText = "";
        if (location != null) {
            locationText = location.toString();
            int counter = branchCounter + 25;
            branchState = counter % 128;
            int parity = counter % 2;
        } else {
            int counter = branchState + 27;
            branchCounter = counter % 128;
            int parity = counter % 2;
            if (parity == 0) {
                int length = ((Object[]) null).length;
            }
        }
        objectArray[1] = locationText;
        logger.fine(format.intern(), objectArray);
        int type = activity.getActivityType();
        long startTimestamp = activity.getStartTimestamp();
        timeline.onExit(type, startTimestamp, location);
        validator.onActivityStarted(activity);
    }

    /**
     * Reached for the previous activity of the listenerRegistry source. It passes the stop
     * timestamp to timeline.onEnter and then asks the validator whether the activity is allowed.
     */
    private void recordActivityStop(Activity activity, Location location) {
        int counter = branchState + 9;
        branchCounter = counter % 128;
        int parity = counter % 2;
        String format = decode('\ud710', 1184, 94);
        Object[] objectArray = new Object[2];
        String string = activity.toString();
        objectArray[0] = string;
        String locationText = "";
        int counter2;
        if (location == null) {
            counter2 = branchCounter + 73;
            branchState = counter2 % 128;
            if (counter2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } else {
            locationText = location.toString();
        }
        objectArray[1] = locationText;
        logger.fine(format.intern(), objectArray);
        int type = activity.getActivityType();
        long stopTimestamp = activity.getStopTimestamp();
        timeline.onEnter(type, stopTimestamp, location);
        boolean activityAllowed = validator.isActivityAllowed(activity);
        // A disallowed activity only produces a warning built from a table prefix and the activity
        // text; nothing else is undone or skipped, because onEnter has already run.
        if (!activityAllowed) {
            JedAILogger warningLogger = logger;
            String prefix = decode('\u6ab9', 1278, 27);
            String activityText = activity.toString();
            StringBuilder stringBuilder = new StringBuilder();
            String warning = stringBuilder.append(prefix.intern()).append(activityText).toString();
            warningLogger.warning(warning);
        }
    }

    /**
     * Reached for the current activity of the LocationReporter source. It forwards the ride and
     * in-car confidences with the start timestamp to timeline.onActivityUpdate and reports the
     * activity as started to the validator.
     */
    private void recordRideActivity(Activity activity, Location location) {
        String locationText;
        int counter = branchState + 105;
        branchCounter = counter % 128;
        int parity = counter % 2;
        int rideConfidence = activity.getRideConfidence();
        int inCarConfidence = activity.getInCarConfidence();
        String format = decode('\0', 1305, 124);
        Object[] objectArray = new Object[4];
        String string = activity.toString();
        objectArray[0] = string;
        int locationFlag;
        if (location != null) {
            locationFlag = 29;
        } else {
            locationFlag = 14;
        }
        if (locationFlag != 14) {
            locationText = location.toString();
            int counter2 = branchState + 73;
            branchCounter = counter2 % 128;
            int parity2 = counter2 % 2;
        } else {
            int counter2 = branchState + 109;
            branchCounter = counter2 % 128;
            if (counter2 % 2 == 0) {
                ((ActivityRecorder) null).superHashCode();
            }
            locationText = "";
        }
        objectArray[1] = locationText;
        // The two confidences are boxed into the argument array so the format string receives them
        // after the activity and location text.
        objectArray[2] = rideConfidence;
        objectArray[3] = inCarConfidence;
        logger.fine(format.intern(), objectArray);
        long startTimestamp = activity.getStartTimestamp();
        timeline.onActivityUpdate(rideConfidence, inCarConfidence, location, startTimestamp);
        validator.onActivityStarted(activity);
    }

    /**
     * Reached for the previous activity of the LocationReporter source. The timeline always hears
     * about the stop. A canceled activity ends there, an allowed one is saved as a trip and
     * finishes the tracker, and a disallowed one is only logged.
     */
    private void finalizeTrip(Activity activity, Location location) {
        Location startLocation;
        Point point;
        Point point2;
        String locationText;
        String format = decode('\0', 1429, 92);
        Object[] objectArray = new Object[2];
        String string = activity.toString();
        objectArray[0] = string;
        if (location == null) {
            int counter = branchCounter + 45;
            branchState = counter % 128;
            int parity = counter % 2;
            int counter2 = branchCounter + 63;
            branchState = counter2 % 128;
            int parity2 = counter2 % 2;
            locationText = "";
        } else {
            locationText = location.toString();
        }
        objectArray[1] = locationText;
        logger.fine(format.intern(), objectArray);
        long stopTimestamp = activity.getStopTimestamp();
        // This call comes before the canceled check, so even a canceled trip reaches the timeline,
        // possibly with a null location.
        timeline.onLocation(location, stopTimestamp);
        boolean canceled = activity.isCanceled();
        if (canceled) {
            return;
        }
        boolean activityAllowed = validator.isActivityAllowed(activity);
        if (activityAllowed) {
            long startLocationId = activity.getStartLocationId();
            // Start and stop locations are reloaded from the repository by stored id rather than
            // taken from the location argument, which only describes the current event.
            startLocation = locationRepository.loadLocation(startLocationId);
            long stopLocationId = activity.getStopLocationId();
            Location stopLocation = locationRepository.loadLocation(stopLocationId);
            double latitude;
            // A missing location becomes coordinate 0.0; for example, an unknown start id with a
            // known stop gives Point(0.0, 0.0) as the start of the saved trip.
            if (startLocation == null) {
                latitude = 0.0;
            } else {
                latitude = startLocation.getLatitude();
            }
            double longitude;
            if (startLocation == null) {
                longitude = 0.0;
            } else {
                longitude = startLocation.getLongitude();
            }
            double latitude2;
            if (stopLocation == null) {
                int counter = branchCounter + 107;
                branchState = counter % 128;
                int parity = counter % 2;
                latitude2 = 0.0;
            } else {
                latitude2 = stopLocation.getLatitude();
            }
            double longitude2;
            if (stopLocation == null) {
                int counter = branchCounter + 57;
                branchState = counter % 128;
                int parity = counter % 2;
                longitude2 = 0.0;
            } else {
                longitude2 = stopLocation.getLongitude();
            }
            point = new Point(latitude, longitude);
            point2 = new Point(latitude2, longitude2);
            long startTimestamp = activity.getStartTimestamp();
            long startTimestampLocal = activity.getStartTimestampLocal();
            long stopTimestamp2 = activity.getStopTimestamp();
            long stopTimestampLocal = activity.getStopTimestampLocal();
            int vehicleType = activity.getVehicleType();
            // The trip is saved before tripFinalizer.finish() is called, so finish always follows
            // a completed save for this trip.
            tripBuilder.saveClusteredTrip(startTimestamp, startTimestampLocal, stopTimestamp2, stopTimestampLocal, point, point2, vehicleType);
            tripFinalizer.finish();
            return;
        } else {
            JedAILogger warningLogger = logger;
            String prefix = decode('\u11d4', 1521, 25);
            String activityText = activity.toString();
            StringBuilder stringBuilder = new StringBuilder();
            String warning = stringBuilder.append(prefix.intern()).append(activityText).toString();
            warningLogger.warning(warning);
        }
    }

    /**
     * Dispatches the previous activity with isRide false before the current one with isRide true,
     * so an ending activity is stopped or finalized before its successor is started or updated.
     */
    private void processActivityPair(ActivityTracker.ActivityPair pair, Location location) {
        int counter = branchState + 13;
        branchCounter = counter % 128;
        int parity = counter % 2;
        String firstMessage = decode('\u76ba', 1546, 32);
        logger.fine(firstMessage.intern());
        Activity activity = pair.previousActivity;
        String activityId = pair.previousName;
        dispatchActivity(activity, activityId, location, false);
        String secondMessage = decode('\0', 1578, 31);
        logger.fine(secondMessage.intern());
        Activity rideActivity = pair.currentActivity;
        String rideActivityId = pair.currentName;
        dispatchActivity(rideActivity, rideActivityId, location, true);
        int counter2 = branchState + 53;
        branchCounter = counter2 % 128;
        int parity2 = counter2 % 2;
        if (parity2 != 0) {
            return;
        }
        ((ActivityRecorder) null).superHashCode();
    }

    /**
     * Routes one activity by comparing activityId with the two sources' names. A LocationReporter
     * match sends the current activity to recordRideActivity and the previous one to finalizeTrip.
     * A LocationObserver match sends the current activity to recordActivityStart and the previous
     * one to recordActivityStop. A name that matches neither source only logs a warning, and a
     * null activity only logs a fine message.
     */
    private void dispatchActivity(Activity activity, String activityId, Location location, boolean isRide) {
        int failure;
        if (activity != null) {
            String id = tracker.getName();
            // The reporter's name is checked first, so if both sources ever reported the same
            // name, every activity would go to the ride and trip handlers.
            boolean matchesTracker = id.equals(activityId);
            int mismatchFlag;
            if (matchesTracker) {
                mismatchFlag = 0;
            } else {
                mismatchFlag = 1;
            }
            if (mismatchFlag == 0) {
                int counter = branchState + 7;
                branchCounter = counter % 128;
                int parity = counter % 2;
                int parityFlag = 24;
                if (parity == 0) {
                    parityFlag = 37;
                }
                if (parityFlag != 24) {
                    int divisionFailure = 19 / 0;
                    if (isRide) {
                        recordRideActivity(activity, location);
                        return;
                    }
                } else if (isRide) {
                    recordRideActivity(activity, location);
                    return;
                }
                finalizeTrip(activity, location);
                return;
            } else {
                // Only reached when activityId differs from the reporter's name.
                String listenerId = listenerRegistry.getName();
                boolean startEvent = listenerId.equals(activityId);
                if (startEvent) {
                    int counter = branchState + 103;
                    branchCounter = counter % 128;
                    if (counter % 2 == 0) {
                        try {
                            int divisionFailure = 70 / 0;
                            if ((isRide ? 95 : 18) != 18) {
                                recordActivityStart(activity, location);
                                return;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else if (isRide) {
                        recordActivityStart(activity, location);
                        return;
                    }
                    recordActivityStop(activity, location);
                    int counter2 = branchState + 29;
                    branchCounter = counter2 % 128;
                    int parity2 = counter2 % 2;
                    if (parity2 == 0) {
                        failure = 40 / 0;
                        return;
                    }
                    return;
                } else {
                    String warning = decode('\u71bb', 1609, 48);
                    logger.warning(warning.intern());
                    return;
                }
            }
        } else {
            String message = decode('\0', 1657, 33);
            logger.fine(message.intern());
            return;
        }
    }

    // Rebuilds a string from a slice of the encoded table, XOR-ing each char with the key and the given mask
    private static String decode(char c, int i, int i2) {
        // Reads encodedChars from i to i + i2 - 1; a length of 0 returns an empty string without
        // touching the table.
        char[] cArr = new char[i2];
        int counter = branchState + 77;
        branchCounter = counter % 128;
        int parity = counter % 2;
        int index = 0;
        while (true) {
            if ((index < i2 ? 45 : 19) == 19) {
                return new String(cArr);
            }
            char[] table = encodedChars;
            char encoded = table[i + index];
            int counter2 = branchCounter + 93;
            branchState = counter2 % 128;
            int parity2 = counter2 % 2;
            // The mask grows with the position, so index 0 uses mask 0 and its char is just
            // encoded ^ c, while later chars also mix in index * decodeKey, cut to the low 16 bits
            // by the char cast.
            long mask = index * decodeKey;
            char decoded = (char) ((encoded ^ mask) ^ c);
            cArr[index] = decoded;
            index++;
        }
    }

    /**
     * Sets decodeKey and fills the 1690-char table that every decode call reads. The slices used
     * run up to offset 1657 with length 33, which ends exactly at 1690.
     */
    static void initEncodedChars() {
        try {
            decodeKey = -5698040020860170912L;
            char[] chars = new char[1690];
            byte[] bytes = "".getBytes("ISO-8859-1");
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            CharBuffer asCharBuffer = byteBuffer.asCharBuffer();
            asCharBuffer.get(chars, 0, 1690);
            encodedChars = chars;
        } catch (Throwable e) {
            // Any failure, including the checked UnsupportedEncodingException from getBytes,
            // leaves the method unchecked through sneakyThrow and so fails class initialization.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exposes Object.hashCode through super, which cannot be reached directly from outside this
     * instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    static {
        // The table must be filled before any decode call, so it is initialized before the logger
        // and before any instance method can run.
        initEncodedChars();
        logger = JedAILogger.getLogger(ActivityRecorder.class);
        int counter = branchCounter + 89;
        branchState = counter % 128;
        int parity = counter % 2;
    }
}

/*
 * Keeps a set of named activity sessions, each stored in its own ActivitySessionPrefs, and decides
 * which one is primary. recordActivity refreshes or creates a session from a new reading. When
 * another session comes to outrank the primary, it closes the primary into a finished Activity.
 * recordLocation ends the primary session, checks the locations recorded during it, and hands
 * primacy to the next-ranked session. The in-memory map and the name set in sessionStore are
 * changed together. getPrimarySession ranks sessions by a stored count and then by a stored long
 * value.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityTracker {

    private static final JedAILogger logger = JedAILogger.getLogger(ActivityTracker.class);

    private final Clock clock;
    private final TripLocationsProvider locationStore;
    private final LocationRecorder locationRepository;
    private final PrefsStringSetStore sessionStore;
    /**
     * Cache of sessions keyed by session name; it must stay in step with the names held by
     * sessionStore, or getPrimarySession will rank sessions that are no longer persisted, or miss
     * new ones.
     */
    private final Map<String, ActivitySessionPrefs> sessionsByName = new HashMap<>();

    @Inject
    public ActivityTracker(Clock clock, TripLocationsProvider locationStore, LocationRecorder locationRepository, PrefsStringSetStore sessionStore) {
        this.clock = clock;
        this.locationStore = locationStore;
        this.locationRepository = locationRepository;
        this.sessionStore = sessionStore;
        // Loading in the constructor means persisted sessions already compete for primacy on the
        // first record call after a restart.
        loadSessions();
    }

    private void loadSessions() {
        Set<String> set = sessionStore.getEntries();
        logger.info(decode(0, 31, '\0').intern(), TextUtils.join(decode(31, 1, '\0').intern(), set));
        for (final String name : set) {
            // The stored names come from a Set, so each name gets exactly one ActivitySessionPrefs
            // in the map.
            final ActivitySessionPrefs session = new ActivitySessionPrefs(sessionStore.context, name);
            sessionsByName.put(name, session);
        }
    }

    /**
     * @return ActivityPair object containing the finished activity of the former primary session,
     * if any, and the current activity. Empty when the session is still valid or the current
     * primary session is not outweighed.
     */
    public final ActivityPair recordActivity(int state, long timestamp, long sourceActivityId, String sessionKey, int confidence, int stepsInTrip, int inCar, long stepsId) {
        logger.fine(decode(32, 150, '\u690f').intern(), state, stepsInTrip, inCar, sourceActivityId, timestamp, stepsId);
        // ts is the same instant shifted by the clock's time zone offset; for example, timestamp
        // 1000 with offset 3600000 gives ts 3601000, and both values are stored and passed into
        // the activities.
        long ts = timestamp + clock.getTimeZoneOffset();

        ActivitySessionPrefs session = sessionsByName.get(sessionKey);
        // An unknown key is first added to the persisted name set and then cached, so it survives
        // a restart through loadSessions.
        if (session == null) {
            final Set<String> set = sessionStore.getEntries();
            set.add(sessionKey);
            sessionStore.prefs.edit().putStringSet(PrefsStringSetStore.decode(127, null, null, "").intern(), set).apply();
            PrefsStringSetStore.logger.fine(PrefsStringSetStore.decode(127, null, null, "").intern(), sessionKey, TextUtils.join(PrefsStringSetStore.decode(127, null, null, "").intern(), set));

            session = new ActivitySessionPrefs(sessionStore.context, sessionKey);
            sessionsByName.put(sessionKey, session);
        }

        // While the session is still valid for this state and steps id, only its timestamps are
        // refreshed and an all-null pair is returned, so no activity boundary is reported.
        if (session.isSessionValid(state, timestamp, stepsId)) {
            logger.fine(decode(182, 73, '\0').intern(), ActivityEvent.activityToString(state), stepsId);
            session.saveTimestamps(timestamp, stepsId);
            return new ActivityPair(null, null, null, null);
        }

        // The primary is taken before the new settings are saved, so it reflects the ranking as it
        // stood before this reading; the second getPrimarySession call below ranks after it.
        ActivitySessionPrefs primarySession = getPrimarySession();
        session.saveTimestamps(timestamp, stepsId);
        session.saveSettings(confidence, state, timestamp, ts, stepsInTrip, inCar, sourceActivityId);

        Activity previousActivity;
        String saveId;
        // With only one session there is no rival to displace, so the previous activity and its
        // name stay null.
        if (sessionsByName.size() > 1) {
            final ActivitySessionPrefs candidateSession = getPrimarySession();
            logger.fine(decode(255, 85, '\0').intern(), primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1), candidateSession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1));
            // The top-ranked session after the update must have a strictly higher count than the
            // earlier primary; for example, 3 against 3 keeps the primary and returns an all-null
            // pair, as does the case where both calls return the same session.
            if (candidateSession.prefs.getInt(ActivitySessionPrefs.decodeString(28, 15, '\0').intern(), 0) <= primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(28, 15, '\0').intern(), 0)) {
                logger.fine(decode(340, 57, '\u4667').intern());
                return new ActivityPair(null, null, null, null);
            }
            // The displaced primary's name is returned as previousName.
            saveId = primarySession.prefsName;
            // The displaced primary becomes a finished activity: its stored start values, with
            // this reading's timestamp, ts and sourceActivityId as its end.
            previousActivity = new ActivityRecord(0,
                    primarySession.prefs.getLong(ActivitySessionPrefs.decodeString(23, 66, '\0').intern(), 0),
                    primarySession.prefs.getLong(ActivitySessionPrefs.decodeString(29, 89, '\uf93c').intern(), 0),
                    timestamp,
                    ts,
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1),
                    primarySession.prefs.getLong(ActivitySessionPrefs.decodeString(30, 188, '\0').intern(), 0),
                    sourceActivityId,
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(34, 118, '\u0252').intern(), 0),
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(36, 152, '\u5e61').intern(), 0),
                    ActivityRecord.classifyState(primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1), primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(36, 152, '\u5e61').intern(), 0)),
                    0, 0, 0, false);

            // The displaced session keeps its count, state and the two other stored ints, but its
            // timestamps and source id are moved to this reading, so it restarts from here if it
            // becomes primary again.
            primarySession.saveSettings(primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(28, 15, '\0').intern(), 0),
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1),
                    timestamp,
                    ts,
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(34, 118, '\u0252').intern(), 0),
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(36, 152, '\u5e61').intern(), 0),
                    sourceActivityId);
        } else {
            previousActivity = null;
            saveId = null;
        }

        // The new activity has only its start fields set; the end time and end id stay 0 until
        // recordLocation or a later switch closes it.
        Activity currentActivity = new ActivityRecord(0,
                timestamp,
                ts,
                0,
                0,
                state,
                sourceActivityId,
                0,
                stepsInTrip,
                inCar,
                ActivityRecord.classifyState(
                        state,
                        inCar),
                0, 0, 0, false);
        return new ActivityPair(previousActivity, saveId, currentActivity, sessionKey);
    }

    /*
    Ends the primary session and returns its activity
    together with the activity of the session that
    becomes primary next, if any
     */
    public final ActivityPair recordLocation(int stateNew, long lastPointId, long curPointId, String sessionKey, float radiusMeters, float speedLimitMs, float accuracyThresholdMeters, float accuracyMultiplyParam) {
        logger.fine(decode(397, 164, '\0').intern(),
                stateNew, curPointId, lastPointId, radiusMeters, speedLimitMs);

        // Only the primary session can be ended here; with no sessions an all-null pair is
        // returned.
        ActivitySessionPrefs session = getPrimarySession();
        if (session == null) {
            logger.fine(decode(561, 49, '\0').intern());
            return new ActivityPair(null, null, null, null);
        }

        // The stored state defaults to 1 when the key is absent, the same default used everywhere
        // else in this class.
        final int state = session.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1);
        // On a state mismatch, the session named sessionKey, which need not be the primary, is
        // dropped from both the map and the store, and nothing is reported.
        if (stateNew != state) {
            logger.fine(decode(610, 92, '\u63d6').intern(), state, stateNew);
            final ActivitySessionPrefs activitySessionPrefs = sessionsByName.get(sessionKey);
            if (activitySessionPrefs != null) {
                sessionsByName.remove(activitySessionPrefs.prefsName);
                sessionStore.remove(activitySessionPrefs);
            }
            return new ActivityPair(null, null, null, null);
        }

        final long property_start_activity_id = session.prefs.getLong(ActivitySessionPrefs.decodeString(30, 188, '\0').intern(), 0);
        final long stats_start_steps_ts = session.prefs.getLong(ActivitySessionPrefs.decodeString(23, 66, '\0').intern(), 0);
        final long stats_end_steps_ts = session.prefs.getLong(ActivitySessionPrefs.decodeString(29, 89, '\uf93c').intern(), 0);
        final long property_end_activity_id = curPointId;

        // lastPointId is treated as a time here: it becomes the activity's end, and shifted by the
        // offset it gives the local end.
        long required_activity_end_ts = lastPointId + clock.getTimeZoneOffset();

        Location startLocation = locationRepository.loadLocation(property_start_activity_id);
        Location endLocation = locationRepository.loadLocation(property_end_activity_id);
        // A location missing from the recorder falls back to 0,0 coordinates rather than aborting.
        Point start = new Point((startLocation == null ? 0 : startLocation.getLatitude()), (startLocation == null ? 0 : startLocation.getLongitude()));
        Point end = new Point((endLocation == null ? 0 : endLocation.getLatitude()), (endLocation == null ? 0 : endLocation.getLongitude()));

        // The flag is only set for state 4, and only when hasNearbyLocation finds no qualifying
        // point, including when the location query returns nothing.
        boolean flag = stateNew == 4 && !hasNearbyLocation(stats_start_steps_ts, lastPointId, property_start_activity_id, curPointId, start, end, radiusMeters, speedLimitMs, accuracyThresholdMeters, accuracyMultiplyParam);
        if (flag) {
            logger.info(decode(702, 149, '\0').intern(), property_start_activity_id, curPointId);
        }
        Activity previousActivity = new ActivityRecord(0,
                stats_start_steps_ts,
                stats_end_steps_ts,
                lastPointId,
                required_activity_end_ts,
                stateNew,
                property_start_activity_id,
                property_end_activity_id,
                session.prefs.getInt(ActivitySessionPrefs.decodeString(34, 118, '\u0252').intern(), 0),
                session.prefs.getInt(ActivitySessionPrefs.decodeString(36, 152, '\u5e61').intern(), 0),
                ActivityRecord.classifyState(stateNew, session.prefs.getInt(ActivitySessionPrefs.decodeString(36, 152, '\u5e61').intern(), 0)),
                session.prefs.getInt(ActivitySessionPrefs.decodeString(23, 218, '\0').intern(), 0), 0, 0, flag);

        // The ended session is removed before re-ranking, so the next getPrimarySession call
        // returns its successor.
        sessionsByName.remove(session.prefsName);
        sessionStore.remove(session);

        final ActivitySessionPrefs primarySession = getPrimarySession();
        if (primarySession != null) {
            // The successor keeps its own count, state and the two other ints, but takes over the
            // ended activity's end time and curPointId as its source id.
            primarySession.saveSettings(primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(28, 15, '\0').intern(), 0),
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1),
                    lastPointId,
                    required_activity_end_ts,
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(34, 118, '\u0252').intern(), 0),
                    primarySession.prefs.getInt(ActivitySessionPrefs.decodeString(36, 152, '\u5e61').intern(), 0),
                    curPointId);
        }

        // previousName is the sessionKey as passed in; the current pair fields are null when no
        // session remains.
        return new ActivityPair(previousActivity,
                sessionKey,
                toActivity(primarySession),
                primarySession == null ? null : primarySession.prefsName);
    }

    /**
     * Rebuilds an activity from a session's stored values, with the end fields left at 0; returns
     * null for a null session.
     */
    public static Activity toActivity(ActivitySessionPrefs resultSession) {
        return resultSession == null ? null : new ActivityRecord(0,
                resultSession.prefs.getLong(ActivitySessionPrefs.decodeString(23, 66, '\0').intern(), 0),
                resultSession.prefs.getLong(ActivitySessionPrefs.decodeString(29, 89, '\uf93c').intern(), 0),
                0, 0,
                resultSession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1),
                resultSession.prefs.getLong(ActivitySessionPrefs.decodeString(30, 188, '\0').intern(), 0),
                0,
                resultSession.prefs.getInt(ActivitySessionPrefs.decodeString(34, 118, '\u0252').intern(), 0),
                resultSession.prefs.getInt(ActivitySessionPrefs.decodeString(36, 152, '\u5e61').intern(), 0),
                ActivityRecord.classifyState(
                        resultSession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 43, '\u6786').intern(), 1),
                        resultSession.prefs.getInt(ActivitySessionPrefs.decodeString(36, 152, '\u5e61').intern(), 0)), resultSession.prefs.getInt(ActivitySessionPrefs.decodeString(23, 218, '\0').intern(), 0), 0, 0, false);
    }

    public final ActivitySessionPrefs getPrimarySession() {
        // The shortcut for zero or one session skips the sort.
        if (sessionsByName.isEmpty()) {
            return null;
        } else if (sessionsByName.size() == 1) {
            return sessionsByName.get(sessionsByName.keySet().toArray()[0]);
        }

        final List<CandidateEntry> data = new ArrayList<>();
        for (Map.Entry<String, ActivitySessionPrefs> entry : sessionsByName.entrySet()) {
            data.add(new CandidateEntry(this, entry.getKey(), entry.getValue().prefs.getInt(ActivitySessionPrefs.decodeString(28, 15, '\0').intern(), 0), entry.getValue().prefs.getLong(ActivitySessionPrefs.decodeString(23, 66, '\0').intern(), 0)));
        }

        // The sort puts the higher count first; on equal counts the smaller stored long comes
        // first. For example, counts 5 and 3 put 5 first, while counts 3 and 3 with values 100 and
        // 200 put 100 first.
        Collections.sort(data, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {

                final CandidateEntry candidateEntry1 = (CandidateEntry) o1;
                final CandidateEntry candidateEntry2 = (CandidateEntry) o2;

                return candidateEntry1.count == candidateEntry2.count ? Long.compare(candidateEntry1.lastTime, candidateEntry2.lastTime) : Integer.compare(candidateEntry2.count, candidateEntry1.count);
            }
        });

        // Map lookup by the winning key returns the same prefs object that was ranked.
        return sessionsByName.get(data.get(0).key);
    }

    /*
    returns true if, among the locations recorded
    between lastPointTimestamp and curPointTimestamp,
    one lies farther from the first than the
    accuracy-adjusted limit
     */
    private boolean hasNearbyLocation(long lastPointTimestamp, long curPointTimestamp, long startLocationId, long endLocationId, Point start, Point end, float radiusMeters, float speedLimitMs, float accuracyThresholdMeters, float accuracyMultiplyParam) {

        // The query takes the time range, both endpoints and the radius; what it filters on is
        // decided by TripLocationsProvider.
        Cursor cursor = locationStore.getLocations(lastPointTimestamp, curPointTimestamp, start, end, radiusMeters);
        try {
            // A null or empty cursor is logged as an error and counts as no match.
            if (cursor == null || !cursor.moveToFirst()) {
                logger.error(decode(851, 82, '\0').intern(), lastPointTimestamp, curPointTimestamp, startLocationId, endLocationId, radiusMeters);
                return false;
            }

            // The first row is the reference point; each later non-null row is compared with it,
            // and the loop stops at the first one that passes.
            Location reference = LocationRecorder.cursorToLocation(cursor);
            while (cursor.moveToNext()) {
                Location location = LocationRecorder.cursorToLocation(cursor);
                if (location != null) {
                    if (isWithinAccuracy(reference, location, accuracyThresholdMeters, accuracyMultiplyParam, speedLimitMs)) {
                        return true;
                    }
                }
            }
            return false;
        } finally {
            // The cursor is closed on every path, including the early returns and any exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /*
    True if the distance between the points, less their accuracies
    (and less a multiple of the worse accuracy above the threshold),
    exceeds speedLimitMs
     */
    private static boolean isWithinAccuracy(Location a, Location b, float accuracyThresholdMeters, float accuracyMultiplyParam, float speedLimitMs) {
        // The distance is reduced by both accuracies. For example, 100 m apart with accuracies 10
        // and 20 gives 70; with a threshold of 15, the worse accuracy of 20 exceeds it, so with a
        // multiplier of 0.5 the result is 70 - 10 = 60, which passes a limit of 50. A null a
        // yields -b's accuracy.
        double distance = (a == null ? 0f : b.distanceTo(a)) - (a == null ? 0f : a.getAccuracy()) - b.getAccuracy();
        float accuracy = a == null ? 0f : a.getAccuracy();
        float accuracy2 = Math.max(accuracy, b.getAccuracy());
        if (accuracy2 > accuracyThresholdMeters) {
            distance -= accuracyMultiplyParam * accuracy2;
        }
        return distance > speedLimitMs;
    }

    private static char[] encodedChars;
    private static long decodeKey;

    /**
     * Builds each character from the static table by XOR with the index times decodeKey and with
     * the mask, so encodedChars must be filled before any call.
     */
    private static String decode(int start, int length, char mask) {
        char[] cs = new char[length];
        for (int i1 = 0; i1 < length; i1++) {
            cs[i1] = (char) (encodedChars[start + i1] ^ i1 * decodeKey ^ mask);
        }
        return new String(cs);
    }

    static {
        // Runs when the class loads, so the table is ready before any instance method logs.
        initChars();
    }

    static void initChars() {
        try {
            decodeKey = -5694852461983235442L;
            char[] cs = new char[933];
            ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(cs, 0, 933);
            encodedChars = cs;
        } catch (Throwable thrown) {
            // Any failure escapes unchecked, which makes class initialization fail.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Result of a record call: the finished activity with its session name, and the current
     * activity with its session name; all four null means nothing changed.
     */
    public static final class ActivityPair {

        public static Looper looper;
        public Activity previousActivity;
        public String previousName;
        public Activity currentActivity;
        public String currentName;

        public ActivityPair(Activity previousActivity, String previousName, Activity currentActivity, String currentName) {
            this.previousActivity = previousActivity;
            this.previousName = previousName;
            this.currentActivity = currentActivity;
            this.currentName = currentName;
        }

        public ActivityPair() {}
    }
}

/*
 * Assembles a State snapshot from four sources on each getState call: the first location the
 * recorder returns, the activity of the tracker's primary session, a visit rebuilt from values
 * kept in the POI preference store, and a POI. The POI comes from that stored visit when it has
 * one. Otherwise the nearest POI to the location is looked up, and with no location it stays null.
 * Nothing is cached between calls, so every call rereads the recorder and the preferences.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.state.State;
import com.fenronor.jedai.common.visit.Visit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CurrentStateProvider implements StateProvider {
    private final LocationRecorder locationSource;
    private final ActivityTracker activityResolver;
    private final PoiPreferenceStore visitStore;
    private final PoiSource poiResolver;
    private final Clock clock;

    @Inject
    public CurrentStateProvider(LocationRecorder locationSource,
                          ActivityTracker activityResolver,
                          PoiPreferenceStore visitStore,
                          PoiSource poiResolver,
                          Clock clock) {
        this.locationSource = locationSource;
        this.activityResolver = activityResolver;
        this.visitStore = visitStore;
        this.poiResolver = poiResolver;
        this.clock = clock;
    }

    @Override
    public final State getState() {
        LocationRecorder recorder = locationSource;
        Location location = null;
        // The recorder answers with a Pair whose second element is the location. A null Pair
        // leaves location null, which later rules out the nearest-POI lookup.
        Pair pair = recorder.queryFirstLocation(null, null);
        if (pair != null) {
            location = (Location) pair.second;
        }
        // The activity is derived from the tracker's primary session through the static
        // ActivityTracker.toActivity.
        Activity activity = ActivityTracker.toActivity(activityResolver.getPrimarySession());
        PoiPreferenceStore store = visitStore;
        // The stored location is read under a preferences key built by
        // PoiPreferenceStore.decodeString. getString yields null when that key is absent.
        String prev = store.preferences.getString(PoiPreferenceStore.decodeString(false, "",
                new int[]{}).intern(), null);
        JedAILocation location2 = (JedAILocation) Base64Serializer.decode(prev);
        PoiPreferenceStore store2 = visitStore;
        // The stored timestamp defaults to 0 when its key is absent.
        long ts = store2.preferences.getLong(PoiPreferenceStore.decodeString(true, "",
                new int[]{}).intern(), 0L);
        Visit visit = null;
        // A visit is rebuilt only when the store is enabled and the stored location decoded to an
        // object with a point. Otherwise visit stays null, and the POI and string reads inside the
        // block are skipped.
        if (visitStore.isEnabled() && location2 != null && location2.getPoint() != null) {
            // The stored timestamp is passed twice, once as read and once shifted by the clock's
            // time-zone offset through ObjectUtils.safeAdd. Latitude and longitude come from the
            // stored point.
            visit = new StoredVisit(ts, 0L, ObjectUtils.safeAdd(ts, clock.getTimeZoneOffset()),
                    0L, location2.getPoint().getLatitude(), location2.getPoint().getLongitude(),
                    location2.getAltitude(), location2.getAccuracy(),
                    (Poi) Base64Serializer.decode(visitStore.preferences.getString(PoiPreferenceStore.decodeString(true, "",
                            new int[]{}).intern(), null)),
                    visitStore.preferences.getString(PoiPreferenceStore.decodeString(true, "",
                            new int[]{}).intern(), null),
                    visitStore.preferences.getString(PoiPreferenceStore.decodeString(false, "",
                            new int[]{}).intern(), null)
            );

        }
        Poi poi;
        // Tracing the POI choice: a stored visit with a POI gives that POI. No usable visit and a
        // null location gives null. No usable visit but a location gives
        // poiResolver.findNearestPoi(location).
        if (visit == null || visit.getPoiModel() == null) {
            if (location == null) {
                poi = null;
            } else {
                poi = poiResolver.findNearestPoi(location);
            }
        } else {
            poi = visit.getPoiModel();
        }


        // location, visit and poi can each be null here.
        return new DefaultState(location, activity, visit, poi);
    }
}

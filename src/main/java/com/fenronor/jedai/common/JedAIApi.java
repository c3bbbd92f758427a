/*
 * Declares the public entry points of the SDK: starting and stopping it, registering event
 * listeners with an EventConfig, reading POIs, clustered trips, statistics, the current state and
 * the database, and feeding in activities, POI updates, country lists, a user id and a license.
 */
package com.fenronor.jedai.common;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.state.State;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.trip.ClusteredTrip;

import java.util.List;
import java.util.Map;

/**
 * The public JedAI API.
 */
public interface JedAIApi {

    /**
     * Told when a POI database refresh requested with {@link #refreshPoiDB(Callback)} has finished.
     */
    interface Callback {
        void onPoiDatabaseUpdated();
    }

    void start();

    void stop();

    /**
     * The listener then receives only events that pass the filters of config.
     */
    void registerEvents(JedAIEventListener listener, EventConfig config);

    void unregisterEvents(JedAIEventListener listener);

    DevTools getDevTools();

    List<Poi> getPoiList();

    List<ClusteredTrip> getClusteredTrips(long startTime, long endTime, int limit);

    String getAllClusteredTripsFilePath();

    String getAllClusteredTripsFilePath(long startTime);

    /**
     * The given callback's onPoiDatabaseUpdated is the signal that this refresh has finished.
     */
    boolean refreshPoiDB(Callback callback);

    void updateAssociatedPoi(long visitId, Poi poi, boolean visited);

    boolean updateVisitedPoi(Poi poi);

    void updateActivityWithType(long since, int type, int confidence, int source);

    String getCountry();

    String getVersion();

    SQLiteDatabase getJedAIDb();

    /**
     * Stats.Type names which stored statistic to return.
     */
    Stats getStats(Stats.Type type);

    State getCurrentState();

    void setInternal(Map<String, Object> values);

    void setInVehicleLocationRate(int minutes, boolean reportPending);

    int getNumOfFlights(int days, FlightType type);

    void includeOperationalCountries(List<String> countries);

    void excludeOperationalCountries(List<String> countries);

    void setExternalUserId(String id);

    void registerLicense(String license);
}

/*
 * Storage contract for trips, activities and locations; saving and loading are scoped by lists of
 * StayTransition, while removeTripsInRange takes two long bounds.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.trip.TripModel;

import java.util.List;
import java.util.Set;

public interface TripDataStore {
    void saveLocations(List<StayTransition> transitions);
    void clearLocations(List<StayTransition> stayTrackers);
    Set<TripModel> loadTrips(List<StayTransition> stayTrackers);
    void removeTripsInRange(long l, long l1);
    void saveTrips(Set<TripModel> trips);
    void saveActivities(Set<Activity> activities);
    Set<Activity> loadActivities(List<StayTransition> stayTrackers);
}

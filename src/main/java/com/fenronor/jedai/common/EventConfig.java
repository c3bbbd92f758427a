/*
 * Holds a listener filter built with the nested Builder. Each builder setter stores one value and
 * returns the builder for chaining, and build() copies all five values into a new EventConfig.
 * Values never set keep Java defaults: 0 for both masks and the confidence, null for both sets.
 */
package com.fenronor.jedai.common;

import java.util.Set;

/**
 * Selects the events a {@link JedAIEventListener} receives. Event types and activity types are bit
 * masks (see {@link JedAIEvent}); an activity mask of 0 accepts every activity. Null POI names or
 * types accept every POI.
 */
public class EventConfig {
    private final long mEventTypes;
    private final long mActivityTypes;
    private final int mMinimalActivityConfidence;
    /**
     * Both sets are stored as given, not copied, so a later change to the caller's set shows
     * through the getters.
     */
    private final Set<String> mPoiNames;
    private final Set<String> mPoiTypes;

    private EventConfig(Builder builder) {
        mEventTypes = builder.mEventTypes;
        mActivityTypes = builder.mActivityTypes;
        mMinimalActivityConfidence = builder.mMinimalActivityConfidence;
        mPoiNames = builder.mPoiNames;
        mPoiTypes = builder.mPoiTypes;
    }

    public long getEventTypes() {
        return mEventTypes;
    }

    public long getActivityTypes() {
        return mActivityTypes;
    }

    public int getMinimalActivityConfidence() {
        return mMinimalActivityConfidence;
    }

    public Set<String> getPoiNames() {
        return mPoiNames;
    }

    public Set<String> getPoiTypes() {
        return mPoiTypes;
    }

    public static class Builder {
        private long mEventTypes;
        private long mActivityTypes;
        private int mMinimalActivityConfidence;
        private Set<String> mPoiNames;
        private Set<String> mPoiTypes;

        /**
         * Combine event bits with OR: 1 | 2 = 3 selects both visit start and visit end events.
         */
        public Builder onEventTypes(long eventTypes) {
            mEventTypes = eventTypes;
            return this;
        }

        public Builder onActivityTypes(long activityTypes) {
            mActivityTypes = activityTypes;
            return this;
        }

        public Builder withMinimalActivityConfidence(int confidence) {
            mMinimalActivityConfidence = confidence;
            return this;
        }

        public Builder onPoiNames(Set<String> poiNames) {
            mPoiNames = poiNames;
            return this;
        }

        public Builder onPoiTypes(Set<String> poiTypes) {
            mPoiTypes = poiTypes;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new EventConfig from the builder's
         * current values.
         */
        public EventConfig build() {
            return new EventConfig(this);
        }
    }
}

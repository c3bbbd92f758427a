/*
 * Carries the values of a fake visit: a location with its accuracy, start and end dates with a
 * timezone offset, and the SIM and network countries. Each Builder setter fills one group of
 * fields and returns the builder; build() copies the current values into a new config.
 * DevTools.simulateEvent takes the Builder itself, not a built config. Groups never set keep Java
 * defaults: 0 for coordinates, accuracy and offset, null for dates and countries.
 */
package com.fenronor.jedai.common;

import java.util.Date;

/**
 * A visit for {@link DevTools#simulateEvent(Builder)} to report as if it had been detected.
 */
public class SimulatedVisitConfig {
    private final double mLatitude;
    private final double mLongitude;
    private final float mAccuracy;
    /**
     * Dates are kept by reference from the builder, so changing a Date object after setDates also
     * changes what these getters return.
     */
    private final Date mStartDate;
    private final Date mEndDate;
    private final int mTimezoneOffset;
    private final String mSimCountry;
    private final String mNetCountry;

    private SimulatedVisitConfig(Builder builder) {
        mLatitude = builder.mLatitude;
        mLongitude = builder.mLongitude;
        mAccuracy = builder.mAccuracy;
        mStartDate = builder.mStartDate;
        mEndDate = builder.mEndDate;
        mTimezoneOffset = builder.mTimezoneOffset;
        mSimCountry = builder.mSimCountry;
        mNetCountry = builder.mNetCountry;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public int getTimezoneOffset() {
        return mTimezoneOffset;
    }

    public String getSimCountry() {
        return mSimCountry;
    }

    public String getNetCountry() {
        return mNetCountry;
    }

    public static class Builder {
        private double mLatitude;
        private double mLongitude;
        private float mAccuracy;
        private Date mStartDate;
        private Date mEndDate;
        private int mTimezoneOffset;
        private String mSimCountry;
        private String mNetCountry;

        /**
         * Sets all three values together; a second call overwrites all of them.
         */
        public Builder setLocation(double latitude, double longitude, float accuracy) {
            mLatitude = latitude;
            mLongitude = longitude;
            mAccuracy = accuracy;
            return this;
        }

        /**
         * A null end date simulates a visit that is still going on.
         */
        public Builder setDates(Date startDate, Date endDate, int timezoneOffset) {
            mStartDate = startDate;
            mEndDate = endDate;
            mTimezoneOffset = timezoneOffset;
            return this;
        }

        /**
         * The two countries are kept apart: one from the SIM and one from the network.
         */
        public Builder setCountries(String simCountry, String netCountry) {
            mSimCountry = simCountry;
            mNetCountry = netCountry;
            return this;
        }

        /**
         * Can be called again after more setter calls; each call makes a new config from the
         * current values.
         */
        public SimulatedVisitConfig build() {
            return new SimulatedVisitConfig(this);
        }
    }
}

/*
 * Describes one stored statistic: its name, a timestamp and its local form, two index strings, and
 * a value held in one of three typed getters chosen by getMetricType. The nested Type lists the
 * statistics JedAIApi.getStats can be asked for, each with the name it is stored under.
 */
package com.fenronor.jedai.common.stats;

/**
 * A computed statistic; {@link #getMetricType()} tells which of the value getters holds it.
 */
public interface Stats {

    /**
     * The statistics that can be requested; the value is the name the statistic is stored under.
     */
    enum Type {
        /**
         * Each stored name is the constant name in lower case, so DRIVING_TIME_TODAY is stored as
         * driving_time_today.
         */
        DRIVING_TIME_TODAY("driving_time_today"),
        DRIVING_TIME_LAST_7_DAYS("driving_time_last_7_days"),
        DRIVING_TIME_OVERALL("driving_time_overall"),
        DRIVING_DISTANCE_TODAY("driving_distance_today"),
        DRIVING_DISTANCE_LAST_7_DAYS("driving_distance_last_7_days"),
        DRIVING_DISTANCE_OVERALL("driving_distance_overall"),
        DRIVING_AVG_SPEED_TODAY("driving_avg_speed_today"),
        DRIVING_AVG_SPEED_LAST_7_DAYS("driving_avg_speed_last_7_days"),
        DRIVING_AVG_SPEED_OVERALL("driving_avg_speed_overall"),
        DRIVING_EVENTS_COUNT_TODAY("driving_events_count_today"),
        DRIVING_EVENTS_COUNT_LAST_7_DAYS("driving_events_count_last_7_days"),
        DRIVING_EVENTS_COUNT_OVERALL("driving_events_count_overall"),
        FLIGHTS_DOMESTIC_AVG_MONTHLY("flights_domestic_avg_monthly"),
        FLIGHTS_DOMESTIC_TOTAL_OVERALL("flights_domestic_total_overall"),
        FLIGHTS_INTERNATIONAL_AVG_MONTHLY("flights_international_avg_monthly"),
        FLIGHTS_INTERNATIONAL_TOTAL_OVERALL("flights_international_total_overall"),
        SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK("social_activity_avg_days_per_calendar_week");

        private final String mValue;

        Type(String value) {
            mValue = value;
        }

        /**
         * The stored name of this statistic, as opposed to the enum constant name.
         */
        public String getValue() {
            return mValue;
        }
    }

    String getName();

    long getTimestamp();

    long getTimestampLocal();

    String getIndex1();

    String getIndex2();

    String getStringValue();

    double getDecimalValue();

    long getIntegerValue();

    /**
     * STRING means getStringValue holds the value, DECIMAL means getDecimalValue and INTEGER means
     * getIntegerValue.
     */
    DataType getMetricType();
}

/*
 * Maps each microsegment group to the fixed list of Stats.Type values that make it up. The class
 * holds no state, and its private constructor keeps it from being instantiated.
 */
package com.fenronor.jedai.core.metrics.microsegments;

import com.fenronor.jedai.common.stats.Stats;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The microsegment groups a report can ask for, and the stats each one is made of.
 */
public final class MicrosegmentGroups {

    /**
     * A new constant also needs a case in getStatsTypes. Without one it falls through to the
     * default and yields an empty list.
     */
    public enum Groups {
        DRIVING("driving"),
        FLIGHTS("flights"),
        SOCIAL_ACTIVITY("social_activity");

        public final String mValue;

        Groups(String value) {
            this.mValue = value;
        }
    }

    private MicrosegmentGroups() {
    }

    /**
     * A null group throws NullPointerException at the switch, since switching on an enum reads its
     * ordinal.
     */
    public static List<Stats.Type> getStatsTypes(Groups group) {
        switch (group) {
            case DRIVING:
                // Four measures, each for today, the last 7 days and overall, give twelve entries.
                // Arrays.asList returns a fixed-size list that allows set but not add or remove.
                return Arrays.asList(
                        Stats.Type.DRIVING_TIME_TODAY,
                        Stats.Type.DRIVING_TIME_LAST_7_DAYS,
                        Stats.Type.DRIVING_TIME_OVERALL,
                        Stats.Type.DRIVING_DISTANCE_TODAY,
                        Stats.Type.DRIVING_DISTANCE_LAST_7_DAYS,
                        Stats.Type.DRIVING_DISTANCE_OVERALL,
                        Stats.Type.DRIVING_AVG_SPEED_TODAY,
                        Stats.Type.DRIVING_AVG_SPEED_LAST_7_DAYS,
                        Stats.Type.DRIVING_AVG_SPEED_OVERALL,
                        Stats.Type.DRIVING_EVENTS_COUNT_TODAY,
                        Stats.Type.DRIVING_EVENTS_COUNT_LAST_7_DAYS,
                        Stats.Type.DRIVING_EVENTS_COUNT_OVERALL);
            case FLIGHTS:
                return Arrays.asList(
                        Stats.Type.FLIGHTS_DOMESTIC_AVG_MONTHLY,
                        Stats.Type.FLIGHTS_DOMESTIC_TOTAL_OVERALL,
                        Stats.Type.FLIGHTS_INTERNATIONAL_AVG_MONTHLY,
                        Stats.Type.FLIGHTS_INTERNATIONAL_TOTAL_OVERALL);
            case SOCIAL_ACTIVITY:
                // singletonList and emptyList are fully immutable.
                return Collections.singletonList(Stats.Type.SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK);
            default:
                return Collections.emptyList();
        }
    }
}

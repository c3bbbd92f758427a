/*
 * Maps each Stats.Type to three things: the aggregation metric it is computed from, the kind of
 * value it holds and the display group it belongs to. One metric serves all time windows of a
 * quantity. For example, DRIVING_TIME_TODAY, DRIVING_TIME_LAST_7_DAYS and DRIVING_TIME_OVERALL all
 * map to DRIVING_TIME. getDataType builds on getAggregationMetric, and findDataTypeByValue first
 * resolves a raw string to a type. Types that a mapping does not cover raise
 * IllegalStateException, with a message built by decode and followed by the offending type.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;
import com.fenronor.jedai.core.metrics.stats.StatsGroup;

public final class StatsMetricMapper {

    /**
     * Cloned on each decode call, so this shared array is never handed to the cipher directly.
     */
    private static int[] key = {};

    public static AggregationMetric getAggregationMetric(Stats.Type statsType) {
        // Switching on a null enum throws NullPointerException before any case is tried.
        switch (statsType) {
            case DRIVING_TIME_TODAY:
            case DRIVING_TIME_LAST_7_DAYS:
            case DRIVING_TIME_OVERALL:
                return AggregationMetric.DRIVING_TIME;
            case DRIVING_DISTANCE_TODAY:
            case DRIVING_DISTANCE_LAST_7_DAYS:
            case DRIVING_DISTANCE_OVERALL:
                return AggregationMetric.DRIVING_DISTANCE;
            case DRIVING_AVG_SPEED_TODAY:
            case DRIVING_AVG_SPEED_LAST_7_DAYS:
            case DRIVING_AVG_SPEED_OVERALL:
                return AggregationMetric.DRIVING_AVG_SPEED;
            case DRIVING_EVENTS_COUNT_TODAY:
            case DRIVING_EVENTS_COUNT_LAST_7_DAYS:
            case DRIVING_EVENTS_COUNT_OVERALL:
                return AggregationMetric.DRIVING_EVENTS_COUNT;
            case FLIGHTS_DOMESTIC_AVG_MONTHLY:
            case FLIGHTS_DOMESTIC_TOTAL_OVERALL:
                return AggregationMetric.FLIGHTS_DOMESTIC;
            case FLIGHTS_INTERNATIONAL_AVG_MONTHLY:
            case FLIGHTS_INTERNATIONAL_TOTAL_OVERALL:
                return AggregationMetric.FLIGHTS_INTERNATIONAL;
            case SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK:
                return AggregationMetric.SOCIAL_ACTIVITY;
            default:
                throw new IllegalStateException(decode(new int[]{}, 20).intern() + statsType);
        }
    }

    public static DataType findDataTypeByValue(String typeValue) {
        Stats.Type foundType = null;
        // Linear scan in declaration order; the first type whose value equals the string wins.
        for (Stats.Type type : Stats.Type.values()) {
            if (type.getValue().equals(typeValue)) {
                foundType = type;
                break;
            }
        }

        if (foundType != null) {
            return getDataType(foundType);
        }

        // Returned when no type's value matches, so callers must handle null.
        return null;
    }

    public static DataType getDataType(Stats.Type statsType) {
        // These three averaged types are always DECIMAL, whatever their metric's own data type is.
        // For example, FLIGHTS_DOMESTIC_AVG_MONTHLY gives DECIMAL, while
        // FLIGHTS_DOMESTIC_TOTAL_OVERALL gives the mDataType of FLIGHTS_DOMESTIC.
        if (Stats.Type.FLIGHTS_DOMESTIC_AVG_MONTHLY.equals(statsType)
                || Stats.Type.FLIGHTS_INTERNATIONAL_AVG_MONTHLY.equals(statsType)
                || Stats.Type.SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK.equals(statsType)) {
            return DataType.DECIMAL;
        }
        // Any type missing from getAggregationMetric's switch throws here.
        return getAggregationMetric(statsType).mDataType;
    }

    /**
     * Groups types by time window rather than by metric: every driving quantity for today falls
     * under DRIVING_TODAY. All four flight types share FLIGHTS.
     */
    public static StatsGroup getStatsGroup(Stats.Type recentDataType) {
        switch (recentDataType) {
            case DRIVING_TIME_TODAY:
            case DRIVING_DISTANCE_TODAY:
            case DRIVING_AVG_SPEED_TODAY:
            case DRIVING_EVENTS_COUNT_TODAY:
                return StatsGroup.DRIVING_TODAY;
            case DRIVING_TIME_LAST_7_DAYS:
            case DRIVING_DISTANCE_LAST_7_DAYS:
            case DRIVING_AVG_SPEED_LAST_7_DAYS:
            case DRIVING_EVENTS_COUNT_LAST_7_DAYS:
                return StatsGroup.DRIVING_LAST_7_DAYS;
            case DRIVING_TIME_OVERALL:
            case DRIVING_DISTANCE_OVERALL:
            case DRIVING_AVG_SPEED_OVERALL:
            case DRIVING_EVENTS_COUNT_OVERALL:
                return StatsGroup.DRIVING_OVERALL;
            case FLIGHTS_DOMESTIC_AVG_MONTHLY:
            case FLIGHTS_INTERNATIONAL_AVG_MONTHLY:
            case FLIGHTS_DOMESTIC_TOTAL_OVERALL:
            case FLIGHTS_INTERNATIONAL_TOTAL_OVERALL:
                return StatsGroup.FLIGHTS;
            case SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK:
                return StatsGroup.SOCIAL_ACTIVITY;
        }
        // Reached only when no case returned, because the switch has no default.
        throw new IllegalStateException(decode(new int[]{}, 20).intern() + recentDataType);
    }

    // Each pair of ints holds a block of four chars that is deciphered with a copy of the key
    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        // Each int yields two chars, so the buffer is twice as long as data. For example, four
        // ints fill eight chars.
        char[] chars = new char[data.length << 1];
        int[] keyCopy = (int[]) key.clone();
        for (int i = 0; i < data.length; i += 2) {
            // The high 16 bits give the first char and the low 16 bits the second, taken from each
            // of the two ints in a pair.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlowfishBlockCipher.encryptBlock(block, keyCopy, false);
            // Pair index i maps to char position 2i, so pairs fill consecutive four-char slots.
            int offset = i << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        // Keeps only the first length chars of the deciphered buffer.
        return new String(chars, 0, length);
    }
}

/*
 * Plain JUnit checks of the aggregation enums and of StatsMetricMapper. They cover which
 * aggregation groups are due for a given run counter, that each aggregation type is filled by
 * exactly one group, and how every Stats.Type maps to an aggregation metric, a stats group and a
 * data type.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.metrics.aggregation.AggregationGroup;
import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;
import com.fenronor.jedai.core.metrics.aggregation.AggregationType;
import com.fenronor.jedai.core.metrics.stats.StatsGroup;

import java.util.EnumSet;

import org.junit.Test;

/**
 * The rules the hourly aggregation job and the stats lookup rest on. AggregationServiceImpl and
 * AggregationDao load hidden string tables in their static init, so their row arithmetic is not run here.
 */
public class StatsAggregationRulesTest {

    @Test
    public void groupsDueOnEachRunOfTheJob() {
        // Counters 1 and 25, which are 24 runs apart, select every group, counters 2 and 24 select
        // only STANDARD, and counter 0 selects none.
        assertEquals(EnumSet.allOf(AggregationGroup.class), AggregationGroup.groupsForCounter(1));
        assertEquals(EnumSet.of(AggregationGroup.STANDARD), AggregationGroup.groupsForCounter(2));
        assertEquals(EnumSet.of(AggregationGroup.STANDARD), AggregationGroup.groupsForCounter(24));
        assertEquals(EnumSet.allOf(AggregationGroup.class), AggregationGroup.groupsForCounter(25));
        assertTrue(AggregationGroup.groupsForCounter(0).isEmpty());
    }

    @Test
    public void eachAggregationTypeIsFilledByOneGroup() {
        // For each type the test counts the groups whose mAggregationType equals it; a type with
        // none or with two fails, with its name as the message.
        for (AggregationType type : AggregationType.values()) {
            int groups = 0;
            for (AggregationGroup group : AggregationGroup.values()) {
                if (group.mAggregationType == type) {
                    groups++;
                }
            }
            assertEquals(type.name(), 1, groups);
        }
    }

    @Test
    public void statsTypesMapToMetricGroupAndDataType() {
        // Every type must have a positive time interval and a data type that findDataTypeByValue
        // also finds from the type's value string, and each DRIVING_ type must aggregate in
        // STANDARD.
        for (Stats.Type type : Stats.Type.values()) {
            AggregationMetric metric = StatsMetricMapper.getAggregationMetric(type);
            StatsGroup group = StatsMetricMapper.getStatsGroup(type);
            assertTrue(type.name(), group.mTimeInterval > 0);
            assertEquals(type.name(), StatsMetricMapper.getDataType(type),
                    StatsMetricMapper.findDataTypeByValue(type.getValue()));
            if (type.name().startsWith("DRIVING_")) {
                assertEquals(AggregationGroup.STANDARD, metric.mAggregationGroup);
            }
        }
        // The TODAY and OVERALL driving-time stats both read the one DRIVING_TIME metric.
        assertEquals(AggregationMetric.DRIVING_TIME, StatsMetricMapper.getAggregationMetric(Stats.Type.DRIVING_TIME_TODAY));
        assertEquals(AggregationMetric.DRIVING_TIME, StatsMetricMapper.getAggregationMetric(Stats.Type.DRIVING_TIME_OVERALL));
        assertEquals(StatsGroup.DRIVING_LAST_7_DAYS, StatsMetricMapper.getStatsGroup(Stats.Type.DRIVING_DISTANCE_LAST_7_DAYS));

        // Averages are decimals; totals and counts keep their metric's integer type
        assertEquals(DataType.DECIMAL, StatsMetricMapper.getDataType(Stats.Type.FLIGHTS_DOMESTIC_AVG_MONTHLY));
        assertEquals(DataType.INTEGER, StatsMetricMapper.getDataType(Stats.Type.FLIGHTS_DOMESTIC_TOTAL_OVERALL));
        assertEquals(DataType.DECIMAL, StatsMetricMapper.getDataType(Stats.Type.SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK));
        assertEquals(DataType.DECIMAL, StatsMetricMapper.getDataType(Stats.Type.DRIVING_AVG_SPEED_TODAY));
        assertEquals(DataType.INTEGER, StatsMetricMapper.getDataType(Stats.Type.DRIVING_EVENTS_COUNT_TODAY));
        // An unknown value string gives null rather than throwing.
        assertNull(StatsMetricMapper.findDataTypeByValue("no such stat"));
    }
}

/*
 * Runs periodic metric aggregation against a SQLite database and backfills missing aggregation
 * rows. isRunning reads a run counter from preferences and increments it. It asks AggregationGroup
 * which groups are due for that counter, then for each due group computes a time range, loads
 * metrics, and writes them with status transitions in one transaction per group before storing the
 * counter. reset finds the earliest stored timestamp and, for daily, weekly and monthly types,
 * inserts PENDING rows per period. Log texts and the preference file and key names come from
 * decodeString, which reads slices of a character table that the static initializer fills.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.JedAIWeekData;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.metrics.aggregation.AggregationGroup;
import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;
import com.fenronor.jedai.core.metrics.aggregation.AggregationStatus;
import com.fenronor.jedai.core.metrics.aggregation.AggregationType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One injected instance; isRunning performs an aggregation pass and reset performs the backfill.
 */
@Singleton
public class AggregationServiceImpl implements Controllable {

    static {
        // Static initializers run in textual order, so the table is filled before the logger field
        // and before any constructor calls decodeString.
        initKeys();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(AggregationServiceImpl.class);

    private final CoreDatabaseHelper dbHelper;
    /**
     * Holds the run counter that decides which groups are due.
     */
    private final SharedPreferences prefs;
    private final HomeOfficeClusterCalculator homeOfficeCalculator;
    private final Clock timeProvider;

    @Inject
    public AggregationServiceImpl(Context context, PreferencesFactory sharedPreferencesFactory, CoreDatabaseHelper dbProvider, Clock timeProvider) {
        this.dbHelper = dbProvider;
        this.prefs = sharedPreferencesFactory.getSharedPreferences(context, decodeString(22, '\ua59b', 0).intern());
        this.timeProvider = timeProvider;
        // Created directly rather than injected, so its behaviour cannot be swapped through the
        // constructor.
        this.homeOfficeCalculator = new HomeOfficeClusterCalculator();
    }


    /**
     * Performs one aggregation pass and returns whether any group was due, not whether the groups
     * succeeded.
     */
    @Override
    public final boolean isRunning() {
        // The stored counter defaults to 0, so the first call works with counter 1 and the cap
        // below is skipped.
        long counter = prefs.getLong(decodeString(23, (char) 0, 22).intern(), 0) + 1;
        Set<AggregationGroup> groups = AggregationGroup.groupsForCounter(counter);
        logger.info(decodeString(55, '\u6be8', 45).intern(), counter, TextUtils.join(decodeString(1, '\u42a6', 100).intern(), groups));

        if (!groups.isEmpty()) {
            // Except on the first run, a calculation range is capped to the group's maximum number of weeks
            boolean isEndupgrade = counter != 1;
            for (AggregationGroup grp : groups) {
                // A null database skips only this group; the counter is still saved below.
                SQLiteDatabase db = dbHelper.openDatabase();
                if (db == null) {
                    logger.error(decodeString(84, '\u8891', 265).intern(), grp.name());
                    continue;
                }
                Pair<Long, Long> timeRange = AggregationDao.getTimeRange(db, timeProvider.getCurrentTimeMillis(), grp);

                if (timeRange == null) {
                    logger.error(decodeString(72, (char) 0, 349).intern(), grp.name());
                    continue;
                }
                // With 604800000 ms per week, a 10-week range (6,048,000,000 ms) and a maximum of
                // 4 weeks gives 10 > 4, so the end becomes first + 2,419,200,000 while the start
                // is kept.
                if (isEndupgrade && (int) ((timeRange.second - timeRange.first) / 604800000L) > grp.mMaxCalculationTimeInWeeks) {
                    long fixedBegin = timeRange.first;
                    long fixedEnd = fixedBegin + 604800000L * grp.mMaxCalculationTimeInWeeks;
                    timeRange = new Pair<>(fixedBegin, fixedEnd);
                }
                logger.fine(decodeString(63, (char) 0, 421).intern(), grp, timeRange.first, timeRange.second);

                // Stays null for groups the switch does not handle, which makes the persist chain
                // below log an error for that group.
                List calculatedMetrics = null;
                switch (grp) {
                    case STANDARD:
                        calculatedMetrics = AggregationDao.loadMetrics(db, timeRange);
                        break;
                    case ALL_DAYS:
                        calculatedMetrics = AggregationDao.loadAllMetrics(db, timeRange);
                        break;


                    // The office cluster lookup only decides the fourth argument. It passes the
                    // home cluster id when office clusters exist, and 0 otherwise; with no home
                    // cluster both ids are 0.
                    case HOME_OFFICE:
                        HomeOfficeClusterCalculator.ClusterData homeClusterData = homeOfficeCalculator.getHomeClusterData(db);
                        if (homeClusterData != null) {
                            calculatedMetrics = homeOfficeCalculator.getOfficeClusters(db, homeClusterData.clusterId, JedAIWeekData.getInstance().getSQLiteWorkweekBegin(), JedAIWeekData.getInstance().getSQLiteWorkweekEnd());
                        }
                        long homeClusterId = homeClusterData == null ? 0 : homeClusterData.clusterId;

                        calculatedMetrics = AggregationDao.loadWeekendMetrics(
                                db,
                                timeRange,
                                homeClusterId,
                                calculatedMetrics != null && !calculatedMetrics.isEmpty() ? homeClusterData.clusterId : 0);
                        break;
                    default:
                        break;
                }

                // The four steps short-circuit in order. Any false skips setTransactionSuccessful,
                // so endTransaction rolls back every write made for this group.
                db.beginTransaction();
                if (calculatedMetrics == null || !persistGroupClusters(db, timeRange, grp, calculatedMetrics) || !updateGroupWindow(db, timeRange, grp) || !checkGroupStatus(db, timeRange, grp)) {
                    logger.error(decodeString(46, '\uccf2', 484).intern(), grp.name());
                } else {
                    db.setTransactionSuccessful();
                }
                db.endTransaction();

            }
        }
        // Saved even when no group was due or a group failed, so the next call evaluates counter +
        // 1; apply writes asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(decodeString(23, (char) 0, 22).intern(), counter);
        editor.apply();
        return !groups.isEmpty();
    }

    @Override
    public final void reset() {
        // Rebuilds backfill rows from the first stored event up to the current time.
        SQLiteDatabase db = dbHelper.openDatabase();
        logger.info(decodeString(40, '\u691b', 101).intern());
        if (db == null) {
            logger.error(decodeString(63, '\u69cd', 141).intern());
            return;
        }

        // A missing version or a zero timestamp aborts before any writes.
        VersionKey coreVersion = EventStore.query(db);
        long firstId = coreVersion != null ? coreVersion.timestamp : 0;
        if (firstId == 0) {
            logger.error(decodeString(61, (char) 0, 204).intern());
            return;
        }
        // begin comes from getYearEnd of the first event time and end from getYearStart of the
        // current time; both feed all three backfill calls.
        long begin = CalendarUtils.getYearEnd(firstId);
        long end = CalendarUtils.getYearStart(timeProvider.getCurrentTimeMillis());

        backfillType(db, AggregationType.DAILY, begin, end);
        backfillType(db, AggregationType.WEEKLY, begin, end);
        backfillType(db, AggregationType.MONTHLY, begin, end);
    }

    /**
     * Updates the group status first, then saves each key; && stops at the first failure.
     */
    private static boolean persistGroupClusters(final SQLiteDatabase db, final Pair<Long, Long> timeRange, final AggregationGroup group, final List<AggregationKey> keys) {
        return AggregationDao.updateGroupStatus(db, timeRange, group) && allClustersValid(db, keys);
    }

    private static boolean allClustersValid(final SQLiteDatabase db, final List<AggregationKey> keys) {
        // Stops at the first failed save; an empty list counts as success.
        for (final AggregationKey key : keys)
            if (!AggregationDao.saveMetric(db, key))
                return false;
        return true;
    }

    private boolean updateGroupWindow(final SQLiteDatabase db, final Pair<Long, Long> timeRange, final AggregationGroup group) {
        // Groups without a window pass straight through, keeping the caller's chain going.
        if (group.requiresWindow()) {
            final long currentTime = timeProvider.getCurrentTimeMillis();
            final long currentStartOfDay = CalendarUtils.getStartOfDay(currentTime);

            // Current day, week or month, depending on the group's type
            Pair<Long, Long> currentWindow;
            switch (group.mAggregationType) {
                case DAILY:
                    // 86400000 ms is one day, so the window is today from its start of day.
                    currentWindow = new Pair<>(currentStartOfDay, 86400000L + currentStartOfDay);
                    break;
                case WEEKLY:
                    final long startOfWeek = CalendarUtils.getStartOfWeek(currentTime);
                    currentWindow = new Pair<>(startOfWeek, 604800000L + startOfWeek);
                    break;
                case MONTHLY:
                    currentWindow = new Pair<>(
                            CalendarUtils.getMonthBoundary(currentStartOfDay, true),
                            CalendarUtils.getMonthBoundary(currentStartOfDay, false)
                    );
                    break;
                default:
                    // Any other aggregation type throws out of isRunning.
                    throw new IllegalStateException(decodeString(64, (char) 0, 60).intern());
            }

            // Intersects the group's range with the current window: the later start and the
            // earlier end. A non-overlapping pair is passed on unchanged.
            final long windowStart = timeRange.first > currentWindow.first ? timeRange.first : currentWindow.first;
            final long windowEnd = timeRange.second < currentWindow.second ? timeRange.second : currentWindow.second;
            // Rows still PENDING inside the intersection move to COMPLETE.
            return AggregationDao.updateStatusTransition(db, new Pair<>(windowStart, windowEnd), group, AggregationStatus.PENDING, AggregationStatus.COMPLETE);
        } else
            return true;
    }

    private static boolean checkGroupStatus(final SQLiteDatabase db, final Pair<Long, Long> timeRange, final AggregationGroup group) {
        // Runs last in the chain and moves remaining PENDING rows in the whole range to FAILED.
        return AggregationDao.updateStatusTransition(db, timeRange, group, AggregationStatus.PENDING, AggregationStatus.FAILED);
    }

    private static void backfillType(SQLiteDatabase db, final AggregationType type, final long startTime, final long endTime) {
        logger.fine(decodeString(64, (char) 0, 530).intern(), type, startTime, endTime);

        List<AggregationGroup> groups = groupsOfType(type);
        // Existing keys for this type; a null result is treated as an empty set.
        Set<String> missingQuarters = AggregationDao.getDistinctKeys(db, type);
        missingQuarters = missingQuarters != null ? missingQuarters : Collections.emptySet();

        // Year numbers; the loop covers the years from the start year up to, but not including,
        // the end year.
        int startQuarter = CalendarUtils.getYear(startTime);
        int endQuarter = CalendarUtils.getYear(endTime);
        for (AggregationGroup group : groups) {
            for (int quarter = startQuarter; quarter < endQuarter; quarter++) {
                // The key checked is built from group.mValue and the loop year.
                if (!missingQuarters.contains(group.mValue + quarter)) {
                    try {
                        // The first year whose key is absent triggers aggregation over the whole
                        // span, and the break keeps each group to at most one call. A failure is
                        // logged and the next group still runs.
                        aggregateGroup(db, group, startTime, endTime);
                        break;
                    } catch (IllegalStateException e) {
                        logger.error(e, e.getMessage());
                        break;
                    }
                }
            }
        }
    }

    private static void aggregateGroup(SQLiteDatabase db, AggregationGroup aggregationGroup, long startTime, long endTime) throws IllegalStateException {
        if (AggregationType.WEEKLY.equals(aggregationGroup.mAggregationType)) {
            // Weekly groups start at the value getEndOfWeek returns for the start time.
            startTime = CalendarUtils.getEndOfWeek(startTime);
        }
        try {
            // All periods share one transaction. An exception skips setTransactionSuccessful, and
            // the finally block ends the transaction, discarding every row inserted for this
            // group.
            db.beginTransaction();
            long time = startTime;
            // For daily with a start of 0 and an end of 3 days, rows cover [0,1d), [1d,2d) and
            // [2d,3d). An unaligned end lets the last period run past endTime.
            while (time < endTime) {
                long nextTime;
                switch (aggregationGroup.mAggregationType) {
                    case DAILY:
                        nextTime = time + 86400000L;
                        break;
                    case WEEKLY:
                        nextTime = time + 604800000L;
                        break;
                    case MONTHLY:
                        nextTime = CalendarUtils.getNextMonth(time);
                        break;
                    default:
                        throw new IllegalStateException(decodeString(60, '\u41d0', 0).intern());
                }
                for (AggregationMetric metric : metricsOfGroup(aggregationGroup)) {
                    AggregationEntry aggregationEntry;
                    // Every backfilled row starts as PENDING, ready for the status transitions in
                    // isRunning.
                    AggregationStatus status = AggregationStatus.PENDING;
                    // metricsOfGroup only yields metrics of this group, so this type matches the
                    // outer switch.
                    switch (metric.mAggregationGroup.mAggregationType) {
                        case DAILY:
                            aggregationEntry = new AggregationRecord(metric, metric.mAggregationGroup, status, time, nextTime);
                            break;
                        case WEEKLY:
                            aggregationEntry = new DailyAggregation(metric, metric.mAggregationGroup, status, time, nextTime);
                            break;
                        case MONTHLY:
                            aggregationEntry = new MonthlyAggregation(metric, metric.mAggregationGroup, status, time, nextTime);
                            break;
                        default:
                            throw new IllegalStateException(decodeString(64, '\u784e', 0).intern());
                    }
                    final long id = AggregationDao.insertMetricRow(db, aggregationGroup.mAggregationType, aggregationEntry);
                    // An id of -1 is treated as a failed insert; the exception rolls back the
                    // whole group.
                    if (id == -1) {
                        throw new IllegalStateException(
                                String.format(
                                        Locale.ENGLISH,
                                        decodeString(84, '\u749d', 594).intern(),
                                        metric.name(), aggregationGroup.name(), time, nextTime)
                        );
                    }
                }
                // Advancing to nextTime makes periods contiguous with no gaps or overlap.
                time = nextTime;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static List<AggregationGroup> groupsOfType(final AggregationType type) {
        // Keeps enum declaration order.
        final List<AggregationGroup> data = new ArrayList<>();
        for (final AggregationGroup group : AggregationGroup.values())
            if (group.mAggregationType.equals(type))
                data.add(group);
        return data;
    }

    private static List<AggregationMetric> metricsOfGroup(final AggregationGroup group) {
        // Keeps enum declaration order; an empty result inserts nothing for that period.
        final List<AggregationMetric> data = new ArrayList<>();
        for (final AggregationMetric metric : AggregationMetric.values())
            if (metric.mAggregationGroup.equals(group))
                data.add(metric);
        return data;
    }

    /**
     * No initializers here, so the values set by the earlier static block are not overwritten.
     */
    private static long xorKey;
    private static char[] xorChars;

    // Decodes a slice of the encoded character table
    private static String decodeString(int count, char key, int part) {
        // Output character i is the table character at part + i XORed with i * xorKey and with
        // key, cut to 16 bits; count characters are read from part onward.
        final char[] res = new char[count];
        for (int i = 0; i < count; i++)
            res[i] = (char) (xorChars[part + i] ^ ((long) i * xorKey) ^ (long) key);
        return new String(res);
    }

    /**
     * Sets xorKey and fills a 678-character table by reading the literal's ISO-8859-1 bytes as
     * big-endian chars. Any throwable is rethrown unchecked, so class initialization fails.
     */
    static void initKeys() {
        try {
            xorKey = -4904246861601614790L;
            final char[] chs = new char[678];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chs, 0, 678);
            xorChars = chs;
        } catch (final Throwable throwable) {
            // Declaring a RuntimeException return lets this line use throw; rethrow itself never
            // returns.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged without a
        // throws clause.
        throw (T) thrown;
    }
}

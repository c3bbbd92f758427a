/*
 * Serves cached statistics from a SQLite table, and recomputes them when the cached row has
 * expired. getStats reads the newest row for a type and compares its age with the type's interval
 * from StatsMetricMapper. If the row is missing or too old, computeAndStore loads a value through
 * AggregationDao, writes a new row, and the row is read again. flush only asks StatsStore to
 * create the table. Both paths rely on the shared Clock for the current time.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StatsRepository implements StatsProvider {
    private static int counterA = 0;

    private static int counterB = 1;

    private static long xorKey;

    static {
        initKey();
        int i = counterA + 95;
        counterB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private static final JedAILogger logger = JedAILogger.getLogger(StatsRepository.class);

    private final int maxAgeDays = 14;

    /**
     * Supplies the database for each call. openDatabase may return null, and getStats handles that
     * case by returning null.
     */
    private final CoreDatabaseHelper databaseHelper;

    /**
     * The same clock drives both the freshness check and the timestamps written on new rows.
     */
    private final Clock timeSource;

    @Inject
    public StatsRepository(CoreDatabaseHelper databaseHelper, Clock timeSource) {
        this.databaseHelper = databaseHelper;
        this.timeSource = timeSource;
    }

    /**
     * Returns the cached row if it is still fresh. Otherwise it recomputes and returns the new
     * row, and if recomputing fails it falls back to the stale row or null.
     */
    @Override
    public final Stats getStats(Stats.Type type) {
        int i = counterB + 69;
        counterA = i % 128;
        SQLiteDatabase database = this.databaseHelper.openDatabase();
        if (i % 2 != 0) {
            int zero = 61 / 0;
        }
        if (database == null) {
            int type3 = counterA + 29;
            counterB = type3 % 128;
            logger.warning(decodeString("").intern());
            if (type3 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return null;
        }
        Stats stats = StatsStore.findStats(database, type.getValue());
        // This is the maximum age in milliseconds. For example, with an interval of 3600000, a row
        // written at 10:00 is still served at 10:30, because its age of 1800000 is at most
        // 3600000.
        long timeInterval = StatsMetricMapper.getStatsGroup(type).mTimeInterval;
        if (stats != null) {
            int i3 = counterA + 39;
            counterB = i3 % 128;
            // Cached value is still fresh enough
            if (timeSource.getCurrentTimeMillis() - stats.getTimestamp() <= timeInterval) {
                return stats;
            }
        }
        // This runs when no row exists or the row is older than the interval.
        if (computeAndStore(database, type)) {
            int i4 = counterA + 23;
            counterB = i4 % 128;
            // Reading the row back returns exactly what was stored, including its timestamps.
            stats = StatsStore.findStats(database, type.getValue());
            int i6 = counterA + 99;
            counterB = i6 % 128;
        }
        // If computeAndStore returned false, this is the expired row, or null if there never was
        // one.
        return stats;
    }

    @Override
    public final void flush() {
        int i = counterB + 25;
        counterA = i % 128;
        boolean created = StatsStore.createTable(this.databaseHelper.openDatabase());
        if (i % 2 != 0) {
            int zero = 80 / 0;
        }
        if (!created) {
            logger.warning(decodeString("").intern());
        }
        int i4 = counterA + 25;
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int zero = 69 / 0;
        }
    }

    /**
     * Picks the start of the query window from the type, loads one value, and writes it as a new
     * row. Returns false when nothing was loaded or the insert failed.
     */
    private boolean computeAndStore(SQLiteDatabase database, Stats.Type type) {
        StatValue statValue;
        int i2 = counterB + 25;
        counterA = i2 % 128;
        // This is midnight of the current day. The day-based windows below are measured from this
        // point.
        long dayStart = CalendarUtils.getStartOfDay(this.timeSource.getCurrentTimeMillis());
        int weekIndex = CalendarUtils.getWeekIndex(dayStart);
        boolean isActive = StatsMetricMapper.getAggregationMetric(type).mAggregationGroup.isActive();
        switch (type) {
            case DRIVING_TIME_TODAY:
            case DRIVING_DISTANCE_TODAY:
            case DRIVING_EVENTS_COUNT_TODAY:
                statValue = AggregationDao.loadStat(database, type, dayStart, isActive);
                break;
            case DRIVING_TIME_LAST_7_DAYS:
            case DRIVING_DISTANCE_LAST_7_DAYS:
            case DRIVING_EVENTS_COUNT_LAST_7_DAYS:
                // 604800000 ms is 7 days, so the window starts at midnight seven days before
                // today.
                statValue = AggregationDao.loadStat(database, type, dayStart - 604800000L, isActive);
                break;
            case DRIVING_TIME_OVERALL:
            case DRIVING_DISTANCE_OVERALL:
            case DRIVING_EVENTS_COUNT_OVERALL:
            case FLIGHTS_DOMESTIC_TOTAL_OVERALL:
            case FLIGHTS_INTERNATIONAL_TOTAL_OVERALL:
                // Unlike the other cases, this one passes a week index minus 14 rather than a
                // millisecond timestamp.
                statValue = AggregationDao.loadStat(database, type, weekIndex - 14, isActive);
                break;
            case DRIVING_AVG_SPEED_TODAY:
                // The average-speed types use loadLatestStat instead of loadStat.
                statValue = AggregationDao.loadLatestStat(database, type, dayStart, isActive);
                break;
            case DRIVING_AVG_SPEED_LAST_7_DAYS:
                statValue = AggregationDao.loadLatestStat(database, type, dayStart - 604800000L, isActive);
                int i4 = counterB + 55;
                counterA = i4 % 128;
                break;
            case DRIVING_AVG_SPEED_OVERALL:
            case FLIGHTS_DOMESTIC_AVG_MONTHLY:
            case FLIGHTS_INTERNATIONAL_AVG_MONTHLY:
            case SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK:
                // A start of 0 covers all stored data.
                statValue = AggregationDao.loadLatestStat(database, type, 0L, isActive);
                break;
            default:
                throw new IllegalStateException(decodeString("").intern());
        }
        // No value to store means the cached row is left as it is, and getStats falls back to it.
        if (statValue == null) {
            logger.warning(decodeString("").intern(), type);
            return false;
        }
        long currentTimeMillis = this.timeSource.getCurrentTimeMillis();
        // Local time is the UTC milliseconds plus the zone offset. For example, at 0 with an
        // offset of 3600000 the local time is 3600000.
        long timeZoneOffset = currentTimeMillis + this.timeSource.getTimeZoneOffset();
        boolean stored;
        // The data type decides which StatsRecord field holds the value. The other fields get
        // empty strings or zero.
        switch (StatsMetricMapper.getDataType(type)) {
            case STRING:
                stored = insertStringRecord(database, type.getValue(), currentTimeMillis, timeZoneOffset, statValue.label);
                break;
            case DECIMAL:
                stored = insertDecimalRecord(database, type.getValue(), currentTimeMillis, timeZoneOffset, statValue.value);
                break;
            case INTEGER:
                stored = insertIntegerRecord(database, type.getValue(), currentTimeMillis, timeZoneOffset, statValue.timestamp);
                int i5 = counterB + 125;
                counterA = i5 % 128;
                break;
            default:
                throw new IllegalStateException(decodeString("").intern());
        }
        return stored;
    }

    /**
     * The three insert helpers wrap the value in a StatsRecord. A result of -1 from insertStats is
     * treated as failure.
     */
    private static boolean insertStringRecord(SQLiteDatabase database, String str, long j, long j2, String str2) {
        if (StatsStore.insertStats(database, new StatsRecord(str, j, j2, "", "", str2, 0.0d, 0L)) != -1L) {
            int i = counterB + 45;
            counterA = i % 128;
            return i % 2 == 0;
        }
        int i2 = counterA + 103;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return false;
    }

    private static boolean insertDecimalRecord(SQLiteDatabase database, String str, long j, long j2, double d) {
        if (StatsStore.insertStats(database, new StatsRecord(str, j, j2, "", "", "", d, 0L)) == -1L) {
            return false;
        }
        int i = counterB + 15;
        counterA = i % 128;
        int i3 = counterB + 77;
        counterA = i3 % 128;
        if (i3 % 2 == 0) {
            return true;
        }
        int i4 = 6 / 0;
        return true;
    }

    private static boolean insertIntegerRecord(SQLiteDatabase database, String str, long j, long j2, long j3) {
        if (StatsStore.insertStats(database, new StatsRecord(str, j, j2, "", "", "", 0.0d, j3)) != -1L) {
            int i = counterA + 99;
            counterB = i % 128;
            return true;
        }
        int i2 = counterB + 47;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            int zero = 56 / 0;
        }
        return false;
    }

    // Decodes an obfuscated string: the first char is the per-string key, the rest is XOR-encoded.
    private static String decodeString(String str) {
        int i2 = counterB + 123;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        char[] chars = null;
        if (str != null) {
            chars = str.toCharArray();
            int i3 = counterA + 11;
            counterB = i3 % 128;
        }
        char key = chars[0];
        // The output is one char shorter than the input, because the first char is the key.
        char[] decoded = new char[chars.length - 1];
        for (int index = 1; index < chars.length; index++) {
            // Casting to char keeps only the low 16 bits of the combined XOR.
            decoded[index - 1] = (char) (int) (chars[index] ^ index * key ^ xorKey);
        }
        return new String(decoded);
    }

    /**
     * Sets the key that decodeString uses. The static initializer calls this before any string is
     * decoded.
     */
    static void initKey() {
        xorKey = -2302481437538990338L;
    }
}

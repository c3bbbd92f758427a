/*
 * Reads and writes aggregated metric rows in SQLite tables, where each AggregationType supplies
 * its table name and each AggregationGroup or AggregationMetric leads to its type. Column names,
 * SQL text and log messages come from decrypt(), which reads slices of a char table that the
 * static initializer loads before any method runs. Loaders turn cursor rows into AggregationKey
 * lists, queryStat fills one StatValue, and the update and save methods run parameterized execSQL
 * statements. getTimeRange turns the first and last matching rows into a millisecond range, using
 * readTimeKey, readWeekStart or readBoundary according to the group's type. Every public method
 * checks for a null database first, logs a warning and returns null, false or -1.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.common.JedAIWeekData;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.metrics.aggregation.AggregationGroup;
import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;
import com.fenronor.jedai.core.metrics.aggregation.AggregationStatus;
import com.fenronor.jedai.core.metrics.aggregation.AggregationType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only static members, so every method needs an open SQLiteDatabase from the caller and
 * never keeps it.
 */
public class AggregationDao
{

   /* Encoded string table and its key, used by decrypt() */
   private static char[] stringTable;
   /**
    * XOR key shared by every decrypt() call, set together with the table in loadStringTable().
    */
   private static long stringKey;

   private static final JedAILogger logger;

   /**
    * The table is loaded before the logger is made; if loading throws, class initialization fails
    * and no method of this class can be used.
    */
   static
   {
      loadStringTable();
      logger = JedAILogger.getLogger(AggregationDao.class);
   }
   
   
   /**
    * Inserts one row built by the source into the type's table and returns the new row id, or -1
    * when there is no database or the insert fails.
    */
   public static long insertMetricRow(SQLiteDatabase sqLiteDatabase, 
           AggregationType forType, ContentValuesSource source) 
   {
      if (sqLiteDatabase == null)
      {
         logger.warning(decrypt(32, '\u13dc', 0).intern());
         return -1L;
      }
      
      ContentValues values = source.toContentValues();
      // SQLiteDatabase.insert returns -1 on error, so any result below 1 is logged as a failed
      // insert but still handed back unchanged.
      long ret = sqLiteDatabase.insert(forType.mTableName, null, values);
      if (ret < 1L)
      {
         logger.warning(decrypt(45, '\0', 32).intern());
      }
      
      return ret;
   }
   
   
   /**
    * Collects the value of the single projected column from each row of the grouped, ordered
    * query. Returns null both for a null database and for a query with no rows, never an empty
    * set.
    */
   public static Set<String> getDistinctKeys(SQLiteDatabase sqLiteDatabase, AggregationType forType)
   {
      if (sqLiteDatabase == null)
      {
         logger.warning(decrypt(30, '\u8eb4', 77).intern());
         return null;
      }
      
      Set<String> ret = new HashSet<>();

      String tableName = forType.mTableName;
      String selection = null;
      String groupBy = decrypt(22, '\0', 131).intern();
      String having = null;
      String orderBy = decrypt(4, '\ud7e0', 153).intern();
      
      // Only one column is read, so cursor.getString(0) below always refers to it.
      String[] columns = new String[] /* Projection */
      { 
         decrypt(24, '\0', 107).intern()
      };

      try (Cursor cursor = sqLiteDatabase.query(tableName, columns, 
              selection, null, groupBy, having, orderBy))
      {
         // moveToFirst positions the cursor on the first row, which lets the do-while read it
         // before advancing.
         if (cursor == null || !cursor.moveToFirst())
         {
            logger.warning(decrypt(17, '\0', 157).intern());
            return null;
         }
         
         do
         {
            ret.add(cursor.getString(0));
         } while (cursor.moveToNext());
      }    
      
      return ret;
   }
   
   
   /**
    * Runs one raw query over the time range and expands every row into four keys: COUNT, AVERAGE,
    * THRESHOLD and TOTAL, in that order. For example three rows yield twelve keys. A null cursor
    * is logged as an error and gives an empty list.
    */
   public static List<AggregationKey> loadMetrics(
           SQLiteDatabase sqLiteDatabase, Pair<Long, Long> timeRange)
   {  
      
      if (sqLiteDatabase == null)
      {
         logger.warning(decrypt(38, '\0', 174).intern());
         return null;
      }
      
      String sql = decrypt(703, '\0', 212).intern();
      Long first = timeRange.first;
      Long second = timeRange.second;
      // The query has four placeholders, bound to the range start once and the range end three
      // times, in this order.
      String selectionArgs[] = new String[]
      {
         String.valueOf(first),
         String.valueOf(second),
         String.valueOf(second),
         String.valueOf(second)
      };
      
      try (Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs))
      {
         List<AggregationKey> ret = new ArrayList<>();

         if (cursor == null)
         {
            logger.error(decrypt(42, '\0', 915).intern());
         }
         else
         {
            while (cursor.moveToNext())
            {
               // These columns are read as strings and parsed with Integer.valueOf, so a
               // non-numeric or null value throws NumberFormatException.
               int timeKey = Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                       decrypt(4, '\ud7e0', 153).intern())));
               int timeKeyHour = Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                       decrypt(5, '\u1177', 957).intern())));
               int timeKeyMinute = Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                       decrypt(3, '\ub842', 962).intern())));
               int timeWeek = Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                       decrypt(7, '\0', 965).intern())));
               // Count and total are read as longs and average and threshold as doubles, which
               // decides which constructor slot each one fills below.
               Long countValue = cursor.getLong(cursor.getColumnIndex(decrypt(11, '\uf791', 972).intern()));
               Double averageValue = cursor.getDouble(cursor.getColumnIndex(decrypt(15, '\u0d27', 983).intern()));
               Double thresholdValue = cursor.getDouble(cursor.getColumnIndex(decrypt(15, '\0', 998).intern()));
               Long totalValue = cursor.getLong(cursor.getColumnIndex(decrypt(13, '\ucd42', 1013).intern()));

               // Long-valued metrics go in the last constructor argument with null for the double,
               // and double-valued ones the other way round; the fourth argument is always 0 here.
               ret.add(new AggregationKey(AggregationMetric.COUNT, timeKey, timeKeyHour, 0, 
                       timeKeyMinute, timeWeek, null, countValue));
               ret.add(new AggregationKey(AggregationMetric.AVERAGE, timeKey, timeKeyHour, 0, 
                       timeKeyMinute, timeWeek, averageValue, null));
               ret.add(new AggregationKey(AggregationMetric.THRESHOLD, timeKey, timeKeyHour, 0, 
                       timeKeyMinute, timeWeek, thresholdValue, null));
               ret.add(new AggregationKey(AggregationMetric.TOTAL, timeKey, timeKeyHour, 0, 
                       timeKeyMinute, timeWeek, null, totalValue));
            }
         }
                                                                                                     
         return ret;
      }
   }

   
   /**
    * Runs two separate raw queries over the same arguments and concatenates their results,
    * first-query keys before second-query keys. Returns null only when the database is null.
    */
   public static List<AggregationKey> loadAllMetrics(
           SQLiteDatabase sqLiteDatabase, Pair<Long, Long> timeRange)
   {
      if (sqLiteDatabase == null)
      {
         logger.warning(decrypt(38, '\0', 174).intern());
         return null;
      }
      
      String sqlCounts = decrypt(395, '\u5ea8', 1026).intern();
      String sqlOthers = decrypt(395, '\uc1a3', 1421).intern();
      
      // Same binding order as loadMetrics: range start, then range end three times.
      String[] selectionArgs = new String[] /* Selection args*/
      {
         String.valueOf(timeRange.first),
         String.valueOf(timeRange.second),
         String.valueOf(timeRange.second),
         String.valueOf(timeRange.second)
      };
      
      // Keys from the first query are tagged with AggregationMetric.MIN and those from the second
      // with MAX by queryMetrics.
      List<AggregationKey> countList = 
              queryMetrics(sqLiteDatabase, AggregationMetric.MIN, sqlCounts, selectionArgs);
      
      List<AggregationKey> otherList = 
              queryMetrics(sqLiteDatabase, AggregationMetric.MAX, sqlOthers, selectionArgs);
      
      // Merge both result lists.
      List<AggregationKey> ret = new ArrayList<>();
      ret.addAll(countList);
      ret.addAll(otherList);
      
      return ret;
   }

   
   /**
    * Shared by loadAllMetrics for both queries; reads three columns per row and builds a key
    * tagged with the given metric. A null cursor is logged at info level and gives an empty list.
    */
   private static List<AggregationKey> queryMetrics(
           SQLiteDatabase sqLiteDatabase, //
           AggregationMetric as, //
           String sql, //
           String[] selectionArgs)
   {
      try (Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs))
      {
         List<AggregationKey> ret = new ArrayList<>();

         if (cursor == null)
         {
            logger.info(decrypt(51, '\0', 1816).intern());
         }
         else
         {
            while (cursor.moveToNext())
            {
               int timeBegin = cursor.getInt(cursor.getColumnIndex(decrypt(4, '\u2d4e', 1867).intern()));
               int timeEnd = cursor.getInt(cursor.getColumnIndex(decrypt(5, '\0', 1871).intern()));
               Long value = cursor.getLong(cursor.getColumnIndex(decrypt(5, '\u5bf1', 1876).intern()));
               // Begin and end fill the second and third constructor slots, the value the last;
               // the remaining numeric slots are 0 and the double is null.
               ret.add(new AggregationKey(as, timeBegin, timeEnd, 0, 0, 0, null, value));
            }
         }

         return ret;
      }
   }
   
   
   /**
    * Loads per-row totals tagged WEEKEND for the range, filtered by the calendar's weekend bounds,
    * a window length in seconds and a minimum count.
    */
   public static List<AggregationKey> loadWeekendMetrics(
           SQLiteDatabase sqLiteDatabase, Pair<Long, Long> timeRange, 
           long windowSeconds, long weekdaysMinCount) 
   {
      if (sqLiteDatabase == null) 
      {
         logger.warning(decrypt(38, '\0', 174).intern());
         return null;
      }

      String sql = decrypt(3801, '\0', 1881).intern();
      
      // Unlike the other range queries, the range end is bound before the range start; the weekend
      // begin and end come from the JedAIWeekData singleton at call time.
      String[] selectionArgs = new String[] /* Selection args */
      {
         String.valueOf(timeRange.second),
         String.valueOf(timeRange.first),
         String.valueOf(JedAIWeekData.getInstance().getCalendarWeekendBegin()),
         String.valueOf(JedAIWeekData.getInstance().getCalendarWeekendEnd()),
         String.valueOf(windowSeconds),
         String.valueOf(weekdaysMinCount)
      };
      
      try (Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs)) 
      {
         List<AggregationKey> ret = new ArrayList<>();

         if (cursor == null) 
         {
            logger.info(decrypt(43, '\u7785', 5682).intern());
         } 
         else
         {
            while (cursor.moveToNext()) 
            {
               int timeBegin = cursor.getInt(cursor.getColumnIndex(decrypt(9, '\u1d13', 5725).intern()));
               int timeEnd = cursor.getInt(cursor.getColumnIndex(decrypt(6, '\ue1a1', 5734).intern()));
               Long total = cursor.getLong(cursor.getColumnIndex(decrypt(17, '\0', 5740).intern()));
               // The end value goes in the fourth constructor slot, not the third as in
               // queryMetrics, and the third is 0.
               ret.add(new AggregationKey(AggregationMetric.WEEKEND, timeBegin, 0, timeEnd, 0, 0, null, total));
            }
         }
         return ret;
      } 
   }
   
   
   /**
    * Looks up the stored value of a statistic for the day containing timeMillis, using the
    * non-latest query variant.
    */
   public static StatValue loadStat(//
           SQLiteDatabase sqLiteDatabase, //
           Stats.Type type, //
           long timeMillis, //
           boolean isWeekend)
   {
      return queryStat(sqLiteDatabase, type, timeMillis, isWeekend, false);
   }

   
   /**
    * Same lookup as loadStat but with the latest query variant selected in queryStat.
    */
   public static StatValue loadLatestStat(//
           SQLiteDatabase sqLiteDatabase, //
           Stats.Type type, //
           long timeMillis, //
           boolean isWeekend) 
   {
      return queryStat(sqLiteDatabase, type, timeMillis, isWeekend, true);
   }
   
   
   /**
    * Builds the SQL text from decoded pieces plus the metric's table name and data-type value,
    * then reads only the first row into a StatValue. Returns null for a null database, a null
    * cursor or an empty result; the empty-result case is also logged with the data type, column,
    * table and time.
    */
   private static StatValue queryStat(//
           SQLiteDatabase sqLiteDatabase, //
           Stats.Type type, //
           long timeMillis, //
           boolean isWeekend, //
           boolean latest)
   {
      // The chosen variant is spliced into both the SQL and the null-database warning, so both
      // reflect the latest flag.
      final String variant = (latest) 
              ? decrypt(3, '\0', 5757).intern() 
              : decrypt(3, '\u8b35', 5760).intern();
      if (sqLiteDatabase == null)
      {
         logger.warning(//
                 decrypt(12, '\0', 5763).intern() + variant + decrypt(23, '\0', 5775).intern());
         return null;
      }
      
      /* Retrieve metric type, table name, column name */
      AggregationMetric as = StatsMetricMapper.getAggregationMetric(type);
      String tableName = as.mAggregationGroup.mAggregationType.mTableName;
      DataType dataType = as.mDataType;
      String columnName = as.mValue;
      
      // The table name and data-type value are concatenated into the SQL, while the date and
      // column name are bound as arguments; the final fragment differs between weekend and weekday
      // lookups.
      final String query = 
              decrypt(7, '\0', 5798).intern() + variant + 
              decrypt(2, '\u9c4f', 5805).intern() + dataType.getValue() +
              decrypt(5, '\uc94d', 5807).intern() + decrypt(5, '\0', 5812).intern() +
              decrypt(6, '\0', 5817).intern() + tableName + decrypt(38, '\ud411', 5823).intern() +
              decrypt(15, '\0', isWeekend ? 5861 : 5876).intern();
      // The day is passed as the integer returned by CalendarUtils.toDateInt, not as milliseconds.
      String[] selectionArgs = { String.valueOf(CalendarUtils.toDateInt(timeMillis)), columnName };
      
      try (Cursor cursor = sqLiteDatabase.rawQuery(query, selectionArgs))
      {
         if (cursor != null && cursor.moveToFirst())
         {
            StatValue ret = new StatValue(type);
            // Exactly one field of the result is filled, chosen by the data type: label for
            // STRING, value for DECIMAL, timestamp for INTEGER; any other type returns a StatValue
            // with none set.
            switch (StatsMetricMapper.getDataType(ret.type))
            {
            case STRING:
               ret.label = cursor.getString(cursor
                       .getColumnIndex(StatValue.decodeString((byte) 53, 5, "").intern()));
               break;
            case DECIMAL:
               ret.value = cursor.getDouble(cursor
                       .getColumnIndex(StatValue.decodeString((byte) 53, 5, "").intern()));
               break;
            case INTEGER:
               ret.timestamp = cursor.getLong(cursor
                       .getColumnIndex(StatValue.decodeString((byte) 53, 5, "").intern()));
               break;
            default:
               break;
            }
            return ret;
         }

         logger.warning(decrypt(25, '\0', 5891).intern() + variant + decrypt(85, '\0', 5916).intern(),
                 dataType.getValue(), columnName, tableName, Long.valueOf(timeMillis));
      }

      return null;
   }
   
   
   /**
    * Runs one UPDATE on the group's table in which the COMPLETE status value is part of the SQL
    * text, bounded by the range's start and end converted to date integers. Returns false if
    * SQLite throws, true otherwise.
    */
   public static boolean updateGroupStatus(SQLiteDatabase sqLiteDatabase,  
           Pair<Long, Long> timeRange, AggregationGroup ofGroup)
   {
      if (sqLiteDatabase == null)
      {
         logger.warning(decrypt(36, '\0', 6001).intern());
         return false;
      }
      
      String tableName = ofGroup.mAggregationType.mTableName;
      
      String sql = 
              decrypt(7, '\0', 6037).intern() + tableName + 
              decrypt(14, '\u9c17', 6044).intern() + AggregationStatus.COMPLETE.mValue + 
              decrypt(113, '\uefc3', 6058).intern();
      
      // Both range ends are converted with toDateInt, so only their dates take part in the bounds.
      String[] selectionArgs = 
      {
         String.valueOf(CalendarUtils.toDateInt(timeRange.first.longValue())),
         String.valueOf(CalendarUtils.toDateInt(timeRange.second.longValue()))
      };
      
      try
      {
         sqLiteDatabase.execSQL(sql, selectionArgs);
      }
      catch (SQLException err)
      {
         logger.warning(decrypt(78, '\u8fb0', 6171).intern(), 
                 ofGroup.name(), timeRange.first, timeRange.second);
         return false;
      }
      
      return true;    
   }
   
   
   /**
    * Moves rows in the date range from one status to another in one UPDATE; returns false when
    * SQLite throws.
    */
   public static boolean updateStatusTransition(SQLiteDatabase sqLiteDatabase, 
           Pair<Long, Long> timeRange, AggregationGroup ofGroup, 
           AggregationStatus fromState, AggregationStatus toState)
   {
      if (sqLiteDatabase == null)
      {
         logger.warning(decrypt(38, '\u56d3', 6249).intern());
         return false;
      }
      
      String tableName = ofGroup.mAggregationType.mTableName;
      
      String sql = 
              decrypt(7, '\0', 6037).intern() + tableName + 
              decrypt(69, '\u9711', 6287).intern();
      
      // Bound in the order target status, current status, start date, end date, which the
      // statement's placeholders must follow.
      String[] selectionArgs = 
      {
         String.valueOf(toState.mValue),
         String.valueOf(fromState.mValue),
         String.valueOf(CalendarUtils.toDateInt(timeRange.first.longValue())),
         String.valueOf(CalendarUtils.toDateInt(timeRange.second.longValue()))
      };
      
      try
      {
         sqLiteDatabase.execSQL(sql, selectionArgs);
      }
      catch (SQLException err)
      {
         logger.warning(decrypt(78, '\u8fb0', 6171).intern(), 
                 ofGroup.name(), timeRange.first, timeRange.second);
         return false;
      }
      
      return true;    
         
   }

   
   /**
    * Saves an AggregationKey into the table of its aggregation type.
    * @param sqLiteDatabase
    * @param ar
    */
   public static boolean saveMetric(SQLiteDatabase sqLiteDatabase, AggregationKey ar)
   {
      // Log warning and return
      if (sqLiteDatabase == null) 
      {
         // With no database nothing is written and false is returned.
         logger.warning(decrypt(35, '\u407e', 6356).intern());
         return false;
      }
      
      // else...
      AggregationType aggregationType = ar.metric.mAggregationGroup.mAggregationType;
      // The table comes from the key's own metric through group and type, so a key is always
      // written to its type's table.
      String table = aggregationType.mTableName;

      String sql = null; // SQL query string
      String[] args = null; // Query arguments

      // Each type has its own statement and argument list: DAILY binds seven values ending with
      // min count and threshold, WEEKLY six ending with max count, MONTHLY six ending with min
      // count.
      switch (aggregationType)
      {
         case DAILY:
         {
            sql = 
               decrypt(7, '\0', 6037).intern() + table + decrypt(115, '\u8b8a', 6391).intern();
            // The third argument is always bound as null, and the metric's mValue comes fourth.
            args = new String[]
            {
               String.valueOf(ar.total), String.valueOf(ar.average), 
               null, ar.metric.mValue, String.valueOf(ar.windowSeconds), 
               String.valueOf(ar.minCount), String.valueOf(ar.threshold)
            };
            break;
         }
         case WEEKLY:
         {
            sql = 
               decrypt(7, '\0', 6037).intern() + table + decrypt(101, '\0', 6506).intern();
            args = new String[]
            {
               String.valueOf(ar.total), String.valueOf(ar.average), 
               null, ar.metric.mValue, 
               String.valueOf(ar.windowSeconds), String.valueOf(ar.maxCount)
            };
            break;
         }
         case MONTHLY:
         {
            sql = 
               decrypt(7, '\0', 6037).intern() + table + decrypt(102, '\uda03', 6607).intern();
            args = new String[]
            {
               String.valueOf(ar.total), String.valueOf(ar.average), 
               null, ar.metric.mValue, 
               String.valueOf(ar.windowSeconds), String.valueOf(ar.minCount)
            };
            break;
         }
         default:
            break;
      }

      // Save to DB...
      try
      {
         // Any SQLException is caught and logged with the metric name, and the method then returns
         // false.
         sqLiteDatabase.execSQL(sql, args);
      }
      catch (SQLException err)
      {
         logger.warning(decrypt(46, '\u270e', 6709).intern(), ar.metric.name());
         return false;
      }

      return true;
   }
   
   
   /**
    * Finds the first and last rows of the group's table that match the reference date, the group
    * value and a status filter, and turns them into a millisecond range. Returns null for a null
    * database or no matching rows.
    */
   public static Pair<Long, Long> getTimeRange(SQLiteDatabase sqLiteDatabase, 
           long refMillis, AggregationGroup ofGroup)
   {
      if (sqLiteDatabase == null)
      {
         logger.warning(decrypt(30, '\u8eb4', 77).intern());
         return null;
      }
      
      String tableName = ofGroup.mAggregationType.mTableName;
      String selection;
      
      // An active group's filter has both the COMPLETE and PENDING status values spliced into it;
      // an inactive group's filter has only COMPLETE.
      if (ofGroup.isActive())
      {
         selection = decrypt(58, '\0', 6755).intern() + AggregationStatus.COMPLETE.mValue + 
                 decrypt(4, '\uf4f4', 6813).intern() + decrypt(6, '\u7b4d', 6817).intern() + 
                 decrypt(4, '\u2f42', 6823).intern() + AggregationStatus.PENDING.mValue + 
                 decrypt(1, '\uf1b2', 6827).intern();
      }
      else
         selection = decrypt(56, '\0', 6828).intern() + AggregationStatus.COMPLETE.mValue;
      
      // Binds the reference date as a date integer and then the group's mValue.
      String[] selectionArgs = new String[]
      { 
         String.valueOf(CalendarUtils.toDateInt(refMillis)),
         ofGroup.mValue 
      };
      String groupBy = null;
      String having = null;
      // The ordering decides which rows moveToFirst and moveToLast reach, and so which rows set
      // the start and end.
      String orderBy = decrypt(8, '\ub9aa', 6884).intern();

      try (Cursor cursor = sqLiteDatabase.query(tableName, 
              null, selection, selectionArgs, groupBy, having, orderBy))
      {
         // An empty cursor is treated like a missing one, so the switch below always has at least
         // one row.
         if (cursor == null || cursor.getCount() == 0)
         {
            logger.warning(decrypt(57, '\0', 6892).intern());
            return null;
         }
         
         // An AggregationType other than the three handled ones leaves the range at (0, 0).
         long rangeStart = 0;
         long rangeEnd = 0;
         switch (ofGroup.mAggregationType) 
         {
         case DAILY:
            cursor.moveToFirst();
            rangeStart = 
               readTimeKey(cursor);
            cursor.moveToLast();
            // The end is exclusive of the last day: a last row at time T gives T + 86400000, one
            // day later.
            rangeEnd = 
               readTimeKey(cursor) + 86400000L;
            break;
            
         case WEEKLY:
            cursor.moveToFirst();
            rangeStart = 
               readWeekStart(cursor);
            cursor.moveToLast();
            // Adds one week to the last row's week start, so the end is exclusive of that week.
            rangeEnd = 
               readWeekStart(cursor) + 604800000L;
            break;
            
         case MONTHLY:
            cursor.moveToFirst();
            // The first row's month boundary with ofBegin true gives the start, and the last row's
            // with ofBegin false gives the end.
            rangeStart = 
               readBoundary(cursor, true);
            cursor.moveToLast();
            rangeEnd = 
               readBoundary(cursor, false);
            break;
            
         default: break;
         }
         
         return new Pair<>(rangeStart, rangeEnd);
      }
   }
   

   /**
    * Turns a stored week index into milliseconds from the reference date. Example: index 3 gives
    * REFERENCE_DATE_MILLIS + 3 * 604800000 = base + 1814400000; the long literal makes the product
    * long, so large indexes do not overflow int.
    */
   private static long readWeekStart(final Cursor cursor)
   {
      final long base = CalendarUtils.REFERENCE_DATE_MILLIS;
      final int toWeekEpoch = 
              cursor.getInt(cursor.getColumnIndex(decrypt(4, '\0', 6949).intern()));
      /* One week in milliseconds */
      return (base + toWeekEpoch * 604800000L);
   }

   /**
    * Reads date, hour and minute columns of the current row and lets CalendarUtils.dateToMillis
    * combine them.
    */
   private static long readTimeKey(final Cursor cursor)
   {
      final int date = cursor.getInt(cursor
              .getColumnIndex(decrypt(4, '\ud7e0', 153).intern()));
      final int hour = cursor.getInt(cursor
              .getColumnIndex(decrypt(5, '\u1177', 957).intern()));
      final int minute = cursor.getInt(cursor
              .getColumnIndex(decrypt(3, '\ub842', 962).intern()));
      return CalendarUtils.dateToMillis(date, hour, minute);
   }
   
   /**
    * Reads the same two columns readTimeKey reads for date and hour, here passed as year and
    * month, and returns the start or end of that month as CalendarUtils.getMonthBoundary gives it.
    */
   private static long readBoundary(final Cursor cursor, boolean ofBegin)
   {
      final int year = cursor.getInt(cursor
              .getColumnIndex(decrypt(4, '\ud7e0', 153).intern()));
      final int month = cursor.getInt(cursor
              .getColumnIndex(decrypt(5, '\u1177', 957).intern()));
      return CalendarUtils.getMonthBoundary(year, month, ofBegin);
   }


   /* Decodes a string of the given length from the string table */
   private static String decrypt(int length, char key, int offset)
   {
      // Each call builds a fresh array; callers intern the result, so equal decoded strings end up
      // as one shared instance.
      char[] chars = new char[length];
      for (int i = 0; i < length; i++)
      {
         // Each output char is the table char at offset + i XORed with i * stringKey and with key,
         // then cut to 16 bits by the cast. With key '\0' only the index-dependent term changes
         // the char. offset + length must not exceed the table length of 6953.
         chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ key);
      }
      return new String(chars);
   }

   /**
    * Sets the key and fills the table in one step; it runs from the static initializer, so both
    * are ready before any decrypt() call.
    */
   static void loadStringTable()
   {
      try
      {
         stringKey = 8214973325345279404L;
         char[] chars = new char[6953];
         ByteBuffer.wrap(""
                 .getBytes("")).asCharBuffer().get(chars, 0, 6953);
         stringTable = chars;
      }
      catch (Throwable thrown)
      {
         // Any failure is rethrown as is, which during class initialization surfaces as an
         // initialization error.
         throw sneakyThrow(thrown);
      }
   }

   /* Rethrows any throwable without wrapping it */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      // The unchecked cast to T lets a checked exception leave without a throws clause; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...), as nothing is
      // ever returned.
      throw (T) thrown;
   }

   
}

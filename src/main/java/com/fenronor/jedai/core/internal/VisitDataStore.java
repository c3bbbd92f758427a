/*
 * Rewrites stored visit points. It reads the distinct visit ids, loads each visit's rows as pairs
 * of doubles, packs them into one byte array written back to that visit's row, and finally runs
 * one SQL statement. All table, column and message strings come from decodeConstant, which depends
 * on initDecodeTable having first filled the static key and char table. The branch counters are
 * static and shared by every method.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public class VisitDataStore {
  private static int branchState = 1;
  private static long decodeKey;
  private static char[] encodedChars;
  private static final JedAILogger logger;
  private static int branchCounter;

  /**
   * Packs the points of every visit into a single blob column, then runs a final SQL statement.
   */
  public static void rewriteVisitData(SQLiteDatabase sQLiteDatabase) {
    ArrayList<Long> visitIds = queryVisitIds(sQLiteDatabase);
    // A null result (no cursor) and an empty id list both skip the loop, but the final SQL
    // statement still runs.
    if (visitIds == null || visitIds.isEmpty()) {
      logger.warning(decodeConstant(42, '\0', 0).intern());
    } else {
      Iterator<Long> it = visitIds.iterator();
      while (it.hasNext()) {
        int i = branchCounter + 41;
        branchState = i % 128;
        long longValue = it.next().longValue();
        ArrayList<Double> points = queryVisitPoints(longValue, sQLiteDatabase);
        if (i % 2 == 0) {
          Object[] objArr = null;
          int length = objArr.length;
        }
        // queryVisitPoints returns null when no cursor was obtained, and an empty list on query
        // failure or when there are no rows; both cases are logged and the visit's row is left
        // unchanged.
        if (points != null && !points.isEmpty()) {
          ContentValues contentValues = new ContentValues();
          // Each double takes 8 bytes, so the buffer holds points.size() << 3 bytes. A visit with
          // 3 rows gives 6 doubles and 48 bytes, written in row order.
          ByteBuffer allocate = ByteBuffer.allocate(points.size() << 3);
          Iterator<Double> it2 = points.iterator();
          while (it2.hasNext()) {
            int j = branchCounter + 63;
            branchState = j % 128;
            allocate.putDouble(it2.next().doubleValue());
            if (j % 2 == 0) {
              int crash = 41 / 0;
            }
          }
          contentValues.put(decodeConstant(7, '\uf9ce', 269).intern(), allocate.array());
          long update = sQLiteDatabase.update(decodeConstant(11, '\ufb40', 276).intern(), contentValues, decodeConstant(5, '\ub372', 287).intern(), new String[]{String.valueOf(longValue)});
          // update returns the number of rows changed; 0 means no row matched the visit id, which
          // is logged and not retried.
          if (update == 0L) {
            int j = branchState + 69;
            branchCounter = j % 128;
            if (j % 2 != 0) {
              String message = decodeConstant(49, '\uf800', 29889).intern();
              Object[] objArr = new Object[0];
              objArr[0] = longValue;
              logger.error(message, objArr);
            } else {
              logger.error(decodeConstant(51, '\uf800', 292).intern(), Long.valueOf(longValue));
            }
          }
          contentValues.clear();
        } else {
          logger.error(decodeConstant(51, '\0', 42).intern(), Long.valueOf(longValue));
        }
      }
    }
    // Runs whether or not any visit was rewritten.
    sQLiteDatabase.execSQL(decodeConstant(26, '\0', 93).intern());
  }

  static {
    initDecodeTable();
    logger = JedAILogger.getLogger(VisitDataStore.class);
    int i = branchState + 67;
    branchCounter = i % 128;
    if (i % 2 != 0) {
      Object[] objArr = null;
      int length = objArr.length;
    }
  }

  private static ArrayList<Long> queryVisitIds(SQLiteDatabase sQLiteDatabase) {
    ArrayList<Long> arrayList = new ArrayList<>();
    Cursor query = null;
    try {
      // Distinct query grouped by one column, with every column selected; that same column is then
      // read as a long for each row, giving one id per group.
      query = sQLiteDatabase.query(true, decodeConstant(5, '\0', 119).intern(), null, null, null, decodeConstant(10, '\0', 124).intern(), null, null, null);
      if (query == null) {
        int i = branchState + 123;
        branchCounter = i % 128;
        if (i % 2 != 0) {
          logger.error(decodeConstant(66, '\u8175', 3223).intern());
        } else {
          logger.error(decodeConstant(62, '\u8175', 134).intern());
        }
        // Null here means no cursor was obtained, which differs from an empty list meaning no
        // rows.
        return null;
      }
      while (query.moveToNext()) {
        arrayList.add(query.getLong(query.getColumnIndex(decodeConstant(10, '\0', 124).intern())));
      }
    } catch (Exception e) {
      try {
        logger.error(e, decodeConstant(44, '\0', 196).intern());
      } catch (Throwable th) {
        if (query != null) {
          query.close();
        }
        throw th;
      }
      // On a read error the cursor is closed and the ids gathered so far are returned, so the
      // caller may process a partial list.
      if (query == null) {
        return arrayList;
      }
      query.close();
      int i = branchCounter + 95;
      branchState = i % 128;
      return arrayList;
    } catch (Throwable th) {
      if (query != null) {
        query.close();
      }
      throw th;
    }
    int i = branchCounter + 7;
    branchState = i % 128;
    query.close();
    if (i % 2 == 0) {
      ((VisitDataStore) null).hashCode();
    }
    int j = branchState + 31;
    branchCounter = j % 128;
    return arrayList;
  }

  private static ArrayList<Double> queryVisitPoints(long visitId, SQLiteDatabase sQLiteDatabase) {
    ArrayList<Double> arrayList = new ArrayList<>();
    Cursor cursor;
    try {
      // Selects two columns from the rows matching the visit id, in the same table that
      // queryVisitIds reads.
      cursor = sQLiteDatabase.query(decodeConstant(5, '\0', 119).intern(), new String[]{decodeConstant(8, '\u2d8f', 240).intern(), decodeConstant(9, '\0', 248).intern()}, decodeConstant(12, '\ude56', 257).intern(), new String[]{String.valueOf(visitId)}, null, null, null);
    } catch (Exception e) {
      logger.error(e, decodeConstant(44, '\0', 196).intern());
      return arrayList;
    }
    if (cursor == null) {
      int i = branchCounter + 105;
      branchState = i % 128;
      if (i % 2 == 0) {
        ((VisitDataStore) null).hashCode();
      }
      return null;
    }
    try {
      while (cursor.moveToNext()) {
        int i = branchCounter + 49;
        branchState = i % 128;
        // Each row adds its two values in a fixed order, so a fully read row contributes one pair
        // at consecutive indexes.
        arrayList.add(cursor.getDouble(cursor.getColumnIndexOrThrow(decodeConstant(8, '\u2d8f', 240).intern())));
        arrayList.add(cursor.getDouble(cursor.getColumnIndexOrThrow(decodeConstant(9, '\0', 248).intern())));
      }
    } catch (Exception e) {
      try {
        logger.error(e, decodeConstant(44, '\0', 196).intern());
      } catch (Throwable th) {
        cursor.close();
        throw th;
      }
      cursor.close();
      return arrayList;
    } catch (Throwable th) {
      cursor.close();
      throw th;
    }
    cursor.close();
    int i = branchState + 83;
    branchCounter = i % 128;
    return arrayList;
  }

  /**
   * Builds a string of length chars from encodedChars starting at offset, XORing char k with k *
   * decodeKey and with mask. Callers pass the same triple for the same name, e.g. (5, 0, 119) in
   * both queries.
   */
  private static String decodeConstant(int length, char mask, int offset) {
    int i = branchState + 3;
    branchCounter = i % 128;
    char[] cArr = new char[length];
    int j = branchCounter + 111;
    branchState = j % 128;
    for (int k = 0; k < length; k++) {
      cArr[k] = (char) (encodedChars[offset + k] ^ k * decodeKey ^ mask);
    }
    return new String(cArr);
  }

  static void initDecodeTable() {
    decodeKey = 2455728788936998582L;
    encodedChars = new char[]{};
  }
}

/*
 * Builds one SQL statement from decoded text pieces and category names looked up in
 * JedAITypesToJedAICategoriesMapping, then runs it on the given database. decodeString rebuilds
 * each piece from an integer seed plus a table walked backwards. Both methods rewrite the shared
 * counter and state fields, so the order of calls changes their values.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping;

public final class CategoryMappingWriter {

  public static void insertMappings(final SQLiteDatabase database) {
    // Concatenation runs left to right, so the pieces appear in the statement in this order. A key
    // missing from the map makes get return null, which Java appends as the text null.
    final String query = decodeString(-505445175, (short) -60, -2144813842, 51, (byte) 0).intern()
        + JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.get(decodeString(-505445089, (short) -42, -2144813818, -29, (byte) 0).intern())
        + decodeString(-505445083, (short) 54, -2144813888, -18, (byte) 0).intern()
        + decodeString(-505445066, (short) 40, -2144813818, -29, (byte) 0).intern()
        + decodeString(-505445060, (short) -40, -2144813888, -28, (byte) 0).intern()
        + JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.get(decodeString(-505445066, (short) 40, -2144813818, -29, (byte) 0).intern())
        + decodeString(-505445053, (short) 1, -2144813888, -28, (byte) 0).intern()
        + decodeString(-505445046, (short) 107, -2144813816, -31, (byte) 0).intern()
        + decodeString(-505445042, (short) -71, -2144813888, 13, (byte) 0).intern()
        + decodeString(-505445089, (short) -42, -2144813818, -29, (byte) 0).intern()
        + decodeString(-505445060, (short) -40, -2144813888, -28, (byte) 0).intern()
        + decodeString(-505445089, (short) -42, -2144813818, -29, (byte) 0).intern()
        + decodeString(-505445083, (short) 54, -2144813888, -18, (byte) 0).intern()
        + decodeString(-505445066, (short) 40, -2144813818, -29, (byte) 0).intern()
        + decodeString(-505445060, (short) -40, -2144813888, -28, (byte) 0).intern()
        + decodeString(-505445066, (short) 40, -2144813818, -29, (byte) 0).intern()
        + decodeString(-505445053, (short) 1, -2144813888, -28, (byte) 0).intern()
        + decodeString(-505445046, (short) 107, -2144813816, -31, (byte) 0).intern()
        + decodeString(-505444994, (short) 79, -2144813888, -30, (byte) 0).intern();
    // execSQL runs a single statement and returns nothing; an SQL error surfaces as an exception
    // from this call.
    database.execSQL(query);
    int next = counter + 13;
    state = next % 128;
    if (next % 2 != 0) {
      int quotient = 23 / 0;
    }
  }

  private static int counter = 1;
  private static int state;
  private static int xorKey = 2144813927;
  private static int keyOffset = 36;
  private static int keyBase = 505445175;

  /**
   * byteTable is read whenever it is not null; shortTable is read only when byteTable is null.
   */
  private static byte[] byteTable = {};

  private static short[] shortTable;

  // Decodes an obfuscated string from the byte (or short) table, walking it backwards.
  private static String decodeString(int offset, short delta, int firstChar, int lengthCode, byte mask) {
    StringBuilder sb = new StringBuilder();
    boolean fromTable = false;
    int length;
    // A lengthCode that sums with keyOffset to exactly -1 marks a length stored in the table; for
    // example, -37 plus 36 gives -1 and selects that path.
    if ((lengthCode + keyOffset == -1)) {
      fromTable = true;
    }
    if ((fromTable)) {
      if (byteTable != null) {
        length = (byte) (byteTable[offset + keyBase] + keyOffset);
      } else {
        length = (short) (shortTable[offset + keyBase] + keyOffset);
      }
    } else {
      length = lengthCode + keyOffset;
    }
    // A length of zero or less skips the loop, and the method returns an empty string.
    if (length > 0) {
      state = (counter + 53) % 128;
      int i = 1;
      // The walk starts near the end of the piece and moves down one entry per character; the
      // table path starts one entry higher.
      int id = (offset + length - 2) + keyBase;
      if ((fromTable)) {
        counter = (state + 39) % 128;
        id = id + 1;
      }
      // The first character comes straight from firstChar plus xorKey. Each later character adds a
      // masked step to the previous one, so an error early in the walk shifts every character
      // after it.
      char c = (char) (firstChar + xorKey);
      sb.append(c);
      counter = (state + 27) % 128;
      for (; i < length; i++) {
        int step;
        if (byteTable != null) {
          step = (byte) (byteTable[id--] + delta);
        } else {
          step = (short) (shortTable[id--] + delta);
        }
        c += step ^ mask;
        sb.append(c);
      }
    }
    return sb.toString();
  }
}

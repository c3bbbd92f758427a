/*
 * Opens the app database at schema version 4 and upgrades older files step by step. The file name,
 * every SQL text and the log messages come from decodeText, which reads charTable, so the static
 * block must fill that table before anything else decodes. onUpgrade applies each version's step
 * in ascending order, so a file at version 1 gets all three steps.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;

public class JedAIDatabaseHelper extends DatabaseHelper {

  private static final String[] createStatements3;
  private static final String[] upgradeStatements2;
  private static final JedAILogger logger;

  public JedAIDatabaseHelper(final Context context) {
    super(context, decodeText(15, '\uc6c1', 0).intern(), 4,
        StringUtils.flatten(new String[][] {createStatements3}), upgradeStatements2);
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    logger.info(decodeText(36, '\0', 15).intern(), oldVersion, newVersion);
    if ((oldVersion < 2)) {
      int next = counter + 119;
      state = next % 128;
      try {
        String statement;
        if (next % 2 == 0) {
          db.execSQL(decodeText(74, '\u7306', 120).intern());
          statement = decodeText(7, '\0', 16).intern();
        } else {
          db.execSQL(decodeText(49, '\u7306', 51).intern());
          statement = decodeText(57, '\0', 100).intern();
        }
        db.execSQL(statement);
      } catch (final SQLException e) {
        logger.error(decodeText(79, '\0', 157).intern(), e.getMessage());
      }
    }
    if ((oldVersion < 3)) {
      SqlSchema.createTables(db);
    }
    if ((oldVersion < 4)) {
      CategoryMappingWriter.insertMappings(db);
      state = (counter + 113) % 128;
    }
  }

  private static long xorSeed = -2473153092076056092L;
  private static char[] charTable;
  private static int state = 1;
  private static int counter = 0;

  // Decodes an obfuscated string from the character table.
  private static String decodeText(int length, char xorKey, int baseIndex) {
    // counter is never assigned in this class, so state is 111, which is odd; the loop therefore
    // starts at index 0 and fills every character.
    state = (counter + 111) % 128;
    int i;
    char[] chars= null;
    if (state % 2 == 0) {
      chars = new char[length];
      i = 1;
    } else {
      chars = new char[length];
      i = 0;
    }
    for (; (i < length); i++) {
      state = (counter + 49) % 128;
      // Each character is the table entry XORed with the low 16 bits of i times xorSeed, then with
      // xorKey.
      chars[i] = (char) (charTable[baseIndex + i] ^ (i * xorSeed) ^ xorKey);
    }
    return new String(chars);
  }
  static void initTables() {
    try {
      // The literal is read as big-endian chars of two bytes each, so it must hold at least 1040
      // bytes or get throws, and the error leaves the static initializer.
      char[] table = new char[520];
      ByteBuffer.wrap(""
              .getBytes("ISO-8859-1")).asCharBuffer().get(table,
              0, 520);
      charTable = table;
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t; // rely on vacuous cast
  }

  static {
    initTables();
    logger = JedAILogger.getLogger(JedAIDatabaseHelper.class);
    // Both arrays take the same 284-character slice starting at index 236, which ends exactly at
    // the table's last index, 519.
    createStatements3 = new String[] {
        decodeText(284, '\u58f0', 236).intern()
    };
    upgradeStatements2 = new String[] {
        decodeText(284, '\u58f0', 236).intern()
    };
    int next = counter + 99;
    state = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
  }
}

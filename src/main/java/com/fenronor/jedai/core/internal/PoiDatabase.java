package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenronor.jedai.common.contracts.PersonalPoiContract;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;

/**
 * Simple class for communicating with the android.database.
 *
 */

public class PoiDatabase {
  private static char[] encodedChars;
  private static long decodeKey;

  static {
    loadEncodedChars();
  }

  private static final JedAILogger LOGGER = JedAILogger.getLogger(PoiDatabase.class);

  /**
   * Stores the POI data.
   *
   * @param db the database
   * @param poi the POI to be stored
   * @return the database ID of the POI
   */
  public static long insertPoi(SQLiteDatabase db, Poi poi) {
    if (db == null || poi == null) {
      LOGGER.warning(decode(44, '\u72e1', 0).intern());
      return -1;
    }

    long id = db.insert(decode(11, '\u8882', 44).intern(), null, poi.toContentValues());
    if (id < 1) {
      LOGGER.warning(decode(59, '\0', 55).intern(), poi.getPoiId());
    } else {
      poi.setId(id);
      LOGGER.fine(decode(51, '\0', 114).intern(), poi, id);
    }

    return id;
  }

  /**
   * Loads the POI by its id.
   *
   * @param db sqlite database
   * @param id the id component of the compound poiId
   * @param type the type component of the compound poiId
   * @return the POI instance or null if not found
   */
  public static Poi loadPoi(SQLiteDatabase db, String id, int type) {
    if (db == null) {
      LOGGER.warning(decode(45, '\u6beb', 165).intern());
      return null;
    }

    if (TextUtils.isEmpty(id)) {
      LOGGER.warning(decode(45, '\u6beb', 165).intern());
      return null;
    }

    Cursor c = db.query(decode(11, '\u8882', 44).intern(), PersonalPoiContract.PROJECTION_ALL,
        decode(27, '\u0b2d', 210).intern(), new String[] {String.valueOf(id), String.valueOf(type)},
        null, null, null);
    try {
      if (c != null && c.moveToFirst()) {
        Poi poi = new Poi();
        poi.restore(c);

        return poi;
      } else {
        LOGGER.error(decode(51, '\u0329', 237).intern(), id, type);
        return null;
      }
    } finally {
      if (c != null) {
        c.close();
      }
    }
  }

  /**
   * Updates the POI entry.
   *
   * @param db the database
   * @param id the POI id of the updated Poi
   * @param type the POI type of the updated Poi
   * @param poi the updated Poi
   * @return the updated Poi entry
   */
  public static Poi updatePoi(SQLiteDatabase db, String id,
      int type, Poi poi) {
    if (db == null) {
      LOGGER.warning(decode(61, '\u2479', 288).intern());
      return null;
    }

    if (TextUtils.isEmpty(id) || (poi == null)) {
      LOGGER.warning(decode(61, '\u2479', 288).intern());
      return null;
    }

    Poi existingPoi = loadPoi(db, id, type);
    if (existingPoi == null) {
      return null;
    }

    ContentValues cv = poi.toContentValues();
    int count = db.update(decode(11, '\u8882', 44).intern(), cv, decode(27, '\u0b2d', 210).intern(),
        new String[] {String.valueOf(id), String.valueOf(type)});
    if (count == 0) {
      LOGGER.error(decode(74, '\u7d9a', 349).intern(), id, type);
      return null;
    }

    Poi updatedPoi =
        new Poi(poi.getPoiId(), poi.getName(), poi.getRawType(), poi.getSubtype(),
            poi.getType(), poi.getCategory(), poi.getExtra(), poi.getLatitude(),
            poi.getLongitude(), poi.getPolygon(), poi.getAlgorithmType());

    updatedPoi.setId(existingPoi.getId());

    LOGGER.fine(decode(58, '\0', 423).intern(), id, updatedPoi);

    return updatedPoi;
  }

  /**
   * Deletes the POI entry.
   *
   * @param db the database
   * @param id the POI id of the deleted Poi
   * @param type the POI type of the deleted Poi
   * @return true on success
   */
  public static boolean deletePoi(SQLiteDatabase db, String id,
      int type) {
    if (db == null) {
      LOGGER.warning(decode(46, '\0', 481).intern());
      return false;
    }

    if (TextUtils.isEmpty(id)) {
      LOGGER.warning(decode(46, '\0', 481).intern());
      return false;
    }

    int deletedRows = db.delete(decode(11, '\u8882', 44).intern(), decode(27, '\u0b2d', 210).intern(),
        new String[] {String.valueOf(id), String.valueOf(type)});
    if (deletedRows == 0) {
      LOGGER.warning(decode(77, '\0', 527).intern(), id, type);
    }

    LOGGER.fine(decode(39, '\u5223', 604).intern(), id);
    return deletedRows != 0;
  }

  // Decodes a slice of the encoded character table using the key and a per-string mask.
  private static String decode(int length, char mask, int offset) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ mask);
    }
    return new String(chars);
  }

  static void loadEncodedChars() {
    try {
      decodeKey = 3386785417641519215L;
      char[] chars = new char[643];
      ByteBuffer.wrap(""
          .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 643);
      encodedChars = chars;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

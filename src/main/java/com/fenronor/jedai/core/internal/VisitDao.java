/*
 * Stores visits in SQLite and reads them back, with each visit row pointing at a row in a separate
 * POI table. insertVisit first saves or finds the POI through savePoi, then inserts the visit row,
 * both in one transaction so that a failed step commits neither row. loadVisit and findLongVisit
 * query visit rows and rebuild each visit with its POI through loadPoi, which follows the POI id
 * and algorithm type stored on the visit. Table names, columns, selections and log texts come from
 * decodeString, which reads the static character table that initStrings fills once when the class
 * loads.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenronor.jedai.common.contracts.PoiContract;
import com.fenronor.jedai.common.contracts.VisitContract;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Marked with singleton scope, so an injector that honours the annotation hands out one shared
 * instance.
 */
@Singleton
public final class VisitDao {

    /**
     * Mask mixed into every decoded character after being multiplied by that character's index;
     * set once in initStrings.
     */
    private static long stringKey;
    /**
     * Each decodeString call reads the slice from offset to offset plus length, which must stay
     * within the 975 entries.
     */
    private static char[] stringTable;

    static {
        // Static initialisers run in text order, so the table is filled before any method of the
        // class can call decodeString.
        initStrings();
    }

    public static final JedAILogger LOG = JedAILogger.getLogger(JedAILogger.class);

    /**
     * Source of the database handle for the instance methods; the static loadPoi and savePoi take
     * theirs from the caller.
     */
    public final CoreDatabaseHelper dbHelper;

    @Inject
    public VisitDao(final CoreDatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Returns the new visit row id, or -1 when no writable database is available, the StoredVisit
     * check ends the call, the POI cannot be saved, the insert fails or anything in the
     * transaction throws.
     */
    public final long insertVisit(final Visit visit) {
        SQLiteDatabase db;
        if ((db = dbHelper.openWritable()) == null) {
            LOG.warning(decodeString(32, '\0', 0).intern());
            return -1;
        }
        // A true result ends the call before any database work; the cast further down relies on
        // the visit having passed this check.
        if (ObjectUtils.checkInstance(visit, StoredVisit.class, LOG)) {
            return -1;
        }
        // wrap inserts in transaction, because there is the poi insert first
        long rowId = -1;
        try {
            // Opened before savePoi so the POI insert or lookup and the visit insert commit
            // together.
            db.beginTransaction();
            // first make sure the poi is stored
            if (!savePoi(db, visit.getPoiModel(), false))
                return -1;

            // The same arguments (5, '\0', 32) name the table that loadPoi, loadVisit and
            // findLongVisit query, so they read the rows written here.
            String tblName = decodeString(5, '\0', 32).intern();
            StoredVisit storedVisit = (StoredVisit) visit;
            ContentValues cv = new ContentValues();
            // Without a POI the two POI columns are left out of the values, so the insert gets
            // whatever the table schema supplies for them.
            if (storedVisit.poi != null) {
                cv.put(StoredVisit.decode(5, '\u1ec3', 0).intern(), storedVisit.poi.getId());
                cv.put(StoredVisit.decode(16, '\u1c76', 5).intern(), storedVisit.poi.getAlgorithmType());
            }
            cv.put(StoredVisit.decode(14, '\u128f', 21).intern(), storedVisit.enterDateTime);
            cv.put(StoredVisit.decode(13, '\u293d', 35).intern(), storedVisit.exitDateTime);
            cv.put(StoredVisit.decode(19, '\u2dc2', 48).intern(), storedVisit.enterDateTimeLocal);
            cv.put(StoredVisit.decode(18, '\0', 67).intern(), storedVisit.exitDateTimeLocal);
            cv.put(StoredVisit.decode(8, '\0', 85).intern(), storedVisit.latitude);
            cv.put(StoredVisit.decode(9, '\0', 93).intern(), storedVisit.longitude);
            cv.put(StoredVisit.decode(8, '\0', 102).intern(), storedVisit.altitude);
            cv.put(StoredVisit.decode(8, '\ud138', 110).intern(), storedVisit.accuracy);
            cv.put(StoredVisit.decode(10, '\0', 118).intern(), storedVisit.netCountry);
            cv.put(StoredVisit.decode(10, '\0', 128).intern(), storedVisit.simCountry);
            // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so this
            // result alone decides whether the transaction is marked successful.
            rowId = db.insert(tblName, null, cv);

            if (rowId != -1) {
                db.setTransactionSuccessful();
            } else {
                LOG.error(decodeString(50, '\0', 37).intern());
            }
        } catch (Exception e) {
            // Exceptions are logged, not rethrown; setTransactionSuccessful has not completed, so
            // the finally block rolls everything back.
            LOG.error(e, decodeString(34, '\0', 87).intern());
        } finally {
            db.endTransaction();
        }

        if (rowId == -1)
            return -1;
        return rowId;
    }

    /**
     * Loads the poi of a visit from db given the visit id
     *
     * @param db    database already accessed as readable
     * @param visit the visit id
     * @return the POI object
     */
    public static Poi loadPoi(final SQLiteDatabase db, final long visit) {

        long poiId;
        int algoType;

        String tableName = decodeString(5, '\0', 32).intern();
        String[] projection = new String[]{decodeString(5, '\0', 210).intern(), decodeString(16, '\uc8ec', 215).intern()};
        String selection = decodeString(5, '\0', 231).intern();
        String[] selectionArgs = new String[]{String.valueOf(visit)};
        // First step: reads the POI row id and algorithm type stored on the matching visit row;
        // with no such visit the method returns null.
        try (Cursor cursor = db.query(tableName, projection, selection, selectionArgs, null, null, null)) {
            if (cursor.moveToFirst()) {
                poiId = cursor.getLong(0);
                algoType = cursor.getInt(1);
            } else {
                return null;
            }
        }

        // Second step: the POI table is matched on both values, so a POI id paired with a
        // different algorithm type yields null.
        String table = decodeString(11, '\0', 323).intern();
        String[] PoiProjection = PoiContract.PROJECTION_ALL;
        String poiSelection = decodeString(25, '\u9abd', 334).intern();
        String[] poiSelectionArgs = new String[]{String.valueOf(poiId), String.valueOf(algoType)};

        try (Cursor c = db.query(table, PoiProjection, poiSelection, poiSelectionArgs, null, null, null)) {
            if (c.moveToFirst()) {
                Poi poi = new Poi();
                poi.restore(c);
                LOG.fine(decodeString(30, '\u1671', 359).intern(), visit, poi);
                return poi;
            } else {
                return null;
            }
        }
    }

    /**
     * Makes sure the POI has a row and writes that row's id into it with setId; a null POI counts
     * as success so a visit can be stored without one. Lookup uses the POI's own id and algorithm
     * type: with no match the POI is inserted, otherwise the first match's row id is reused and,
     * only when canUpdate is true, that row is overwritten. No transaction is opened or ended
     * here, so the caller controls commit.
     */
    public static boolean savePoi(final SQLiteDatabase db, final Poi poi, final boolean canUpdate) {
        String tblName = decodeString(11, '\0', 323).intern();
        if (poi == null)
            return true;

        // check if a poi with same jedai poi id exists
        String[] projection = new String[]{decodeString(3, '\u3d5e', 456).intern()};
        String selection = decodeString(27, '\0', 459).intern();
        String[] selectionArgs = new String[]{String.valueOf(poi.getPoiId()), String.valueOf(poi.getAlgorithmType())};
        long poiId = -1;
        try (Cursor cursor = db.query(tblName, projection, selection, selectionArgs, null, null, null)) {
            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    // poi does not exists insert it
                    LOG.fine(decodeString(46, '\0', 529).intern(), poi, tblName);
                    long id = db.insert(tblName, null, poi.toContentValues());
                    // insert returns -1 on failure; this check also rejects 0.
                    if (id < 1) {
                        LOG.warning(decodeString(32, '\u92e7', 575).intern());
                        return false;
                    }
                    poi.setId(id);
                } else {
                    // With duplicate matches only the first row's id is used.
                    cursor.moveToFirst();
                    poiId = cursor.getLong(0);
                    if (canUpdate) {
                        String id = String.valueOf(poiId);
                        // The update is keyed on the row id just read, using the same selection
                        // loadPoi and loadVisit use for ids.
                        String pSelection = decodeString(5, '\0', 231).intern();
                        String[] pSelectionArgs = new String[]{id};
                        LOG.fine(decodeString(51, '\0', 607).intern(), poi, tblName);
                        int res = db.update(tblName, poi.toContentValues(), pSelection, pSelectionArgs);
                        // Zero rows changed counts as failure, and the POI keeps whatever id it
                        // had before.
                        if (res <= 0) {
                            LOG.warning(decodeString(45, '\u6112', 658).intern(), poiId);
                            return false;
                        }
                        poi.setId(poiId);
                    } else {
                        poi.setId(poiId);
                    }
                }
            } else {
                LOG.warning(decodeString(43, '\0', 486).intern());
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites stored POIs matched by the POI's own id and algorithm type, the selection savePoi
     * uses for lookup, and never inserts. Returns false for a null POI, an empty id, no writable
     * database, or no matched row. Unlike savePoi it runs outside any transaction and does not set
     * the row id.
     */
    public final boolean updatePoi(final Poi poi) {
        SQLiteDatabase db;
        String tblName = decodeString(11, '\0', 323).intern();
        if (poi == null) {
            LOG.warning(decodeString(43, '\0', 703).intern(), tblName);
            return false;
        }
        db = dbHelper.openWritable();
        String poiId = poi.getPoiId();
        int algoType = poi.getAlgorithmType();
        if (db == null || TextUtils.isEmpty(poiId)) {
            LOG.warning(decodeString(45, '\u983d', 746).intern());
            return false;
        }

        // check poi with same id, same algo is on db then update it
        String selection = decodeString(27, '\0', 459).intern();
        String[] selectionArgs = new String[]{poiId, String.valueOf(algoType)};
        int res = db.update(tblName, poi.toContentValues(), selection, selectionArgs);
        if (res <= 0) {
            LOG.warning(decodeString(41, '\u67e5', 791).intern(), poi);
            return false;
        }
        LOG.fine(decodeString(40, '\ubeec', 832).intern(), poi);
        return true;
    }

    /**
     * Ids below 1 return null without touching the database; otherwise the visit row is restored
     * with its POI, which is null when loadPoi finds none.
     */
    public final Visit loadVisit(final long visitId) {
        SQLiteDatabase db;

        if (visitId < 1)
            return null;

        if ((db = dbHelper.openReadable()) == null) {
            LOG.warning(decodeString(32, '\0', 0).intern());
            return null;
        }
        String selection = decodeString(5, '\0', 231).intern();
        String[] selectionArgs = new String[]{String.valueOf(visitId)};

        try (Cursor cursor = db.query(decodeString(5, '\0', 32).intern(), VisitContract.PROJECTION_ALL, selection, selectionArgs, null, null, null)) {
            if (cursor.moveToFirst()) {
                // The POI is read through the same handle while this cursor is still open.
                Poi poi = loadPoi(db, visitId);
                StoredVisit visit = new StoredVisit();
                visit.restore(cursor, poi);
                return visit;
            } else {
                LOG.error(decodeString(20, '\0', 872).intern(), visitId);
                return null;
            }
        }
    }

    /**
     * Walks the rows matched by the prediction id in the query's sort order and returns the first
     * visit whose exit time minus enter time exceeds hgTime. Returns null when none do or when no
     * row matches; only the no-row case is logged.
     */
    public final Visit findLongVisit(final long predictionId) {
        SQLiteDatabase db;
        if ((db = dbHelper.openReadable()) == null) {
            LOG.warning(decodeString(32, '\0', 0).intern());
            return null;
        }
        String selection = decodeString(17, '\ucc06', 892).intern();
        String[] selectionArgs = new String[]{String.valueOf(predictionId)};
        String orderBy = decodeString(18, '\0', 909).intern();
        // 2 × 60 × 60 × 1000 = 7,200,000, compared strictly: enter 1,000 with exit 7,201,000 gives
        // exactly 7,200,000 and is skipped, while exit 7,201,001 is returned.
        long hgTime = 2 * 60 * 60 * 1000;

        try (Cursor cursor = db.query(decodeString(5, '\0', 32).intern(), VisitContract.PROJECTION_ALL, selection, selectionArgs, null, null, orderBy, null)) {
            if ((cursor != null) && (cursor.getCount() > 0) && cursor.moveToFirst()) {
                do {
                    // The first projected column is passed to loadPoi as the visit id, so each
                    // row's POI is looked up in turn.
                    Poi poi = loadPoi(db, cursor.getLong(0));
                    StoredVisit visit = new StoredVisit();
                    visit.restore(cursor, poi);
                    if ((visit.getExitDateTime() - visit.getEnterDateTime()) > hgTime) {
                        return visit;
                    }
                } while (cursor.moveToNext());
                return null;
            } else {
                LOG.error(decodeString(48, '\u3162', 927).intern(), predictionId, hgTime);
                return null;
            }
        }
    }

    // Decodes a string from the packed character table.
    public static String decodeString(int length, char key, int offset) {
        // Each output char is the entry at offset + i XORed with the low 16 bits of i × stringKey
        // (a long product that may wrap) and with key; at i = 0 the index term is 0. Length 5 at
        // offset 32 reads entries 32 to 36; a slice past the end throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Reads the literal as ISO-8859-1, one byte per char, and views the bytes as big-endian
     * two-byte chars, so 975 chars need 1,950 bytes. Any failure is rethrown unchecked and fails
     * class initialisation.
     */
    static void initStrings() {
        try {
            stringKey = 5615187854415317083L;
            char[] chars = new char[975];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 975);
            stringTable = chars;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the method
     * never returns, and its RuntimeException type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

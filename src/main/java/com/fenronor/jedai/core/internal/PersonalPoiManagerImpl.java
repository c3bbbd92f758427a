/*
 * Stores personal points of interest in a local SQLite database and builds, saves, loads, lists
 * and deletes them. Saving first looks the id up: a known id is updated locally and, when an API
 * client was supplied, also sent to the remote service, while a new id is inserted. Every
 * single-record call passes the same type value 3. The table name and log texts come from
 * decodeString, which reads the static key and table that initConstants sets.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.contracts.PersonalPoiContract;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.smartpoi.personalpoi.PersonalPoiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Default implementation for the PersonalPoiManager
 * that uses a local SQLite database.
 */
public class PersonalPoiManagerImpl implements PersonalPoiManager {

    /**
     * Multiplied by each character index inside decodeString and mixed into every produced
     * character.
     */
    private static long xorKey;
    /**
     * Characters read by decodeString, starting at its charTableIndex argument.
     */
    private static char[] charTable;
    private static final JedAILogger logger;
    /**
     * Supplies every readable and writable database used here, and getPersonalPoiDatabaseHelper
     * returns this same instance.
     */
    private final JedAIDatabaseHelper databaseHelper;
    /**
     * May be null, and saving then stays local only.
     */
    private final JedAIApi api;

    static {
        // Runs before any decodeString call, so the key and table are set in time.
        initConstants();
        logger = JedAILogger.getLogger(PersonalPoiManagerImpl.class);
    }

    public PersonalPoiManagerImpl(JedAIDatabaseHelper helper, JedAIApi jedAIApi) {
        this.databaseHelper = helper;
        this.api = jedAIApi;
    }

    @Override
    public Poi buildPersonalPoiWithName(Poi pointOfInterest, String poiName, String detailsUrl, Point address) {
        // Reuse the existing id when there is one, otherwise generate a new one
        String poiId = (pointOfInterest != null && !TextUtils.isEmpty(pointOfInterest.getPoiId())) ? pointOfInterest.getPoiId() : UUID.randomUUID().toString();
        // Both coordinates are read from address, so a null address throws NullPointerException.
        // detailsUrl fills two of the fields.
        return new Poi(poiId, poiName, detailsUrl, "", detailsUrl, decodeString(8, '\u30a6', 0).intern(), "", address.getLatitude(), address.getLongitude(), null, 3);
    }

    @Override
    public boolean savePersonalPoiWithPoi(Poi poi) {
        SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
        boolean updateResult;
        // The id and type lookup picks update over insert, so saving an id that is already stored
        // updates it instead of duplicating it.
        if (PoiDatabase.loadPoi(writableDatabase, poi.getPoiId(), 3) != null) {
            // Already stored: update the local record and the remote visited poi
            updateResult = PoiDatabase.updatePoi(writableDatabase, poi.getPoiId(), 3, poi) != null;
            logger.fine(decodeString(45, '\0', 64).intern(), decodeString(11, '\0', 53).intern(), Boolean.valueOf(updateResult));
            JedAIApi jedAIApi = this.api;
            if (jedAIApi != null) {
                // The non-short-circuit &= still makes the remote call when the local update
                // failed, and the result is true only if both succeeded.
                updateResult &= jedAIApi.updateVisitedPoi(poi);
                logger.fine(decodeString(45, '\0', 64).intern(), decodeString(11, '\0', 109).intern(), Boolean.valueOf(updateResult));
            }
        } else {
            // A positive row id counts as success.
            updateResult = PoiDatabase.insertPoi(writableDatabase, poi) > 0L;
            logger.fine(decodeString(45, '\0', 8).intern(), decodeString(11, '\0', 53).intern(), Boolean.valueOf(updateResult));
        }
        return updateResult;
    }

    @Override
    public Poi getPersonalPoiWithId(String poiId) {
        return PoiDatabase.loadPoi(this.databaseHelper.getReadableDatabase(), poiId, 3);
    }

    @Override
    public List<Poi> getPersonalPoiList(String where, String[] selectionArgs, String sortOrder, String limit) {
        SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
        // Returns null, not an empty list, when no database is available.
        if (db == null) {
            logger.warning(decodeString(27, '\0', 120).intern());
            return null;
        }
        // Uses the same table name as the update log message and passes the caller's filter, sort
        // order and limit through unchanged.
        Cursor cursor = db.query(decodeString(11, '\0', 53).intern(), PersonalPoiContract.PROJECTION_ALL, where, selectionArgs, null, null, sortOrder, limit);
        try {
            // An empty result also falls through to the warning and returns null.
            if (cursor != null && cursor.moveToFirst()) {
                List<Poi> list = new ArrayList<>();
                do {
                    Poi poiWithCursor = new Poi();
                    poiWithCursor.restore(cursor);
                    list.add(poiWithCursor);
                } while (cursor.moveToNext());
                return list;
            }
            // Null selection arguments are logged as an empty string. Otherwise they are joined
            // with the decoded separator.
            logger.warning(decodeString(68, '\u5241', 147).intern(), where, selectionArgs == null ? "" : TextUtils.join(decodeString(1, '\u2de1', 215).intern(), selectionArgs), sortOrder);
            return null;
        } finally {
            // Closes the cursor on every path, including after the list is returned.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean deletePersonalPoiWithId(String poiId) {
        // Deletes only rows with this id under type 3.
        return PoiDatabase.deletePoi(this.databaseHelper.getWritableDatabase(), poiId, 3);
    }

    @Override
    public JedAIDatabaseHelper getPersonalPoiDatabaseHelper() {
        return this.databaseHelper;
    }

    /**
     * Character i is charTable[charTableIndex + i] XOR (i * xorKey) XOR xorVal, cut to 16 bits. At
     * i = 0 this is just the table character XOR xorVal. charTableIndex + length must stay within
     * the table.
     */
    private static String decodeString(int length, char xorVal, int charTableIndex) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (charTable[charTableIndex + i] ^ i * xorKey ^ xorVal);
        }
        return new String(chars);
    }

    /**
     * Called from the static block to set the fields decodeString reads.
     */
    static void initConstants() {
        xorKey = 6761810814860412069L;
        charTable = new char[]{};
    }
}

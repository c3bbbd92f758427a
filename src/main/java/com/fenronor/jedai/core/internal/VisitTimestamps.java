/*
 * Resolves a visit event's timestamp by its type. Type 1 events carry it directly. Type 2 events
 * are looked up by visit id in the database from JedAIApi, and 0 is returned when the api, the
 * database or the row is absent. getEventTimestamp applies the swapped mapping, and both throw
 * IllegalStateException for any other type. Query text and log messages are rebuilt at run time by
 * decodeString from static tables.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.logger.JedAILogger;

public class VisitTimestamps {
    private JedAIApi api;

    static {
        // Static initializers run in textual order, so the tables are set before the logger field
        // is assigned and before any decodeString call.
        initData();
    }

    private final static JedAILogger logger = JedAILogger.getLogger(VisitTimestamps.class);

    public VisitTimestamps(JedAIApi api) {
        this.api = api;
    }

    public final long resolveTimestamp(VisitEvent eventIntent) {
        if (eventIntent.getType() == 1L) {
            return eventIntent.getTimestamp();
        }
        if (eventIntent.getType() != 2L) {
            throw new IllegalStateException();
        }
        // A missing api or database yields 0, the same value as a missing row, so the result alone
        // does not tell these cases apart.
        if (this.api == null) {
            return 0;
        }
        SQLiteDatabase db = this.api.getJedAIDb();
        if (db == null) {
            return 0;
        }
        long visitId = eventIntent.getVisitId();
        String[] stringArray = {decodeString(-105696725, (short) 0, 1957500564, 9, (byte) 0).intern()};
        String stringText = decodeString(-105696712, (short) 0, 1957500590, 0, (byte) 0).intern();
        String[] stringArray2 = {String.valueOf(visitId)};
        Cursor cursorValue = db.query(decodeString(-105696708, (short) 0, 1957500581, 0, (byte) 0).intern(), stringArray, stringText, stringArray2, null,
                  null, null);

        long eventTimestamp;
        try {
            // Only the first row is read, and column 0 is the single column requested through
            // stringArray.
            if (cursorValue != null && cursorValue.moveToFirst()) {
                eventTimestamp = cursorValue.getLong(0);
            } else {
                VisitTimestamps.logger.error(decodeString(-105696704, (short) 0, 1957500565, 44, (byte) 0).intern(),
                        visitId);
                eventTimestamp = 0;
            }
        } catch (Throwable th) {
            if (cursorValue != null) {
                try {
                    cursorValue.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        if (cursorValue != null) {
            cursorValue.close();
        }
        return eventTimestamp;
    }

    /**
     * Type 1 gives 0 and type 2 gives the event's own timestamp, with no database access.
     */
    public static long getEventTimestamp(VisitEvent eventIntent) {
        if (eventIntent.getType() == 1L) {
            return 0;
        }
        if (eventIntent.getType() != 2L) {
            throw new IllegalStateException();
        }
        return eventIntent.getTimestamp();
    }

    private static int key;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int offset;
    private static int mask;
    
    // Decodes a string from the encoded tables
    private static String decodeString(int length, short keyShort, int keyChar, int encoded, byte keyByte) {
        StringBuilder builder = new StringBuilder();
        // With key set to 5, an encoded value of 9 gives 14 characters and 0 gives 5.
        int numCodes = VisitTimestamps.key + encoded;
        // a count of -1 means the character count is read from the table
        boolean shortOrByte = numCodes == -1;
        if (shortOrByte) {
            numCodes = encodedBytes != null ? (byte) (encodedBytes[offset + length] + VisitTimestamps.key) : (short) (encodedShorts[offset + length] + VisitTimestamps.key);
        }
        if (numCodes > 0) {
            // The first character is keyChar plus mask. Each later one adds a delta read from the
            // table, while currentPos walks backwards from the far end of the span.
            int currentPos = length + numCodes - 2 + offset + (shortOrByte ? 1 : 0);
            char current = (char) (keyChar + mask);
            builder.append(current);
            for (int i = 1; i < numCodes; i++) {
                if (encodedBytes == null) {
                    current += (short) (encodedShorts[currentPos] + keyShort) ^ keyByte;
                } else {
                    current = (char) (current + ((byte) (encodedBytes[currentPos] + keyShort) ^ keyByte));
                }
                currentPos--;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    static void initData() {
        VisitTimestamps.mask = -1957500495;
        VisitTimestamps.encodedBytes = new byte[]{};
        VisitTimestamps.offset = 105696725;
        VisitTimestamps.key = 5;
    }
}

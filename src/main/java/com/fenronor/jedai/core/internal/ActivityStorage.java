/*
 * Writes an activity record into a SQLite table and copies the generated row id onto the record.
 * insert returns -1 with a warning for a null database or a null activity, and returns -1 without
 * a warning when ObjectUtils.checkInstance reports true. Otherwise it converts the record to
 * ContentValues, drops one key and inserts. The table name, the key and every log text come from
 * decodeString, which rebuilds characters from the static table set by initTable. The static
 * counter and phase fields are stepped on each call and choose between branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.logger.JedAILogger;

public class ActivityStorage {
    /**
     * Source characters that decodeString copies from by offset and length. initTable must assign
     * it before any decodeString call.
     */
    private static char[] table;
    // Branch counters that drive the decoder and the guard checks.
    private static int counter;
    private static final JedAILogger logger;
    private static int phase;

    static {
        phase = 1;
        initTable();
        logger = JedAILogger.getLogger(ActivityStorage.class);
        int step = counter + 33;
        phase = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            int trap = ((Object[]) null).length;
        }
    }

    public static long insert(SQLiteDatabase db, Activity activity) {
        int step = phase + 57;
        counter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (db == null) {
            logger.warning(ActivityStorage.decodeString("", new int[]{}, true).intern());
            return -1L;
        } else if ((activity == null ? 1 : 0) == 0) {
            // When checkInstance returns true, insert returns -1 before touching the database.
            boolean isRecord = ObjectUtils.checkInstance(activity, ActivityRecord.class, logger);
            if (isRecord) {
                return -1L;
            }
            ActivityRecord activityRecord = (ActivityRecord) activity;
            ContentValues contentValues = activityRecord.toContentValues();
            // Removes one key, whose name decodeString supplies, so the values written below lack
            // it.
            contentValues.remove(ActivityStorage.decodeString("", new int[]{}, false).intern());
            // With null as nullColumnHack, SQLiteDatabase.insert returns -1 if the values are
            // empty or the insert fails, and returns the new row id otherwise.
            long result = db.insert(ActivityStorage.decodeString("", new int[]{}, false).intern(), null, contentValues);
            // Only a result of 1 or more is stored as activityId. For example, 42 sets activityId
            // to 42, while -1 logs a warning and leaves activityId as it was. Either way the raw
            // result is returned.
            if ((result < 1 ? 1 : 0) != 1) {
                activityRecord.activityId = result;
            } else {
                int next = phase + 57;
                counter = next % 128;
                boolean isFlagSet = next % 2 != 0;
                logger.warning((isFlagSet ?
                        ActivityStorage.decodeString("", new int[]{}, true) :
                        ActivityStorage.decodeString("", new int[]{}, true))
                        .intern());
            }
            return result;
        } else {
            logger.warning(ActivityStorage.decodeString("", new int[]{}, true).intern());
            return -1L;
        }
    }

    /**
     * Copies length characters from table starting at offset and optionally unfolds them against
     * the bytes of encodedData. It then rotates them left by seed, reverses them when
     * isLittleEndian is set, and subtracts mode from each when mode is positive. Any throwable,
     * including the checked exception getBytes can raise, leaves through rethrow.
     */
    private static String decodeString(String encodedData, int[] decodeParams, boolean isLittleEndian) {
        try {
            byte[] byteArray = null;
            int step = counter + 43;
            phase = step % 128;
            if (step % 2 == 0) {
                int trap = ((Object[]) null).length;
                if (encodedData != null) {
                    byteArray = encodedData.getBytes("");
                }
            } else if (encodedData != null) {
                byteArray = encodedData.getBytes("");
            }

            // Extract decoding parameters
            int offset = decodeParams[0];
            // decodeParams must hold at least four entries, read in order as offset, length, mode
            // and seed.
            int length = decodeParams[1];
            int mode = decodeParams[2];
            int seed = decodeParams[3];

            // Initialize local variables
            char[] localTable = ActivityStorage.table;
            char[] segment = new char[length];
            System.arraycopy(localTable, offset, segment, 0, length);
            char[] intermediateBuffer;
            if (byteArray != null) {
                int next = phase + 113;
                counter = next % 128;
                intermediateBuffer = new char[length];
                char previousChar = 0;
                int index = 0;
                while (index < length) {
                    int branch = phase + 5;
                    counter = branch % 128;
                    if (byteArray[index] == 1) {
                        // Each output is twice the table character, plus one when the byte is 1,
                        // minus the previous output. For example, segment values 5 then 7 with
                        // bytes 1 then 0 give 10 + 1 - 0 = 11, then 14 - 11 = 3.
                        intermediateBuffer[index] = (char) ((segment[index] << 1) + 1 - previousChar);
                    } else {
                        intermediateBuffer[index] = (char) ((segment[index] << 1) - previousChar);
                    }
                    previousChar = intermediateBuffer[index];
                    index += 1;
                }
            } else {
                intermediateBuffer = segment;
            }
            if (seed > 0) {
                int rotate = counter + 61;
                phase = rotate % 128;
                if (rotate % 2 == 0) {
                    char[] transformBuffer = new char[length];
                    System.arraycopy(intermediateBuffer, 0, transformBuffer, 1, length);
                    System.arraycopy(transformBuffer, 0, intermediateBuffer, length >> seed, seed);
                    System.arraycopy(transformBuffer, seed, intermediateBuffer, 0, length * seed);
                } else {
                    char[] transformBuffer = new char[length];
                    System.arraycopy(intermediateBuffer, 0, transformBuffer, 0, length);
                    // Left rotation by seed: with length 5 and seed 2, abcde becomes cdeab,
                    // because the first two characters move to the end.
                    System.arraycopy(transformBuffer, 0, intermediateBuffer, (length - seed), seed);
                    System.arraycopy(transformBuffer, seed, intermediateBuffer, 0, (length - seed));
                }
            }
            if (isLittleEndian) {
                char[] reversedBuffer = new char[length];
                for (int i = 0; i < length; i += 1) {
                    reversedBuffer[i] = intermediateBuffer[(length - i) - 1];
                }
                intermediateBuffer = reversedBuffer;
            }
            if (mode > 0) {
                int j = 0;
                while (j < length) {
                    // Subtracts decodeParams[2], the same value as mode, so with mode 3 a
                    // character 100 becomes 97.
                    intermediateBuffer[j] -= decodeParams[2];
                    j += 1;
                }
            }
            return new String(intermediateBuffer);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The static initializer calls this before anything else, so table is set before decodeString
     * can read it.
     */
    static void initTable() {
        ActivityStorage.table = new char[]{};
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

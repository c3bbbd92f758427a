/*
 * DatabaseHelper subclass for one database whose name, create and upgrade SQL and upgrade log
 * message are strings built by decodeString from static cipher tables. The static block must call
 * initCipherTables before building createSql and upgradeSql, since decodeString reads the offsets
 * and table that method sets. onUpgrade only logs the old and new versions; it runs no statements
 * itself and does not call super. stepCounter and nextCounter are updated as a side effect and
 * never enter the decoded chars.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

public class SingleTableDatabaseHelper extends DatabaseHelper {

    private static short[] cipherShorts;
    private static int nextCounter;
    private static int indexOffset;
    private static int keyOffset;
    private static byte[] cipherBytes;
    private static int charOffset;

    /**
     * Logger for this class.
     */
    private static final JedAILogger LOGGER;

    /**
     * createSql and upgradeSql are decoded with identical arguments, so each holds the same single
     * statement.
     */
    private static final String[] createSql;

    private static final String[] upgradeSql;

    private static int stepCounter;

    static {
        stepCounter = 1;
        initCipherTables();
        LOGGER = JedAILogger.getLogger(SingleTableDatabaseHelper.class);
        createSql = new String[]{
                decodeString(308807501, (short) 0, 1867183444, 617961788, (byte) 0).intern()
        };
        upgradeSql = new String[]{
                decodeString(308807501, (short) 0, 1867183444, 617961788, (byte) 0).intern()
        };
        int counter = nextCounter + 125;
        stepCounter = counter % 128;
    }

    public SingleTableDatabaseHelper(final Context context) {
        // Version is fixed at 1; createSql is flattened from a one-element array of arrays, while
        // upgradeSql is passed as is.
        super(context, decodeString(308807440, (short) 0, 1867183474, 617961611, (byte) 0).intern(),
                1,
                StringUtils.flatten(new String[][]{createSql}),
                upgradeSql);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        int counter = nextCounter + 65;
        stepCounter = counter % 128;
        LOGGER.info(decodeString(308807466, (short) 0, 1867183442, 617961620, (byte) 0).intern(),
                oldVersion, newVersion);
        counter = nextCounter + 71;
        stepCounter = counter % 128;
    }

    /**
     * Decodes an obfuscated string from the cipher tables.
     */
    private static String decodeString(int startLen, final short shiftVal, final int xor, final int paramLen,
                                       final byte indexMod) {
        StringBuilder result = new StringBuilder();
        // Normal case: the length is paramLen shifted by keyOffset, e.g. keyOffset -10 and
        // paramLen 15 give 5 chars.
        int length = paramLen + keyOffset;
        int skip = 0;
        boolean readLength;
        // A computed length of -1 means the length is not passed in and is read from the table at
        // indexOffset+startLen instead.
        if (length == -1) {
            int counter = stepCounter + 11;
            nextCounter = counter % 128;
            readLength = true;
        } else {
            readLength = false;
        }
        if (readLength) {
            int counter = nextCounter + 85;
            stepCounter = counter % 128;
            if (counter % 2 == 0) {
                byte[] cipherBase = cipherBytes;
                // Always throws ArithmeticException.
                int unused = 94 / 0;
                if (cipherBase == null) {
                    length = (short) (cipherShorts[indexOffset + startLen] + keyOffset);
                } else {
                    length = (byte) (cipherBytes[indexOffset + startLen] + keyOffset);
                }
            } else if (cipherBytes == null) {
                // The table entry plus keyOffset is narrowed to short or byte; cipherBytes is used
                // whenever it is non-null.
                length = (short) (cipherShorts[indexOffset + startLen] + keyOffset);
            } else {
                length = (byte) (cipherBytes[indexOffset + startLen] + keyOffset);
            }
        }
        // A length of zero or below yields an empty string.
        if (length > 0) {
            // The remaining chars are read backwards from start, one slot lower each step; with a
            // stored length, skip moves the start one slot later, e.g. startLen+indexOffset 0 and
            // length 3 give start 1, or 2 with skip.
            int start = startLen + length - 2 + indexOffset;
            if (readLength) {
                int counter = stepCounter + 49;
                nextCounter = counter % 128;
                skip = 1;
            } else {
                int counter = stepCounter + 71;
                nextCounter = counter % 128;
            }
            int position = start + skip;
            // The first char comes straight from xor+charOffset, not from the table, so length 1
            // yields only that char.
            char currentChar = (char) (xor + charOffset);
            result.append(currentChar);
            for (int charIdx = 1; charIdx < length; charIdx++) {
                int counter = nextCounter + 49;
                stepCounter = counter % 128;
                byte[] bytes = cipherBytes;
                int nextPosition;
                short step;
                if (bytes != null) {
                    nextPosition = position - 1;
                    // The sum is narrowed to byte, so it wraps into -128..127 before being used.
                    step = (byte) (bytes[position] + shiftVal);
                } else {
                    short[] shorts = cipherShorts;
                    nextPosition = position - 1;
                    step = (short) (shorts[position] + shiftVal);
                }
                // Each char is the previous char plus (table entry + shiftVal) XOR indexMod, so
                // chars are running sums that wrap at 16 bits.
                currentChar += step ^ indexMod;
                position = nextPosition;
                result.append(currentChar);
            }
        }
        return result.toString();
    }

    /**
     * Sets the offsets and table decodeString reads; cipherShorts is left unset, so decoding goes
     * through cipherBytes.
     */
    static void initCipherTables() {
        charOffset = -1867183377;
        cipherBytes = new byte[]{};
        indexOffset = -308807440;
        keyOffset = -617961584;
    }
}

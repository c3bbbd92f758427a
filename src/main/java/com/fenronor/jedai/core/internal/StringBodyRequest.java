/*
 * RemoteRequest subtype that carries one extra string column. readCursor loads it into columnValue
 * before the superclass reads its own fields, and toContentValues writes it back on top of the
 * superclass values. Column names and the endpoint path are built at call time by decryptString
 * from the static charTable2 and charKey. The static counters callCounter and stateCounter are
 * shared by all instances and rewritten by every method. Their parity selects branches in
 * toContentValues and decryptString, so the order of calls across instances affects which branch
 * runs.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;

public final class StringBodyRequest extends RemoteRequest {
    /**
     * Updated modulo 128 by most methods, together with stateCounter; the parity of sums built
     * from them chooses branches.
     */
    private static int callCounter = 0;

    private static int stateCounter = 1;

    /**
     * Indexed by the multiplyAdd results in decryptString, so its length must cover every index
     * those calls produce.
     */
    private static char[] charTable2 = {};

    /**
     * Passed as the divisor and width to every IntMath call in decryptString.
     */
    private static char charKey = 3;

    /**
     * Filled by readCursor and written out by toContentValues; it stays null for objects built
     * with either constructor until readCursor runs.
     */
    public String columnValue;

    public StringBodyRequest() {
    }

    public StringBodyRequest(String path) {
        super(path);
    }

    @Override
    final boolean readCursor(Cursor cursor) {
        int next = 111 + stateCounter;
        callCounter = next % 128;
        int parity = next % 2;
        // The column name is decoded with the arguments (104, 4), the same pair used by one of the
        // two branches in toContentValues.
        columnValue = cursor.getString(cursor.getColumnIndex(decryptString((byte) 104, 4, "").intern()));
        // This class's own column is read first, then the superclass fills its fields from the
        // same cursor row.
        boolean callSuperValue = super.readCursor(cursor);
        int check = 65 + callCounter;
        stateCounter = check % 128;
        if ((check % 2 == 0 ? 'Z' : 'T') != 'T') {
            try {
                int unused = 49 / 0;
                return callSuperValue;
            } catch (Throwable e) {
                throw e;
            }
        }
        return callSuperValue;
    }

    @Override
    public final String endpoint() {
        int next = 101 + stateCounter;
        int counter = next % 128;
        callCounter = counter;
        int parity = next % 2;
        String value = decryptString((byte) 6, 4, "").intern();
        int check = callCounter + 1;
        stateCounter = check % 128;
        if ((check % 2 == 0 ? (char) 0 : 1) != 0) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final ContentValues toContentValues() throws JSONException {
        int next = 99 + stateCounter;
        int counter = next % 128;
        callCounter = counter;
        ContentValues contentValues;
        String key;
        // The key comes from one of two argument pairs depending on parity. Example: stateCounter
        // 1 gives next = 100, which is even, so the (104, 4) pair is used. stateCounter 2 gives
        // 101, which is odd, so (26, 2) is used.
        if (next % 2 != 0) {
            contentValues = super.toContentValues();
            key = decryptString((byte) 26, 2, "");
        } else {
            contentValues = super.toContentValues();
            key = decryptString((byte) 104, 4, "");
        }
        // columnValue may be null here, and ContentValues.put stores a null value under the key.
        contentValues.put(key.intern(), columnValue);
        int check = stateCounter + 27;
        callCounter = check % 128;
        int parity = check % 2;
        return contentValues;
    }

    // Decodes a string pairwise through the substitution table charTable2.
    private static String decryptString(byte shift, int length, String str) {
        Object source = str;
        int next = 13 + callCounter;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int marker;
            try {
                ((StringBodyRequest) null).superHashCode();
                marker = str != null ? 74 : 20;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 74) {
                source = str.toCharArray();
            }
        } else if (str != null) {
            source = str.toCharArray();
        }
        char[] input = (char[]) source;
        char[] table = charTable2;
        char key = charKey;
        char[] output = new char[length];
        // Odd lengths handle the last char alone by subtracting shift, then pair up the rest.
        // Example: length 5 decodes index 4 this way, and length drops to 4, leaving the pairs (0,
        // 1) and (2, 3).
        if ((length % 2 == 0 ? 'J' : 27) == 27) {
            int step = 11 + stateCounter;
            callCounter = step % 128;
            int parity = step % 2;
            length--;
            output[length] = (char) (input[length] - shift);
        }
        // After the odd char is removed, at least one full pair must remain for the loop to run.
        if (length > 1) {
            int step = 99 + stateCounter;
            callCounter = step % 128;
            int parity = step % 2;
            for (int first = 0; first < length; first += 2) {
                char firstChar = input[first];
                int second = first + 1;
                char secondChar = input[second];
                // Identical chars in a pair are not looked up in the table; each is only shifted
                // down by shift.
                if (firstChar == secondChar) {
                    output[first] = (char) (firstChar - shift);
                    output[second] = (char) (secondChar - shift);
                } else {
                    // Each char is split by key into the values the code names row and column, and
                    // multiplyAdd later joins a row and a column back into a table index.
                    int row1 = IntMath.divide(firstChar, key);
                    int col1 = IntMath.remainder(firstChar, key);
                    int row2 = IntMath.divide(secondChar, key);
                    int col2 = IntMath.remainder(secondChar, key);
                    // When the columns match, both rows are moved through wrapIndex and the column
                    // is kept.
                    if (col1 == col2) {
                        int branch = 39 + callCounter;
                        stateCounter = branch % 128;
                        int branchParity = branch % 2;
                        int nextRow1 = IntMath.wrapIndex(row1, key);
                        int nextRow2 = IntMath.wrapIndex(row2, key);
                        int index1 = IntMath.multiplyAdd(nextRow1, col1, key);
                        int index2 = IntMath.multiplyAdd(nextRow2, col2, key);
                        output[first] = table[index1];
                        output[second] = table[index2];
                    } else {
                        // When rows and columns both differ, each char takes its own row and the
                        // other char's column.
                        if ((row1 == row2 ? 'V' : 20) != 'V') {
                            int index1 = IntMath.multiplyAdd(row1, col2, key);
                            int index2 = IntMath.multiplyAdd(row2, col1, key);
                            output[first] = table[index1];
                            output[second] = table[index2];
                        } else {
                            // When the rows match, both columns are moved through wrapIndex and
                            // the row is kept.
                            int nextCol1 = IntMath.wrapIndex(col1, key);
                            int nextCol2 = IntMath.wrapIndex(col2, key);
                            int index1 = IntMath.multiplyAdd(row1, nextCol1, key);
                            int index2 = IntMath.multiplyAdd(row2, nextCol2, key);
                            output[first] = table[index1];
                            output[second] = table[index2];
                        }
                    }
                }
            }
        }
        return new String(output);
    }

    @Override
    public final void execute() {
        int next = 113 + stateCounter;
        callCounter = next % 128;
        if ((next % 2 != 0 ? '3' : 'A') != 'A') {
            try {
                ((StringBodyRequest) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

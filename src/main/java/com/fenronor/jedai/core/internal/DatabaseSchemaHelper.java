/*
 * Creates the SQLite schema by running a fixed series of SQL statements, each built at run time
 * from the shared charTable by decryptString. createSchema runs three statements, then builds one
 * query from the ActivityHistoryTables projection with one column removed, putting the joined
 * column list into it twice, and ends with one more statement. The static initializer must fill
 * charTable before any string is built, and every call updates the static counter and position
 * fields.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DatabaseSchemaHelper {
    private static int counter = 1;
    private static int position = 0;
    public static void createSchema(SQLiteDatabase db) throws SQLException {
        decryptString(8, (char) 0, 0).intern();
        decryptString(11, (char) 0, 8).intern();
        db.execSQL(decryptString(322, (char) 39418, 19).intern());
        db.execSQL(decryptString(42, (char) 13171, 341).intern());
        db.execSQL(decryptString(339, (char) 0, 383).intern());
        // The list is copied into an ArrayList because the list from Arrays.asList is fixed-size,
        // and calling remove on it would throw UnsupportedOperationException.
        final List<String> columns = new ArrayList<>(Arrays.asList(ActivityHistoryTables.PROJECTION_ALL));
        columns.remove(decryptString(7, (char) 33691, 722).intern());

        // The same joined string goes into the query twice, so both places name the same columns
        // in the same order.
        final String join = TextUtils.join(decryptString(1, (char) 47212, 729).intern(), columns);

        final String query = new StringBuilder().append(decryptString(21, (char) 22102, 730).intern()).append(join).append(decryptString(9, (char) 0, 751).intern()).append(join).append(decryptString(6, (char) 50880, 760).intern()).append(decryptString(11, (char) 0, 8).intern()).toString();

        db.execSQL(query);
        db.execSQL(decryptString(22, (char) 0, 766).intern());
        counter = (position + 115) % 128;
    }
    private static char[] charTable;

    // Loads the packed table from which all strings are decoded
    static {
        try {
            char[] cArr = new char[788];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 788);
            charTable = cArr;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static long seedKey = -4116256745132856355L;

    // Decodes a slice of the char table with the given key
    private static String decryptString(int length, char key, int offset) {
        counter = (position + 71) % 128;
        char[] cArr = counter % 2 == 0 ? new char[length] : new char[length];
        for (int i = counter % 2 != 0 ? 0 : 1; i < length; i++) {
            // Each output char is key XOR (seedKey times i) XOR the table char at offset + i, cut
            // to 16 bits, so offset + length must stay within the 788 chars of the table.
            cArr[i] = (char) ((((long) key) ^ (seedKey * ((long) i))) ^ ((long) charTable[offset + i]));
        }
        String str = new String(cArr);
        position = (counter + 69) % 128;
        if (position % 2 != 0) {
            ((DatabaseSchemaHelper) null).hashCode();
            return str;
        }
        return str;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}

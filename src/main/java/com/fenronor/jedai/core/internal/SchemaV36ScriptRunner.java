/*
 * Runs a fixed set of SQL statements against a SQLite database. It first executes four single
 * statements, then splits one script on a decoded separator and executes the pieces in order.
 * Every text comes from decodeString, which passes each pair of chars through
 * CharTeaCipher.scramble with the four static char keys. The real string length is read from the
 * first decoded char. flowState and flowCounter only choose branches and do not change the decoded
 * text.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class SchemaV36ScriptRunner {

    private static int flowState = 1;
    private static char keyFourth = '\ued2d';
    private static int flowCounter;
    private static char keySecond = '\ub45b';
    private static char keyFirst = '\ucec1';
    private static char keyThird = '\u37e9';

    /**
     * Executes the schema sql statements
     *
     * @param database the database that the sql statements will be executed
     */
    public static void executeSchemaScript(SQLiteDatabase database) throws SQLException {
        int i = flowState + 27;
        flowCounter = i % 128;
        int i1 = i % 2;
        decodeString("").intern();
        decodeString("").intern();
        // execSQL throws SQLException when a statement fails, which stops the method. Nothing here
        // opens a transaction, so statements that already ran stay applied and the later ones are
        // not run.
        database.execSQL(decodeString("").intern());
        database.execSQL(decodeString("").intern());
        database.execSQL(decodeString("").intern());
        database.execSQL(decodeString("").intern());
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces, so a script ending in the separator adds no empty statement.
        String[] sqlStatements = decodeString("").intern().split(decodeString("").intern());
        int length = sqlStatements.length;
        int i2 = 0;
        while (i2 < length) {
            int i3 = flowState + 45;
            flowCounter = i3 % 128;
            if (i3 % 2 == 0) {
                // The pieces are executed in the order they appear in the script.
                database.execSQL(sqlStatements[i2]);
                i2++;
                continue;
            }
            database.execSQL(sqlStatements[i2]);
            i2 += 65;
        }
        int i3 = flowCounter + 43;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    private static String decodeString(String s) {
        Object o = s;
        int i = flowState + 111;
        flowCounter = i % 128;
        int i1 = i % 2;
        if (s != null) {
            int i2 = flowState + 25;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                o = s.toCharArray();
            } else {
                o = s.toCharArray();
                try {
                    ((SchemaV36ScriptRunner) null).baseHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        char[] cArr = (char[]) o;
        char[] cArr6 = new char[cArr.length];
        char[] cArr7 = new char[2];
        int i2 = 0;
        // The input is decoded two chars at a time, so it is expected to have an even length.
        while (i2 < cArr.length) {
            cArr7[0] = cArr[i2];
            int i3 = i2 + 1;
            cArr7[1] = cArr[i3];
            // scramble rewrites the two-char buffer in place using the four keys. Its two outputs
            // are then copied back to the same positions in the result.
            CharTeaCipher.scramble(cArr7, keyFirst, keySecond, keyThird, keyFourth);
            cArr6[i2] = cArr7[0];
            cArr6[i3] = cArr7[1];
            i2 += 2;
            int i4 = flowCounter + 99;
            flowState = i4 % 128;
            int i5 = i4 % 2;
        }
        // the first decoded char holds the length of the string
        char i4 = cArr6[0];
        // The result is the i4 chars after the length char. For example, decoded chars [3, a, b,
        // c, x] give abc. i4 must not exceed the number of decoded chars minus one.
        return new String(cArr6, 1, i4);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}

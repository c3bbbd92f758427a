/*
 * Creates a SQLite schema by running three statements produced by decryptString, then each string
 * in SchemaUpgradeStatements.ENTRY_NAMES in array order, all through execSQL. The static counters
 * previousState and currentState are advanced modulo 128 as calls proceed, and their parity picks
 * branches. decryptString uses the first character as a seed and XORs each later character with a
 * mask built from its position, the seed and decodeKey. An SQLException from any statement
 * propagates and skips the statements after it.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class SchemaInitializer {
    private static int previousState;
    private static long decodeKey = -8745586223823083714L;
    private static int currentState = 1;

    /**
     * Executes three encoded schema statements, then every statement held by SchemaUpgradeStatements.
     *
     * @param db The {@link SQLiteDatabase} instance used to execute the statements.
     */
    public static void createTables(SQLiteDatabase db) throws SQLException {
        int count;
        String[] statements;
        int state = previousState + 117;
        currentState = state % 128;
        // Both branches run the same three statements and read the same array, so the parity of
        // state changes nothing in the outcome.
        if ((state % 2 != 0 ? 'Y' : '0') != 'Y') {
            db.execSQL(decryptString("").intern());
            db.execSQL(decryptString("").intern());
            db.execSQL(decryptString("").intern());
            statements = SchemaUpgradeStatements.ENTRY_NAMES;
            count = statements.length;
        } else {
            db.execSQL(decryptString("").intern());
            db.execSQL(decryptString("").intern());
            db.execSQL(decryptString("").intern());
            statements = SchemaUpgradeStatements.ENTRY_NAMES;
            count = statements.length;
        }
        int index = 0;
        // An empty array runs no extra statements.
        while (index < count) {
            db.execSQL(statements[index]);
            index++;
            int loopState = currentState + 47;
            previousState = loopState % 128;
        }
        int endState = previousState + 53;
        currentState = endState % 128;
    }

    private static String decryptString(String str) {
        char[] encoded = null;
        if ((str != null ? 'W' : '?') == 'W') {
            int state = currentState + 91;
            previousState = state % 128;
            if ((state % 2 != 0 ? '\\' : ')') != ')') {
                encoded = str.toCharArray();
                // Deliberately throws ArithmeticException on this path
                int trap = 68 / 0;
            } else {
                encoded = str.toCharArray();
            }
        }
        // The output is one character shorter than the input, because index 0 holds only the seed.
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        int position = 1;
        while (position < encoded.length) {
            previousState = (currentState + 111) % 128;
            int key = (int) decodeKey;
            // For seed 10 at position 2, the mask is 20 XOR encoded[2] XOR the low 32 bits of
            // decodeKey, and the char cast keeps only the low 16 bits.
            decoded[position - 1] = (char) (key ^ ((position * seed) ^ encoded[position]));
            position++;
        }
        return new String(decoded);
    }
}

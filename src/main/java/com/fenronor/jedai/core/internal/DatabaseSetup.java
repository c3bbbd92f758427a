/*
 * Builds a fixed list of five SQL statements once, when the class loads, and runs them against a
 * given SQLite database. The static block sets the four key chars first and then decodes each
 * statement through decodeString, which passes two-char pairs to CharTeaCipher.scramble.
 * createTables only reads the ready array, so it can be called many times without decoding again.
 * Every method also updates the shared counters counterA and counterB, and each new value is taken
 * modulo 128.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

public class DatabaseSetup {

    private static int counterA = 1;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static final String[] statements;
    private static int counterB;

    static {
        // This must run before the statements are decoded, because decodeString reads keyA to
        // keyD. Until it runs, each key is still the default char zero.
        initDecodeKeys();
        JedAILogger.getLogger(DatabaseSetup.class);
        // The statements are built and interned once per class load, and createTables reuses them
        // on every call.
        statements = new String[]{decodeString("").intern(), decodeString("").intern(),
            decodeString("").intern(), decodeString("").intern(), decodeString("").intern()};
        int state = counterA + 125;
        counterB = state % 128;
        int parity = state % 2;
    }

    /**
     * Statements run in array order, one execSQL each. If one fails, the SQLException from execSQL
     * ends the loop, and the statements after it are not run.
     */
    public static void createTables(SQLiteDatabase db) {
        int state = counterA + 83;
        counterB = state % 128;
        int parity = state % 2;
        String[] sqlStatements = statements;
        int count = sqlStatements.length;

        for (int index = 0; index < count; index++) {
            db.execSQL(sqlStatements[index]);
        }

        int endState = counterB + 17;
        counterA = endState % 128;
        int endParity = endState % 2;
    }

    // Decodes an obfuscated string two characters at a time; the first decoded char holds the length.
    private static String decodeString(String encoded) {
        char[] input = null;
        int state;
        if (encoded != null) {
            state = counterB + 41;
            counterA = state % 128;
            if (state % 2 == 0) {
                input = encoded.toCharArray();
                DatabaseSetup nullInstance = null;
                nullInstance.hashCode();
            } else {
                input = encoded.toCharArray();
            }
        }
        // The loop reads input[index + 1], so the encoded text must have an even length.
        char[] output = new char[input.length];
        char[] pair = new char[2];

        for (int index = 0; index < input.length; index += 2) {
            state = counterA + 81;
            counterB = state % 128;
            int parity = state % 2;

            pair[0] = input[index];
            int next = index + 1;
            pair[1] = input[next];
            // The result is read back from pair, so scramble changes the array in place. The four
            // keys are passed in the order D, B, A, C.
            CharTeaCipher.scramble(pair, keyD, keyB, keyA, keyC);
            output[index] = pair[0];
            output[next] = pair[1];
        }

        char length = output[0];
        // If output[0] is 3, the string is output[1] through output[3], and the chars after them
        // are dropped.
        String decoded = new String(output, 1, length);
        int endState = counterA + 23;
        counterB = endState % 128;
        int endParity = endState % 2;
        return decoded;
    }

    /**
     * Package-private and called only from the static block shown here; it sets all four keys to
     * fixed values.
     */
    static void initDecodeKeys() {
        keyA = '\uBF02';
        keyC = '\u3A0F';
        keyB = '\uCBF1';
        keyD = '\uA159';
    }
}

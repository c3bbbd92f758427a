/*
 * Splits a block of text decoded from a static character table into statements and runs each on a
 * SQLite database in order. The static initializer fills the table once. decodeString then
 * rebuilds text from it using key and a mask. The shared counters primaryState and secondaryState
 * change on every call and loop pass, and they pick the branch taken.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.nio.ByteBuffer;

public final class SchemaSqlRunner {
    public static void executeStatements(SQLiteDatabase database) throws SQLException {
        int state = primaryState + 23;
        secondaryState = state % 128;
        int index = 0;
        // The statement text is 2208 characters from offset 0, and the separator is the single
        // character at offset 2208, so the table needs 2209 entries. split reads the separator as
        // a regular expression.
        String[] statements = decodeString(2208, (char)0, 0).intern().split(decodeString(1, (char)0, 2208).intern());
        int count = statements.length;

        while(index < count) {
            int branch = primaryState + 73;
            secondaryState = branch % 128;
            if(branch % 2 == 0) {
                // A failing statement throws SQLException, which skips all later statements.
                database.execSQL(statements[index]);
                ++index;
                continue;
            }
            database.execSQL(statements[index]);
            index += 32;
        }

    }

    // Builds a string from the encoded character table at the given offset.
    private static String decodeString(int length, char mask, int start) {
        int state = primaryState + 83;
        secondaryState = state % 128;
        char[] characters = new char[length];

        int index = 0;
        while(index < length) {
            int branch = secondaryState + 101;
            primaryState = branch % 128;
            if(branch % 2 == 0) {
                characters[index] = (char)(int)(charTable[start * index] % (index | key) | mask);
                index += 74;
                continue;
            }
            // Each output character is the table entry XORed with index times key and with mask,
            // cut to 16 bits. At index 0 with mask 0 this yields the entry unchanged.
            characters[index] = (char)(int)(charTable[start + index] ^ index * key ^ mask);
            ++index;
        }

        return new String(characters);
    }

    private static int primaryState = 1;
    private static int secondaryState;
    private static char[] charTable;
    private static long key = 2658422579060457475L;

    static {
        try {
            char[] results = new char[2209];
            // ByteBuffer defaults to big-endian, so each pair of bytes becomes one char.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(results, 0, 2209);
            charTable = results;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged without a
        // checked declaration.
        throw (T) thrown;
    }
}

/*
 * Creates the database schema by running one SQL statement assembled from decoded string fragments
 * and two values looked up in JEDAI_TYPE_TO_JEDAI_CATEGORY. The private decode rebuilds each
 * fragment from an encoded string, a length, a shift, a rotation and a reverse flag. Both methods
 * also update the static phase and cycle counters modulo 128 as they run.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping;

public final class SchemaCreator {
    private static int phase = 1;
    private static int cycle = 0;
    /**
     * Subtracted from every char in decode, together with the per-call shift.
     */
    private static int charOffset = 103;

    public static void createSchema(SQLiteDatabase database) throws SQLException {
        // Fragments and lookups are joined in this fixed order into one statement before execSQL
        // runs it.
        database.execSQL(new StringBuilder().append(decode("", 87, true, 185, 33).intern()).append(JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.get(decode("", 7, true, 210, 4).intern())).append(decode("", 18, true, 174, 14).intern()).append(decode("", 7, true, 213, 7).intern()).append(decode("", 8, false, 158, 1).intern()).append(JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.get(decode("", 7, true, 213, 7).intern())).append(decode("", 8, false, 157, 3).intern()).append(decode("", 5, true, 212, 1).intern()).append(decode("", 49, true, 176, 14).intern()).append(decode("", 7, true, 210, 4).intern()).append(decode("", 8, false, 158, 1).intern()).append(decode("", 7, true, 210, 4).intern()).append(decode("", 18, true, 174, 14).intern()).append(decode("", 7, true, 213, 7).intern()).append(decode("", 8, false, 158, 1).intern()).append(decode("", 7, true, 213, 7).intern()).append(decode("", 8, false, 157, 3).intern()).append(decode("", 5, true, 212, 1).intern()).append(decode("", 6, true, 157, 1).intern()).toString());
        int next = cycle + 89;
        phase = next % 128;
        int parity = next % 2;
    }

    /**
     * Decodes an encoded string: shifts each char, rotates the result and optionally reverses it.
     */
    private static String decode(String encoded, int length, boolean reverse, int shift, int rotation) {
        char[] charArray;
        int next = cycle + 11;
        phase = next % 128;
        if (encoded != null) {
            charArray = encoded.toCharArray();
        } else {
            charArray = null;
        }
        // Only the first length chars of encoded are used; with shift 185 each char rises by 82,
        // since 185 minus 103 is 82.
        char[] shifted = new char[length];
        for (int i = 0; i < length; i++) {
            shifted[i] = (char) ((charArray[i] + shift) - charOffset);
        }
        // Yields '&' only for a positive rotation, so the rotation step runs only then.
        if ((rotation > 0 ? '&' : 21) != 21) {
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab.
            System.arraycopy(copy, 0, shifted, length - rotation, rotation);
            System.arraycopy(copy, rotation, shifted, 0, length - rotation);
        }
        // Reversal runs after rotation, and the two steps give different results in the other
        // order.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = shifted[(length - i) - 1];
            }
            int step = phase + 89;
            cycle = step % 128;
            int stepParity = step % 2;
            shifted = reversed;
        }
        String result = new String(shifted);
        int last = cycle + 41;
        phase = last % 128;
        int lastParity = last % 2;
        return result;
    }
}

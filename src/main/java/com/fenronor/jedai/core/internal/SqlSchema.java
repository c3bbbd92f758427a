package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import java.nio.ByteBuffer;

public final class SqlSchema {
    private static int position = 1;
    private static char[] charTable;
    private static int seed;

    static {
        try {
            char[] chars = new char[650];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, chars.length);
            SqlSchema.charTable = chars;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void createTables(final SQLiteDatabase db) {
        int tick = seed + 41;
        position = tick % 128;
        int parity = tick % 2;

        decodeString(false, "", new int[]{}).intern();
        decodeString(false, "", new int[]{}).intern();

        db.execSQL(decodeString(true, null, new int[]{}).intern());

        db.execSQL(decodeString(false, "", new int[]{}).intern());
        db.execSQL(decodeString(true, "", new int[]{}).intern());
        db.execSQL(decodeString(true, null, new int[]{}).intern());

        tick = seed + 67;
        position = tick % 128;
        int endParity = tick % 2;
    }

    // Decodes a string from the character table using the given offsets, key and flags.
    private static String decodeString(boolean s, String str, int[] iArray) {
        try {
            Object obj = str;
            int tick = seed + 93;
            position = tick % 128;
            int parity = tick % 2;
            if (parity == 0) {
                int marker;
                try {
                    int trap = 16 / 0;
                    marker = str != null ? 36 : 91;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker != 91) {
                    obj = str.getBytes("ISO-8859-1");
                }
            } else if ((str != null ? 10 : 23) == 10) {
                obj = str.getBytes("ISO-8859-1");
            }
            byte[] strBytes = (byte[]) obj;
            int start = iArray[0];
            int size = iArray[1];
            int key = iArray[2];
            int last = iArray[3];
            char[] table = SqlSchema.charTable;

            char[] data = new char[size];
            System.arraycopy(table, start, data, 0, size);

            if (strBytes != null) {
                int bytesTick = seed + 107;
                position = bytesTick % 128;
                int bytesParity = bytesTick % 2;
                char[] out2 = new char[size];
                char prev_val = '\u0000';
                for (int index = 0; index < size; ++index) {
                    int loopTick = seed + 123;
                    position = loopTick % 128;
                    char ch = (loopTick % 2 == 0 ? 1 : 0) != 1 ? strBytes[index] == 1 ? (char) ((data[index] << 1) + 1 - prev_val) : (char) ((data[index] << 1) - prev_val) : strBytes[index] == 1 ? (char) ((data[index] << 1) + 1 - prev_val) : (char) ((data[index] << 1) - prev_val);
                    out2[index] = (char) ch;
                    prev_val = out2[index];
                }
                int endTick = position + 123;
                seed = endTick % 128;
                int endParity = endTick % 2;

                data = out2;
            }

            if (((last > 0) ? 52 : 5) == 52) {
                char[] out2 = new char[size];
                System.arraycopy(data, 0, out2, 0, size);
                int index = size - last;
                System.arraycopy(out2, 0, data, index, last);
                System.arraycopy(out2, last, data, 0, index);
            }

            if (s) {
                int reverseTick = seed + 29;
                position = reverseTick % 128;
                int reverseParity = reverseTick % 2;
                char[] out = reverseParity == 0 ? new char[size] : new char[size];
                for (int index = reverseParity == 0 ? 1 : 0; index < size; ++index) {
                    out[index] = data[size - index - 1];
                }

                data = out;
            }

            if (key > 0) {
                int keyTick = seed + 63;
                position = keyTick % 128;
                int keyParity = keyTick % 2;

                for (int index = 0; index < size; ++index) {
                    data[index] -= iArray[2];
                }
            }

            return new String(data);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}

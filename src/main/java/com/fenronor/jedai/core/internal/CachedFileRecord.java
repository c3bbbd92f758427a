package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

import org.json.JSONException;

public class CachedFileRecord extends RemoteRequest {
    private static char keyChar;
    private static int seedA = 1;
    private static long keyLong;
    private static int keyInt;
    private static final JedAILogger logger;
    private static int seedB;
    static {
        init2();
        logger = JedAILogger.getLogger(CachedFileRecord.class);
        int n2 = seedA + 41;
        seedB = n2 % 128;
        if (n2 % 2 != 0) {
            int n3 = 68 / 0;
        }
    }

    CachedFileRecord() {
    }

    public CachedFileRecord(String apiKey, String path, boolean b) {
        super(apiKey, b);
        this.filePath = path;
    }

    @Override
    public final String endpoint() {
        int n2 = seedA + 119;
        seedB = n2 % 128;
        n2 %= 2;
        String endpoint = decodeXor("", '\u36db', "\u0000\u0000\u0000\u0000", "", 0).intern();
        int n3 = seedA + 95;
        seedB = n3 % 128;
        n3 %= 2;
        return endpoint;
    }

    String filePath;

    @Override
    final boolean readCursor(Cursor cursor) {
        int n2 = seedA + 103;
        seedB = n2 % 128;
        int n3 = n2 % 2 != 0 ? 0 : 1;
        if (n3 != 0) {
            int n4 = cursor.getColumnIndex(decodeXor("", (char) 61260, "\u0000\u0000\u0000\u0000", "", 0).intern());
            this.filePath = cursor.getString(n4);
        } else {
            String str = decodeXor("", (char) 61260, "\u0000\u0000\u0000\u0000", "", 1).intern();
            int n5 = cursor.getColumnIndex(str);
            this.filePath = cursor.getString(n5);
        }
        return super.readCursor(cursor);
    }

    @Override
    final ContentValues toContentValues() throws JSONException {
        int n2 = seedA + 79;
        seedB = n2 % 128;
        n2 %= 2;
        ContentValues contentValues = super.toContentValues();
        contentValues.put(decodeXor("", (char) 61260, "\u0000\u0000\u0000\u0000", "", 0).intern(), this.filePath);
        int n3 = seedA + 19;
        seedB = n3 % 128;
        if (n3 % 2 != 0) {
            n3 = ((Object[]) null).length;
        }
        return contentValues;
    }

    @Override
    public String toString() {
        String string = new StringBuffer(decodeXor("", (char) 22764, "\u0000\u0000\u0000\u0000", "", 0).intern()).append(decodeXor("", '\u0000', "\u0000\u0000\u0000\u0000", "", 432812506).intern()).append(this.filePath).append('\'').append(super.toString()).append('}').toString();
        int n2 = seedB + 27;
        seedA = n2 % 128;
        int n3 = n2 % 2 == 0 ? 1 : 0;
        if (n3 != 1) {
            return string;
        }
        Object object = null;
        n3 = object.hashCode();
        return string;
    }

    @Override
    public final void execute() {
        File file = new File(this.filePath);
        boolean bl = true;
        boolean bl2 = !file.exists();
        if (bl2) {
            bl = false;
        } else {
            int n2 = seedA + 7;
            seedB = n2 % 128;
            boolean bl3 = n2 % 2 != 0;
            bl = file.delete();
            if (bl3) {
                Object object = null;
                n2 = object.hashCode();
            }
        }
        String str = decodeXor("", '\u0c84', "\u0000\u0000\u0000\u0000", "", 0).intern();
        CachedFileRecord.logger.fine(str, this.filePath, bl);
    }

    static void init2() {
        keyInt = -1838766170;
        keyLong = 0L;
        keyChar = '\0';
    }

    /**
     * Decodes an obfuscated string constant by XOR with a mixed key state.
     */
    private static String decodeXor(String input, char key, String keyBlock, String stateBlock, int shift) {
        int n1 = seedB + 67;
        seedA = n1 % 128;
        int n2 = n1 % 2;
        int index = 0;
        char[] stateChars = null;
        if (stateBlock != null) {
            int n5 = seedB + 125;
            seedA = n5 % 128;
            int n6 = n5 % 2;
            stateChars = stateBlock.toCharArray();
            int n7 = seedA + 13;
            seedB = n7 % 128;
            int n8 = n7 % 2;
        }
        char[] blockChars = null;
        if (keyBlock != null) {
            int n5 = seedA + 85;
            seedB = n5 % 128;
            if (n5 % 2 == 0) {
                blockChars = keyBlock.toCharArray();
            } else {
                blockChars = keyBlock.toCharArray();
                Object object = null;
                object.hashCode();
            }
        }
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] stateCopy = stateChars.clone();
        char[] keyCopy = blockChars.clone();
        stateCopy[0] = (char) (key ^ stateCopy[0]);
        keyCopy[2] += (char) shift;
        int length = inputChars.length;
        char[] output = new char[length];
        for (; index < length; index++) {
            CharMixer.mixStep(stateCopy, keyCopy, index);
            output[index] = (char) (int) (inputChars[index] ^ stateCopy[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
        }
        return new String(output);
    }
}

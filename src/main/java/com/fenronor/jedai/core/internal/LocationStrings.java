package com.fenronor.jedai.core.internal;

public final class LocationStrings extends BaseModel {
    // Key and encoded characters for the string constants of this class.
    private static long decodeKey;
    private static char[] encodedChars;
    public static final String[] names;

    static {
        initDecoder();
        String baseName = decodeString(17, (char) 0, 87).intern();
        String[] parts = {decodeString(6, (char) 0, 0).intern(), decodeString(16, (char) 3812, 6).intern(),
                decodeString(9, (char) 0, 22).intern(), decodeString(7, (char) 0, 31).intern(),
                decodeString(11, (char) 29193, 38).intern(), decodeString(12, (char) 0, 49).intern(),
                decodeString(12, (char) 42493, 61).intern(), decodeString(6, (char) 54335, 73).intern(),
                decodeString(4, (char) 31742, 79).intern(), decodeString(4, (char) 40004, 83).intern()};
        names = new String[]{
                StringUtils.format(baseName, decodeString(6, (char) 0, 0).intern()),
                StringUtils.format(baseName, decodeString(16, (char) 3812, 6).intern()),
                StringUtils.format(baseName, decodeString(9, (char) 0, 22).intern()),
                StringUtils.format(baseName, decodeString(7, (char) 0, 31).intern()),
                StringUtils.format(baseName, decodeString(12, (char) 0, 49).intern()),
                StringUtils.format(baseName, decodeString(12, (char) 42493, 61).intern()),
                StringUtils.format(baseName, decodeString(9, (char) 54148, 104).intern()),
        };
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int length, char mask, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ mask);
        }
        return new String(chars);
    }

    static void initDecoder() {
        decodeKey = -318014220124451219L;
        encodedChars = new char[]{};
    }
}

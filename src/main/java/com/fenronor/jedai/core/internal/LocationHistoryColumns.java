package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.contracts.LocationHistoryContract;

public final class LocationHistoryColumns extends LocationHistoryContract {

    private static long decodeKey;
    public static final String[] columns;

    static {
        initDecodeKey();
        String format = decode("").intern();
        columns = new String[]{
                StringUtils.format(format, decode("").intern()),
                StringUtils.format(format, decode("").intern()),
                StringUtils.format(format, decode("").intern()),
                StringUtils.format(format, decode("").intern()),
                StringUtils.format(format, decode("").intern())};
    }

    // The first char is the seed; each following char is XORed with its position times the seed and the key.
    private static String decode(String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        char seed = charArray[0];
        char[] cArr = new char[charArray.length - 1];
        int i = 1;
        while (i < charArray.length) {
            cArr[i - 1] = (char) (int) (charArray[i] ^ i * seed ^ decodeKey);
            i++;
        }
        return new String(cArr);
    }

    static void initDecodeKey() {
        decodeKey = 4537813058902849284L;
    }
}
